/*
 * Describes one gift record as received from JSON: numeric identifiers, a price, a sort value, a
 * state code, a picture reference, timestamps kept as text, and an optional Dynamic effect. Every
 * field is private with a matching getter and setter. No logic runs between them, so values come
 * back exactly as they were stored.
 */
package com.dralavia.app.entity;

public class GiftsBean {
    private int app_id;
    /**
     * Timestamps stay as raw strings; nothing here parses or validates them.
     */
    private String created_at;
    private int id;
    private String mid_pic;
    private String name;
    /**
     * This is the only floating-point field; every other number is an int.
     */
    private double pallocate;
    private int price;
    private int sortv;
    private int state;
    private String updated_at;
    /**
     * Nested effect settings, which stay null when nothing sets them.
     */
    private Dynamic dynamic;

    public int getApp_id() {
        return app_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMid_pic() {
        return mid_pic;
    }

    public String getName() {
        return name;
    }

    public double getPallocate() {
        return pallocate;
    }

    public int getPrice() {
        return price;
    }

    public int getSortv() {
        return sortv;
    }

    public int getState() {
        return state;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPallocate(double pallocate) {
        this.pallocate = pallocate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSortv(int sortv) {
        this.sortv = sortv;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }
}
