/*
 * Holds one store product and moves it between screens as a Parcelable. The protected Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR rebuilds products
 * through that constructor. Only some fields have getters; cover, bonus and days are read
 * directly.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A product of the store: coins or VIP days, with its prices and the Google Play sku. */
public class Product implements Parcelable {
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
    /**
     * A selection state that is parcelled along with the rest, so a product handed to another
     * screen keeps it.
     */
    public boolean checked;
    /** The key of this offer's countdown (UserInfo.getCountTime). */
    public String sign;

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

    public String getSign() {
        return sign;
    }

    public boolean isChecked() {
        return checked;
    }

    public Product() {
    }

    /**
     * Reads in writeToParcel's order. If the two orders differ, every later value lands in the
     * wrong field, for example cover's string being read into name.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        cover = in.readString();
        diamonds = in.readInt();
        bonus = in.readInt();
        days = in.readInt();
        discount = in.readString();
        display_price = in.readString();
        display_unit = in.readString();
        google = in.readString();
        goo_price = in.readString();
        // checked travels as an int: true is written as 1 and false as 0. Only 1 reads back as
        // true.
        checked = in.readInt() == 1;
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(diamonds);
        dest.writeInt(bonus);
        dest.writeInt(days);
        dest.writeString(discount);
        dest.writeString(display_price);
        dest.writeString(display_unit);
        dest.writeString(google);
        dest.writeString(goo_price);
        dest.writeInt(checked ? 1 : 0);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
