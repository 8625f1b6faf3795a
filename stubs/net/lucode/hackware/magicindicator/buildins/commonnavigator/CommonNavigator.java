/*
 * Stand-in for MagicIndicator's CommonNavigator (not served by the registry): a row of the
 * adapter's titles with its indicator under the selected one, following the pager's callbacks.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import m.a.a.a.c.a.a.a;

/**
 * Lays out one title per adapter entry and colours the selected one; unlike MagicIndicator's
 * CommonNavigator, its indicator jumps to a title only on selection instead of following page
 * scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout titleRow;
    private final List<SimplePagerTitleView> titles = new ArrayList<>();
    private a adapter;
    private View indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titleRow = new LinearLayout(context);
        addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public a getAdapter() {
        return adapter;
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        titleRow.removeAllViews();
        titles.clear();
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            SimplePagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleRow.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView(indicator);
        }
        onPageSelected(Math.min(selected, Math.max(count - 1, 0)));
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (position >= 0 && position < count) {
            titles.get(position).d(position, count, positionOffset, true);
        }
        if (position + 1 < count) {
            titles.get(position + 1).b(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).c(i, count);
            } else {
                titles.get(i).a(i, count);
            }
        }
        if (indicator != null && position < count) {
            View title = titles.get(position);
            title.post(() -> {
                indicator.setTranslationX(title.getLeft());
                indicator.getLayoutParams().width = title.getWidth();
                indicator.requestLayout();
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
