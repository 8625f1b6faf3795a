/*
 * Holds profile statistics: a likes count, a float conn_rate, an online value and four scores
 * named score_a to score_d, each with a getter and setter.
 */
package com.dralavia.app.entity;

public class ProfileBean {

    /**
     * Gson binds this field by its name, likes, while its accessors are named getLike and setLike.
     */
    private int likes;
    private float conn_rate ;
    private int online ;
    private int score_a ;
    private int score_b ;
    private int score_c ;
    private int score_d ;

    public float getConn_rate() {
        return conn_rate;
    }

    public int getLike() {
        return likes;
    }

    public int getOnline() {
        return online;
    }

    public int getScore_a() {
        return score_a;
    }

    public int getScore_b() {
        return score_b;
    }

    public int getScore_c() {
        return score_c;
    }

    public int getScore_d() {
        return score_d;
    }

    public void setConn_rate(float conn_rate) {
        this.conn_rate = conn_rate;
    }

    public void setLike(int like) {
        this.likes = like;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setScore_a(int score_a) {
        this.score_a = score_a;
    }

    public void setScore_b(int score_b) {
        this.score_b = score_b;
    }

    public void setScore_c(int score_c) {
        this.score_c = score_c;
    }

    public void setScore_d(int score_d) {
        this.score_d = score_d;
    }
}
