package com.yuyakaido.android.cardstackview;

/** Stand-in for CardStackView's swipe directions (CardStackView is not served); m is the horizontal pair. */
public enum Direction {
    Left, Right, Top, Bottom;

    public static final java.util.List<Direction> m = java.util.Arrays.asList(Left, Right);
}
