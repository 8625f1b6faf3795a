/*
 * Stand-in for SVGAPlayer's view (not served by the registry), under the names the app calls:
 * d() starts the animation, e(clear) stops it (telling the callback) and with clear removes the
 * drawing; j is whether a stop clears it.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.callback.c;

public class SVGAImageView extends AppCompatImageView {
    public boolean j = true;
    public boolean isAnimating;
    private c callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(c callback) {
        this.callback = callback;
    }

    public void d() {
        isAnimating = true;
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void e(boolean clear) {
        isAnimating = false;
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
