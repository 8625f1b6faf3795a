/*
 * Draws a page counter such as 3/5 for a banner, centred in a fixed box. The constructor sets the
 * text size, centre alignment and box size. onMeasure and onDraw both read the page count from
 * config and keep the base behaviour when there is at most one page.
 */
package com.dralavia.app.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {
    /**
     * Box width, height and corner radius in pixels, each converted from 30dp in the constructor.
     */
    public int width;
    public int height;
    public int cornerRadius;


    public NumIndicator(Context context) {
        this(context, (AttributeSet) null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(16));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = (int) BannerUtils.dp2px(30);
        height = (int) BannerUtils.dp2px(30);
        cornerRadius = (int) BannerUtils.dp2px(30);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }
        RectF rectF = new RectF(0 ,0, width, (height));
        mPaint.setColor(Color.parseColor("#00000000"));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, mPaint);
        // Positions are zero-based, so the first of five pages reads 1/5.
        String text = (config.getCurrentPosition() + 1) + "/" + (count);
        mPaint.setColor(Color.WHITE);
        float x = (width )/ 2;
        // The text baseline sits at 70% of the box height. For a 90 px box that is 63 px, with x
        // at 45 px as the horizontal centre for the centred text.
        float y = (float) ((height) * 0.7);
        canvas.drawText(text, x, y, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        setMeasuredDimension(width, height);
    }
}
