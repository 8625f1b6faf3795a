/*
 * Horizontal RadioGroup whose dots take their size, margin, shape and colours from constructor
 * defaults or styled attributes. createDrawable turns those settings into a dot image for the
 * selected or unselected state, and setSelectPosition checks the radio button child at a given
 * index.
 */
package com.dralavia.app.view.gridpager.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dralavia.app.R;

import app.bootstrap.Analytics;

/**
 * 新页选择指示器
 */
public class AndSelectCircleView extends RadioGroup {

    public int dotWidth      = 0;
    public int dotHeight     = 0;
    public int dotMargin     = 0;
    public int unselectedColor = Color.GRAY;
    public int selectedColor   = Color.RED;

    public Drawable unselectedDrawable = null;
    public Drawable selectedDrawable   = null;

    //外观
    public boolean       circular = true;
    public SelectListener listener;

    public AndSelectCircleView(Context context) {
        super(context);

        //设置水平
        setOrientation(LinearLayout.HORIZONTAL);

        dotHeight = f.z.s.t0(getContext(), 8.0F);
        dotWidth = f.z.s.t0(getContext(), 8.0F);

        dotMargin = f.z.s.t0(getContext(), 8.0F);//偏边距8pt
    }

    public AndSelectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Only the attribute constructor centres the dots; the one-argument constructor keeps the
        // default gravity.
        setGravity(Gravity.CENTER);
        // Attributes are read by index: 2 gives dotWidth, 0 dotHeight, 1 dotMargin, 3 circular, 4
        // unselectedColor and 5 selectedColor, each falling back to the default shown when
        // missing.
        TypedArray styledAttributeInfo = context.obtainStyledAttributes(attrs,
                R.styleable.AndSelectCircleView);
        dotWidth = styledAttributeInfo.getDimensionPixelSize(2,
                f.z.s.t0(context, 8.0F));
        dotHeight = styledAttributeInfo.getDimensionPixelSize(0,
                f.z.s.t0(context, 8.0F));
        dotMargin = styledAttributeInfo.getDimensionPixelSize(1,
                f.z.s.t0(context, 8.0F));
        circular = styledAttributeInfo.getBoolean(3,
                true);//默认是圆
        unselectedColor = styledAttributeInfo.getColor(4,
                Color.GRAY);
        selectedColor = styledAttributeInfo.getColor(5,
                Color.RED);

        // The TypedArray is returned once every value is read and must not be used after this.
        styledAttributeInfo.recycle();
    }

    public final Drawable createDrawable(boolean isUnSelect) {
        if (circular) {
            // A circular dot uses the smaller side, so an 8 x 12 dot becomes an 8 x 8 circle; a
            // side of zero or less makes Bitmap.createBitmap throw IllegalArgumentException.
            int b = Math.min(dotHeight, dotWidth);
            // 矩形
            Resources res = getResources();
            // RGB_565 has no alpha channel, so any transparency in the dot colour is dropped.
            Bitmap bitmap = Bitmap.createBitmap(b, b, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(isUnSelect ? unselectedColor : selectedColor);
            androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable =
                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);
            // 设为圆形
            roundedDrawable.setCircular(true);
            return roundedDrawable;
        }
        //创建一个Drawable
        ColorDrawable drawable = new ColorDrawable(isUnSelect ? unselectedColor : selectedColor);
        // Non-circular dots are plain rectangles covering the full dotWidth by dotHeight.
        drawable.setBounds(0, 0, dotWidth, dotHeight);
        return drawable;
    }

    public void setSelectPosition(int position) {
        // Out-of-range positions are ignored. Checking a RadioButton inside a RadioGroup unchecks
        // the others, and a child that is not a RadioButton makes the cast throw.
        if (position >= getChildCount() || position < 0) {
            return;
        }
        ((RadioButton) getChildAt(position)).setChecked(true);
    }

    public interface SelectListener {
    }
}
