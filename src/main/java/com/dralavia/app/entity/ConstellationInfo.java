/*
 * Holds a constellation-matching payload filled by Gson: the user's own constellation, a
 * today_times counter, a long countdown, and a list of matched entries that each carry a
 * constellation and an avatar.
 */
package com.dralavia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationInfo {

    @SerializedName("my_constellation")
    public int myConstellation;
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName("count_down")
    public long countDown = 0;
    public List<MatchGirl> list;

    public static class MatchGirl {
        public int constellation;
        public String avatar;
    }
}
