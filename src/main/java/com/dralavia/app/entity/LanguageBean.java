/*
 * Describes a selectable language as a display name, a language code, a country code and an
 * optional image resource. createList supplies the fixed set on offer, with each name written in
 * that language's own script.
 */
package com.dralavia.app.entity;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {
    private int imgRes;
    private String name;
    private String language;
    private String country;



    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Leaves imgRes at 0; every entry in createList is built with this form.
     */
    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Returns a new list of seven entries: English with US first, then six languages paired with
     * IN. For example, the Hindi entry carries language hi and country IN.
     */
    public static List<LanguageBean> createList(){
        List<LanguageBean> beanList = new ArrayList<>();
        beanList.add(new LanguageBean("English", "en", "US"));
        beanList.add(new LanguageBean("हिन्दी", "hi", "IN"));
        beanList.add(new LanguageBean("मराठी", "mr", "IN"));
        beanList.add(new LanguageBean("தமிழ்", "ta", "IN"));
        beanList.add(new LanguageBean("తెలుగు", "te", "IN"));
        beanList.add(new LanguageBean("മലയാളം", "ml", "IN"));
        beanList.add(new LanguageBean("ಕನ್ನಡ", "kn", "IN"));
        return beanList;
    }

    public String getCountry() {
        return country;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }
}
