/*
 * Pairs an audio length with a file path; the constructor sets both, and the setters can change
 * them afterward.
 */
package com.dralavia.app.entity;

public class VoiceBean {
    private float duration; //音频长度
    private String path; //音频路径

    public VoiceBean(float duration, String path) {
        this.duration = duration;
        this.path = path;
    }

    public float getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
