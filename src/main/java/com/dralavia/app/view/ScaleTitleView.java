/*
 * Extends a pager title view so that c and a each set a text color and one of two typefaces, while
 * b and d scale the title between minScale and 1 in proportion to a fraction.
 */
package com.dralavia.app.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 缩放 {@link SimplePagerTitleView}。<br>
 * 选中时为{@link #selectedTypeface}，<br>
 * 未选中时为{@link #normalTypeface}，
 * 滑动过程中缩放在{@link #minScale}与1之间平滑过渡。
 */
public class ScaleTitleView extends SimplePagerTitleView {

    /**
     * 最小缩放比例
     */
    public float minScale = 0.9f;

    /**
     * Both typefaces default to the plain normal style, so until a setter is called c and a change
     * only the color.
     */
    public Typeface selectedTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    public Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void c(int index, int totalCount) {
        setTextColor(f);
        setTypeface(selectedTypeface);
    }

    @Override
    public void a(int index, int totalCount) {
        setTextColor(h);
        setTypeface(normalTypeface);
    }

    @Override
    public void b(int index, int totalCount, float fraction, boolean leftToRight) {
        // Grows from minScale at fraction 0 to 1 at fraction 1; with minScale 0.9 and fraction 0.5
        // the scale is 0.95.
        setScaleX(minScale + (1.0f - minScale) * fraction);
        setScaleY(minScale + (1.0f - minScale) * fraction);
    }

    @Override
    public void d(int index, int totalCount, float fraction, boolean leftToRight) {
        // Mirror of b: shrinks from 1 at fraction 0 to minScale at fraction 1, also giving 0.95 at
        // fraction 0.5 with the default 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * fraction);
        setScaleY(1.0f + (minScale - 1.0f) * fraction);
    }

    /**
     * A new typeface takes effect at the next c or a call, not immediately.
     */
    public void setNormalTypeface(Typeface normalTypeface) {
        this.normalTypeface = normalTypeface;
    }

    public void setSelectTypeface(Typeface selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }
}
