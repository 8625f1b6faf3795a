/*
 * Plain holder for two counts, blurred_second and max_second, a voice flag, and a list of
 * ChannelNews entries, each with a getter and setter.
 */
package com.dralavia.app.entity;

import java.util.List;

public class FakeVideoData {

    private int blurred_second;

    private int max_second;

    private boolean voice;

    private List<ChannelNews> channel_news;

    public int getBlurred_second() {
        return blurred_second;
    }

    public List<ChannelNews> getChannel_news() {
        return channel_news;
    }

    public int getMax_second() {
        return max_second;
    }

    /**
     * This getter is named getVoice, not isVoice, even though the field is a boolean.
     */
    public boolean getVoice() {
        return voice;
    }

    public void setBlurred_second(int blurred_second) {
        this.blurred_second = blurred_second;
    }

    public void setChannel_news(List<ChannelNews> channel_news) {
        this.channel_news = channel_news;
    }

    public void setMax_second(int max_second) {
        this.max_second = max_second;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
