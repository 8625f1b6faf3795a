/*
 * Holds a page of GiftsBean entries plus a total count that is stored separately, not computed
 * from the list size.
 */
package com.dralavia.app.entity;

import java.util.List;

public class GiftsData {
    private int total;

    private List<GiftsBean> gifts;

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public int getTotal() {
        return total;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
