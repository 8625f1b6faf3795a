package com.dralavia.app.entity;

/** An anchor category. */
public class CategoryBean {
    public int id;
    public String name;
}
