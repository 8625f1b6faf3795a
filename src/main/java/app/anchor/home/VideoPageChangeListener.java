/*
 * Shows or hides the home screen's relativeA view as the pager changes page. Only page index 1
 * hides it.
 */
package app.anchor.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final HomeFragment fragment;

    public VideoPageChangeListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0, 2 and any other index make the view visible again.
        if (position == 1) {
            fragment.binding.relativeA.setVisibility(View.GONE);
        } else {
            fragment.binding.relativeA.setVisibility(View.VISIBLE);
        }
    }
}
