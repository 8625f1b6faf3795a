/*
 * Keeps a gesture in the list or hands it to the parent pager by setting the parent's intercept
 * permission on every touch event, before RecyclerView's own dispatch handles the event. A down
 * claims the gesture, and each move decides again from the drift since that down. Any other action
 * gives the gesture back.
 */
package com.library.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a ViewPager2: it keeps drags along its own scroll direction, so that the
 * pager only takes the others.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * Where the current gesture went down, in view coordinates; each move measures its drift from
     * here.
     */
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // No layout manager counts as vertical. Ties stay with the list. In a horizontal
                // list a drift of dx 30, dy 10 keeps the gesture, while dx 10, dy 30 lets the
                // pager intercept.
                boolean vertical = getLayoutManager() == null || getLayoutManager().canScrollVertically();
                getParent().requestDisallowInterceptTouchEvent(vertical ? dy >= dx : dx >= dy);
                break;
            default:
                // Up, cancel and every other action release the claim, so a later gesture is not
                // kept from the pager by an old one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
