/*
 * Draws expanding, fading circles at the view centre: each Ripple derives its radius from the time
 * since its startTime, and onDraw paints each ripple younger than duration, drops expired ones and
 * re-posts a redraw every 10 ms while any remain. Radius and alpha read initialRadius, maxRadius,
 * duration and interpolator through each ripple's view field. One shared paint serves all circles,
 * with its alpha rewritten before each one is drawn.
 */
package com.dralavia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    public static final int ZERO = 0x0;

    /**
     * 波纹持续时长(ms)
     */
    public long duration = 3 * 1000L;
    /**
     * 波纹刷新速度(ms)? 目前没用到
     */
    public int     speed         = 1000;
    public float   initialRadius;
    public float   maxRadius;
    /**
     * 默认为控件宽高较小者的0.85
     */
    public float   maxRadiusRate = 0.85f;
    public boolean maxRadiusFixed;

    public List<Ripple> ripples = new ArrayList<>();

    public Interpolator interpolator = new LinearInterpolator();
    public Paint        paint        = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 未使用的刷新任务, 不做任何事
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    public WaveView(final Context context) {
        super(context);
    }

    public WaveView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // An explicit iterator lets expired ripples be removed inside the loop without a
        // ConcurrentModificationException.
        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            Ripple ripple = iterator.next();

            // Alpha then falls from 255 as the radius moves from initialRadius toward maxRadius:
            // with initialRadius 10, maxRadius 110, radius 60 and a linear interpolator the
            // fraction is 0.5, so alpha is 255 - 127.5, cast to 127.
            float radius = ripple.getRadius();
            // 动画时长到了则移除出队列
            if ((System.currentTimeMillis() - ripple.startTime) < duration) {
                // 颜色透明度变化
                paint.setAlpha((int) (255 - 255 * ripple.view.interpolator
                        .getInterpolation((ripple.getRadius() - ripple.view.initialRadius)
                                / (ripple.view.maxRadius - ripple.view.initialRadius))));
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        // 开始刷新
        if (ripples.size() > 0) {
            // The redraw loop continues only while ripples remain; once the last one expires no
            // further invalidation is posted and drawing stops.
            postInvalidateDelayed(10);
        }

    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (!maxRadiusFixed) {
            // Example: a 400 x 300 view with rate 0.85 gets maxRadius 0.85 * 300 / 2 = 127.5. A
            // later setMaxRadiusRate takes effect only at the next size change.
            this.maxRadius = maxRadiusRate * Math.min(w, h) / 2;
        }
    }

    public void setColor(final int color) {
        paint.setColor(color);
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(final float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(final Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(final float maxRadius) {
        this.maxRadius = maxRadius;
        // Marks the radius as fixed so onSizeChanged no longer overwrites it.
        this.maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(final float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(final int speed) {
        this.speed = speed;
    }

    public void setStyle(final Paint.Style style) {
        paint.setStyle(style);
    }

    public class Ripple {
        public long startTime;

        public WaveView view;

        public float getRadius() {
            // The age fraction goes through the interpolator and is handed, with maxRadius and
            // initialRadius, to AppUtils.scaledOffset, so each call reflects the current clock.
            return AppUtils.scaledOffset(view.maxRadius, view.initialRadius, (view.interpolator
                    .getInterpolation(
                            (System.currentTimeMillis() - startTime) * 1.0f / view.duration)),
                    view.initialRadius);
        }
    }

}
