package com.dralavia.app.entity;

/** A country of the filter: code (empty for all), name and flag icon. */
public class CountryBean {
    public String code;
    public String name;
    public String icon;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
