/*
 * Relays a ViewPager2's page events to a MagicIndicator. Each of the three callbacks runs the base
 * method, then passes its arguments unchanged to the indicator's f, if f is set.
 */
package app.script;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // f is read on each event rather than stored, so a value assigned after this callback is
        // registered is still reached.
        if (null != indicator.f) {
            indicator.f.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (null != indicator.f) {
            indicator.f.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (null != indicator.f) {
            indicator.f.onPageSelected(position);
        }
    }
}
