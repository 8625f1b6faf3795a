/*
 * Inflates a fixed countdown layout into this LinearLayout and checks at construction that the six
 * TextViews tv_1 to tv_6 exist. It fails fast with a NullPointerException naming the first missing
 * ID. The two shorter constructors chain to the three-argument one with a null AttributeSet and a
 * zero style attribute.
 */
package com.dralavia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videochat.zokapro.R;

public class CttCountDownView extends LinearLayout {

    public CttCountDownView(Context context) {
        this(context, null);
    }

    public CttCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CttCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view is this view itself and the cast below always yields a LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_constellation, this);
        LinearLayout linearLayout = (LinearLayout) view;
        TextView t1 = view.findViewById(R.id.tv_1);
        if (t1 == null) {
            // getResourceName gives the full package:type/entry name, so the message points to the
            // exact missing ID; the checks run from tv_1 to tv_6 and stop at the first failure.
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView t2 = view.findViewById(R.id.tv_2);
        if (t2 == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView t3 = view.findViewById(R.id.tv_3);
        if (t3 == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView t4 = view.findViewById(R.id.tv_4);
        if (t4 == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView t5 = view.findViewById(R.id.tv_5);
        if (t5 == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_5);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView t6 = view.findViewById(R.id.tv_6);
        if (t6 == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.tv_6);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
