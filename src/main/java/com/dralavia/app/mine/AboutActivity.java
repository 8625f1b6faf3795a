/*
 * Shows the app logo and a version line built from the mine_version string and
 * AppUtils.getVersionName(), and logs a page event on open. Taps on the logo go to
 * DebugModeClickListener, which receives this activity.
 */
package com.dralavia.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bootstrap.Analytics;
import app.ui.binding.ImageTextBinding;
import app.listener.DebugModeClickListener;
import com.dralavia.app.comm.BaseActivity;
import com.videochat.zokapro.R;

import app.util.AppUtils;

public class AboutActivity extends BaseActivity {

    public long[] clickTimes = null;
    public ImageTextBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    public void initViewBinding(final View view) {
        int id;
        id = R.id.iv_logo;
        // id always holds the last id looked up, so the exception names whichever of iv_logo or
        // tv_version is missing; the root must be a ConstraintLayout.
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_version;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                binding = new ImageTextBinding((ConstraintLayout) view, imageView, textView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarBackImage.setImageResource(R.drawable.icon_back_black);

        Analytics.logEvent("about_page&&关于页");
        // mine_version is used as a format pattern whose single argument is the version name.
        binding.title.setText(String.format(getString(R.string.mine_version), AppUtils.getVersionName()));
        binding.image.setBackgroundResource(R.mipmap.icon_zoka_pro);
        binding.image.setOnClickListener(new DebugModeClickListener(this));
    }







    @Override
    public void initData() {

    }
}
