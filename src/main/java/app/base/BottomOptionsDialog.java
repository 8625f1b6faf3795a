/*
 * Dialog fragment that lists the "options" strings as centered text rows, each as wide as the
 * display. parseArguments fills options from the bundle, and initView then builds one TextView per
 * entry. Each row gets a BottomOptionClickListener carrying its index, which reaches listener when
 * the row is clicked. initView needs options to be non-null, so the bundle must carry a "options"
 * array before the view is built.
 */
package app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.library.common.R;

import f.z.s;

public class BottomOptionsDialog extends BaseFragment {

    public String[] options;
    public OptionClickCallback listener;

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_bottom_options, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View root) {
        LinearLayoutCompat linearLayout = root.findViewById(R.id.linear_layout);
        // Reads the width through the dialog's window, so getDialog must already return a dialog
        // here.
        int width = getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < options.length; i++) {
            final String tempString = options[i];
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(width);
            textView.setHeight(s.t0(getContext(), 60.0F));
            textView.setTextSize(14);
            // Every row shares the same size, color and text settings; only the text and index
            // differ.
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setText(tempString);

            linearLayout.addView(textView);
            final int finalI = i;
            // The listener stores i, so position 0 is the first string in options.
            textView.setOnClickListener(new BottomOptionClickListener(this, finalI));//获取事件
        }
    }

    @Override
    public void parseArguments(Bundle bundle) {
        // getStringArray returns null when the key is missing, which makes the loop in initView
        // fail.
        options = bundle.getStringArray("options");
    }

    public interface OptionClickCallback {
        /**
         *
         * @param view 点击的View
         * @param position 点击的Position
         */
        void onOptionClick(View view, int position);
    }
}
