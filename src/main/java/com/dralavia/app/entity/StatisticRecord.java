/*
 * Holds one statistics row: an int duration, two float earnings values for gifts and calls, a
 * user_id, and two dates kept as text, created_at and date. Fields are private and reached only
 * through getters and setters that store and return values unchanged.
 */
package com.dralavia.app.entity;

public class StatisticRecord {
    private int duration;

    /**
     * Earnings are floats, so sums over many records can pick up rounding error.
     */
    private float gifts_earned;

    private float calls_earned;

    private String created_at;

    private int user_id;

    private String date;

    public int getDuration() {
        return duration;
    }

    public float getGifts_earned() {
        return gifts_earned;
    }

    public float getCalls_earned() {
        return calls_earned;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGifts_earned(float gifts_earned) {
        this.gifts_earned = gifts_earned;
    }

    public void setCalls_earned(float calls_earned) {
        this.calls_earned = calls_earned;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
