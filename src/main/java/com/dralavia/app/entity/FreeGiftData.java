/*
 * Pairs a prop_num count with a GiftsBean held in extra_info, each exposed through a getter and
 * setter.
 */
package com.dralavia.app.entity;

public class FreeGiftData {
    private int prop_num;
    private GiftsBean extra_info;

    public GiftsBean getExtra_info() {
        return extra_info;
    }

    public int getProp_num() {
        return prop_num;
    }

    public void setExtra_info(GiftsBean extra_info) {
        this.extra_info = extra_info;
    }

    public void setProp_num(int prop_num) {
        this.prop_num = prop_num;
    }
}
