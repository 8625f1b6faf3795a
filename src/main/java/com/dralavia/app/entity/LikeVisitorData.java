/*
 * Holds two AnchorBean lists, one of likes and one of visitors, with a getter and setter for each.
 */
package com.dralavia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeVisitorData {

    /**
     * Gson reads this field from the key list rather than likelist, while visitorslist maps by its
     * own field name.
     */
    @SerializedName("list") private List<AnchorBean> likelist;

    private List<AnchorBean> visitorslist;


    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public List<AnchorBean> getVisitorslist() {
        return visitorslist;
    }

    public void setLikelist(List<AnchorBean> likelist) {
        this.likelist = likelist;
    }

    public void setVisitorslist(List<AnchorBean> visitorslist) {
        this.visitorslist = visitorslist;
    }
}
