/*
 * Keeps an int progress that only setProgress changes, through a ValueAnimator. Each update writes
 * progress, tells the listener and redraws, and onDraw turns progress into an arc over a
 * full-circle track. A new setProgress, or detaching from the window, cancels the running
 * animation, and a cancelled run does not call onFinished.
 */
package com.dralavia.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills up to the progress given to setProgress (0 to 100), moving there over time;
 * the listener hears each step and the end.
 */
public class CustomCircleProgressBar extends View {
    public interface ProgressListener {
        void onFinished();

        void onProgress(int pos);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ProgressListener listener;
    private ValueAnimator animator;
    private int progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, e.g. 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4081"));
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Moves from the current progress to target, 30 ms a step. */
    public void setProgress(int target) {
        // A running animation stops where it is, and the new one starts from that progress.
        if (animator != null) {
            animator.cancel();
        }
        // Clamped to 0..100, so 150 animates to 100 and -5 animates to 0.
        int end = Math.max(0, Math.min(100, target));
        animator = ValueAnimator.ofInt(progress, end);
        // 30 ms per unit: going from 20 to 80 takes 60 × 30 = 1800 ms. An equal target gives a
        // zero-length run that still ends.
        animator.setDuration(Math.abs(end - progress) * 30L);
        animator.addUpdateListener(a -> {
            progress = (int) a.getAnimatedValue();
            if (listener != null) {
                listener.onProgress(progress);
            }
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag is set per run. cancel() calls onAnimationCancel before onAnimationEnd, so
            // the flag keeps a replaced or detached run from reporting onFinished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onFinished();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring is not cut off at the view edges.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further updates and redraws once the view has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
