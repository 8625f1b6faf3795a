/*
 * Holds a show flag, an int limit, a long count_down and a list of tip strings, each read and
 * written through plain getters and setters.
 */
package com.dralavia.app.entity;

import java.util.List;

//消息数量限制
public class VipMsgLimit {

    private boolean show;
    private int limit;
    private long count_down;
    /**
     * Stored and returned by reference; null until setTips is called.
     */
    private List<String> tips;

    public boolean isShow() {
        return show;
    }

    public int getLimit() {
        return limit;
    }

    public long getCount_down() {
        return count_down;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
}
