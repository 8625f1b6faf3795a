package com.dralavia.app.entity;

/** A line of news shown over a fake video channel. */
public class ChannelNews {
    public String content;
}
