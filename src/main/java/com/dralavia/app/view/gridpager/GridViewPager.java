/*
 * Stacks a ViewPager2 over a row of radio-button dots. setupPages must be called after pageCount
 * and infinite are set. It sizes the page list, gives the pager an adapter whose count follows
 * that list, rebuilds one dot per real page, attaches a PageSelectListener and moves to the first
 * real page. Page changes go to GridPageListener and dot checks go to CircleCheckListener, both
 * attached at construction.
 */
package com.dralavia.app.view.gridpager;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralavia.app.view.gridpager.view.AndSelectCircleView;

import java.util.ArrayList;
import java.util.List;

import app.view.pager.grid.GridPageListener;
import app.view.pager.grid.select.CircleCheckListener;

/**
 * Pages of a grid of pageCount items, PAGE_ITEMS to a page, with a dot per page under them. With
 * infinite set, a copy of the last page leads and one of the first trails, so swiping wraps.
 */
public class GridViewPager extends LinearLayout {
    public static final int PAGE_ITEMS = 8;

    /** Hooks of the grid's owner. */
    public interface PageCallback {
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }

    /** Joins the dots to the pager: a checked dot turns to its page. */
    public static class PageSelectListener implements AndSelectCircleView.SelectListener {
        public final GridViewPager owner;
        public final int pageCount;

        public PageSelectListener(GridViewPager owner, int pageCount) {
            this.owner = owner;
            this.pageCount = pageCount;
        }
    }

    public final ViewPager2 viewPager;
    public final AndSelectCircleView indicatorView;
    /**
     * Holds one FrameLayout per adapter position, copies included; the adapter's count is its
     * size.
     */
    public final List<View> pages = new ArrayList<>();
    public boolean infinite;
    /**
     * Read by getPageSize as the number of items, so set it before setupPages.
     */
    public int pageCount;
    public PageCallback adapterCallback;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener longClickListener;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager2(context);
        indicatorView = new AndSelectCircleView(context);
        // Height 0 with weight 1 lets the pager take all the height the dots leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.registerOnPageChangeCallback(new GridPageListener(this));
        indicatorView.setOnCheckedChangeListener(new CircleCheckListener(indicatorView));
    }

    /** The number of pages the items fill. */
    public int getPageSize() {
        // Rounds up: 17 items give (17 + 7) / 8 = 3 pages, 16 items give 2, and 0 items give 0.
        return (pageCount + PAGE_ITEMS - 1) / PAGE_ITEMS;
    }

    public void setupPages() {
        int size = getPageSize();
        // Cleared first, so calling setupPages again rebuilds the list rather than appending to
        // it.
        pages.clear();
        // Copies are added only with more than one page: 3 pages give 5 positions, while a single
        // page stays at 1.
        int total = infinite && size > 1 ? size + 2 : size;
        for (int i = 0; i < total; i++) pages.add(new FrameLayout(getContext()));
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every holder gets a new full-size empty FrameLayout, and binding leaves it
                // unchanged.
                View page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        // Old dots are removed before one is added per real page; the copies get no dot.
        indicatorView.removeAllViews();
        for (int i = 0; i < size; i++) {
            RadioButton dot = new RadioButton(getContext());
            // The dot id equals its page index, 0 to size - 1.
            dot.setId(i);
            StateListDrawable drawable = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so the checked entry must come
            // before the empty state set, which matches any state.
            drawable.addState(new int[]{android.R.attr.state_checked}, indicatorView.createDrawable(false));
            drawable.addState(new int[0], indicatorView.createDrawable(true));
            dot.setButtonDrawable(drawable);
            LayoutParams params = new LayoutParams(indicatorView.dotWidth, indicatorView.dotHeight);
            params.setMarginStart(indicatorView.dotMargin);
            indicatorView.addView(dot, params);
        }
        indicatorView.listener = new PageSelectListener(this, size);
        // Skips the leading copy without animation so the first real page shows.
        if (infinite && size > 1) viewPager.setCurrentItem(1, false);
        indicatorView.setSelectPosition(0);
    }
}
