/*
 * Holds an expire value as a long and two strings, rtc and rtm, each with a plain getter and
 * setter and no checks.
 */
package com.dralavia.app.entity;

public class RtmcToken {

    private long expire;
    private String rtc ;
    private String rtm ;

    public long getExpire() {
        return expire;
    }

    public String getRtc() {
        return rtc;
    }

    public String getRtm() {
        return rtm;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }

    public void setRtm(String rtm) {
        this.rtm = rtm;
    }
}
