/*
 * After the text is drawn, strokes a border around the whole view in the current text colour, with
 * a corner radius of half the height so the ends are fully round.
 */
package com.library.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view framed by a rounded border in its text colour. */
public class BorderTextView extends AppCompatTextView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // One density-independent pixel, e.g. 3 px at density 3.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the border is not clipped at the view edges.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Read on every draw, so colour changes for pressed or disabled states reach the border.
        borderPaint.setColor(getCurrentTextColor());
        // Half the height, e.g. 20 for a 40 px view, which makes each end a semicircle.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
