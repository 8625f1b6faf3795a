/*
 * Horizontal, centred row of dot views for a pager: setSelectedPage gives the dot at the chosen
 * index the presence_online background and every other dot presence_invisible. dotSize and
 * dotSpacing start at 15 and 4 and are passed through s.t0 in the constructor.
 */
package com.dralavia.app.view.recyclepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import f.z.s;

import java.util.List;

public class PageIndicatorView extends LinearLayout {
    public Context context = null;
    public int dotSize    = 15;
    public int dotSpacing = 4;
    public List<View> dots = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        this.dotSize = s.t0(context, dotSize);
        this.dotSpacing = s.t0(context, dotSpacing);
    }

    /**
     * Set the selected dot position
     * @param position dot position to select
     */
    public void setSelectedPage(int position) {
        // Indices count from 0; a position outside 0 to dots.size() - 1 leaves every dot
        // unselected.
        for (int i = 0; i < dots.size(); i ++) {
            if (i == position) {
                dots.get(i).setBackgroundResource(android.R.drawable.presence_online);
            } else {
                dots.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
