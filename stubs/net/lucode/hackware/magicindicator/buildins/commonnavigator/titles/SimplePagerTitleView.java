/*
 * Stand-in for MagicIndicator's title view (not served by the registry): a text whose colour is f
 * when selected (c) and h otherwise (a); b and d are told how far the pager is entering or leaving it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SimplePagerTitleView extends AppCompatTextView {
    public int f;
    public int h;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setSelectedColor(int color) {
        f = color;
    }

    public void setNormalColor(int color) {
        h = color;
    }

    public void c(int index, int totalCount) {
        setTextColor(f);
    }

    public void a(int index, int totalCount) {
        setTextColor(h);
    }

    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
