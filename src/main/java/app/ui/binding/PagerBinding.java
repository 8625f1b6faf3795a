/*
 * Immutable holder for a MagicIndicator with its ViewPager2 and a LinearLayout, under a
 * RelativeLayout root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerBinding
{
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * linearLayout takes toolbarLeftContainer and viewPager2 takes viewPager.
     */
    public PagerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout toolbarLeftContainer,
        @NonNull MagicIndicator magicIndicator,
        @NonNull RelativeLayout ll,
        @NonNull ViewPager2 viewPager)
    {
        this.linearLayout=toolbarLeftContainer;
        this.magicIndicator=magicIndicator;
        this.viewPager2=viewPager;
    }

}
