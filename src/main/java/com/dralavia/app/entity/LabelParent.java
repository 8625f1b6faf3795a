/*
 * Groups a list of LabelSub entries under one title string, with a getter and setter for each.
 */
package com.dralavia.app.entity;

import java.util.List;

public class LabelParent {
    private String title;

    private List<LabelSub> sub;

    public List<LabelSub> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public void setSub(List<LabelSub> sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
