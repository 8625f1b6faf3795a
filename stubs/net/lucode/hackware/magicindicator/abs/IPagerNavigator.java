/*
 * Stand-in for MagicIndicator (not served by the registry): a navigator that follows a pager.
 */
package net.lucode.hackware.magicindicator.abs;

import android.view.View;

public interface IPagerNavigator {
    View getView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
