/*
 * Holds an effect image reference and a stay_time that starts at 3 until a setter or
 * deserialization overwrites it.
 */
package com.dralavia.app.entity;

public class Dynamic {
    private String effect_img;
    private int stay_time = 3 ;

    public String getEffect_img() {
        return effect_img;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setEffect_img(String effect_img) {
        this.effect_img = effect_img;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }
}
