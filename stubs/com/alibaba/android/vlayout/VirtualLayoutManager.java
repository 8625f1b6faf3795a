package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for vlayout's VirtualLayoutManager (vlayout is not served for androidx): the sections
 * of a DelegateAdapter laid out one under another; s is the recycle offset in pixels.
 */
public class VirtualLayoutManager extends LinearLayoutManager {
    public int s;

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
