package com.dralavia.app.entity;

/** Where a user is. */
public class LocationBean {
    public String city;
    public String country_name;

    public String getCountry_name() {
        return country_name;
    }
}
