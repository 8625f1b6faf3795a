package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for CardStackView (not served): a RecyclerView laid out by CardStackLayoutManager. */
public class CardStackView extends RecyclerView {
    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Swipes the top card to the right. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe(Direction.Right);
        }
    }
}
