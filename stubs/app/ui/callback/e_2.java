/*
 * Stand-in for SVGAPlayer's drawable, under the shrunk name the app imports: while started it runs
 * through the entity's frames, drawn as a pulsing placeholder disc (the real vector frames are not
 * rendered).
 */
package app.ui.callback;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.opensource.svgaplayer.SVGAVideoEntity;

public class e_2 extends Drawable implements Animatable {
    public final SVGAVideoEntity entity;
    public final f_2 dynamic;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    public int frame;

    public e_2(SVGAVideoEntity entity, f_2 dynamic) {
        this.entity = entity;
        this.dynamic = dynamic;
        paint.setColor(0xFFFF4081);
        animator = ValueAnimator.ofInt(0, entity.frames - 1);
        // Frames run at a fixed 15 a second here, while SVGAPlayer times its animation by the
        // entity's own FPS.
        animator.setDuration(entity.frames * 1000L / 15);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            frame = (int) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
        float scale = 0.8f + 0.2f * frame / Math.max(1, entity.frames - 1);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius * scale, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
