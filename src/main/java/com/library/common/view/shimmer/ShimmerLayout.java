/*
 * Draws a translucent white gradient band over the children after they draw. An endlessly
 * repeating animator moves a progress value from 0 to 1 every 1200 ms, and the band follows it.
 * Start creates the animator at most once. Stop and detachment cancel it and reset progress to -1,
 * which switches drawing off.
 */
package com.library.common.view.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that sweeps a light band across its children while the shimmer runs. */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * A negative value means no shimmer; otherwise it is the fraction of the sweep, from 0 to 1.
     */
    private float progress = -1f;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * A second call while running returns at once, so only one animator drives the band.
     */
    public void startShimmerAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    public boolean isShimmering() {
        return animator != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while stopped or before layout has given the view a width.
        if (progress < 0 || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // With width 300 the band is 100 wide, and x runs from -100 at progress 0 to 300 at
        // progress 1. So the band enters fully from the left and leaves fully on the right; at 0.5
        // it covers 100 to 200.
        float x = -band + (getWidth() + band) * progress;
        // CLAMP extends the transparent end colours beyond the band, so the full-size rectangle
        // tints only the band itself.
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the update listener from invalidating a detached view.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
