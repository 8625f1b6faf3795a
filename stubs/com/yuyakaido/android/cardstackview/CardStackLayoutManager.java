package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardStackView's layout manager: the cards fill the view one at a time, the top
 * card being j.f; swiping moves to the next card and tells the listener. i are the settings,
 * k() the top card's view.
 */
public class CardStackLayoutManager extends LinearLayoutManager {
    public final CardStackSetting i = new CardStackSetting();
    public final CardStackState j = new CardStackState();
    private final d.a0.a.a.a listener;
    private boolean appeared;

    public CardStackLayoutManager(Context context, d.a0.a.a.a listener) {
        super(context, HORIZONTAL, false);
        this.listener = listener;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public View k() {
        return findViewByPosition(j.f);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!appeared && getItemCount() > j.f) {
            appeared = true;
            listener.a(k(), j.f);
        }
    }

    /** Swipes the top card away in the given direction and shows the next one. */
    public void swipe(Direction direction) {
        if (j.f >= getItemCount()) return;
        View top = k();
        listener.c(direction);
        listener.l(top, j.f);
        j.f++;
        scrollToPositionWithOffset(j.f, 0);
        appeared = false;
        if (j.f < getItemCount()) {
            appeared = true;
            listener.a(k(), j.f);
        }
    }
}
