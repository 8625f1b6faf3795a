package com.yuyakaido.android.cardstackview;

/** Stand-in for CardStackView's state: f is the position of the top card. */
public class CardStackState {
    public int f;
}
