package com.dralavia.app.entity;

/** A user's token. */
public class UserToken {
    public String token;
}
