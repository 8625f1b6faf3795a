package com.dralavia.app.entity;

/** One label under a LabelParent title. */
public class LabelSub {
    public int id;
    public String name;
}
