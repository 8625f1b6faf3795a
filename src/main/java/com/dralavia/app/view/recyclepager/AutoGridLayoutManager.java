package com.dralavia.app.view.recyclepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoGridLayoutManager extends GridLayoutManager {

    public AutoGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int measuredWidth  = 0;
    public int measuredHeight = 0;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        // When the item count is positive the size comes from the first child and is cached. Otherwise
        // GridLayoutManager measures.
        if (state.getItemCount()> 0) {
            // After the first positive height, later specs are ignored and the cached size is
            // reused.
            if (measuredHeight <= 0) {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    view.measure(widthSpec, heightSpec);
                    int measuredHeight = view.getMeasuredHeight();
                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                    this.measuredWidth = measuredWidth;
                    // Width takes the full spec size; height is the first child's height times the span count.
                    this.measuredHeight = measuredHeight * getSpanCount();
                }
            }

            // If no first view was found, this sets whatever is cached, possibly 0 x 0.
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
