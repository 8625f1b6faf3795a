package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

import java.util.List;

/**
 * Stand-in for CardStackView's settings: a stack from, b visible count, c translation, d scale,
 * e swipe threshold, f max degree, g directions, h swipe enabled, i can scroll, j swipeable
 * method, m overlay interpolator.
 */
public class CardStackSetting {
    public int a;
    public int b = 3;
    public float c;
    public float d;
    public float e;
    public float f;
    public List<Direction> g = Direction.m;
    public boolean h = true;
    public boolean i = true;
    public int j;
    public Interpolator m;
}
