package com.dralavia.app.entity;

/** A product of the store: coins or VIP days, with its prices and the Google Play sku. */
public class Product {
    public int id;
    public String name;
    public String cover;
    public int diamonds;
    public int bonus;
    public int days;
    public String discount;
    public String display_price;
    public String display_unit;
    public String google;
    public String goo_price;
    public boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public String getGoogle() {
        return google;
    }

    public String getGoo_price() {
        return goo_price;
    }

    public boolean isChecked() {
        return checked;
    }
}
