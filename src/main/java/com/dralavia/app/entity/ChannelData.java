package com.dralavia.app.entity;

/** The call channel that the backend opened. */
public class ChannelData {
    public String channel;
}
