package com.dralavia.app.entity;

import java.util.List;

/** The countries that the anchor list can be filtered by. */
public class CountryData {
    public List<CountryBean> countries;

    public List<CountryBean> getCountries() {
        return countries;
    }
}
