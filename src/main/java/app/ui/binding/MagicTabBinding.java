/*
 * Immutable holder for a tabbed screen: a MagicIndicator over a ViewPager2, with a countdown view,
 * a RecyclerView, a country list and discount views around them.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.library.common.view.BorderTextView;
import com.dralavia.app.view.CountDownView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicTabBinding
{
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CountDownView countDownView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout countryList;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView ivLanguageFilter;

    @NonNull
    public final RelativeLayout relativeA;

    @NonNull
    public final RelativeLayout discountLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final TextView tvCountryName;

    @NonNull
    public final BorderTextView discountText;

    @NonNull
    public final ViewPager2 viewPager;

    public MagicTabBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout adLayout,
        @NonNull CountDownView countDownView,
        @NonNull RecyclerView suggestionMoviesRecyclerView,
        @NonNull LinearLayout discountCloseLinear,
        @NonNull ImageView salePop,
        @NonNull ImageView discountCloseIcon,
        @NonNull ImageView saleClose,
        @NonNull RelativeLayout tvAdd,
        @NonNull RelativeLayout bgImgMain,
        @NonNull MagicIndicator scrollTabFragmentIndicator,
        @NonNull TextView toolbarTitle,
        @NonNull BorderTextView adLabelTv,
        @NonNull ViewPager2 rightPhotosViewPager)
    {
        // frame takes adLayout, imageA takes salePop, ivLanguageFilter takes discountCloseIcon,
        // relativeA takes tvAdd, discountLayout takes bgImgMain, tvCountryName takes toolbarTitle
        // and discountText takes adLabelTv.
        this.frame=adLayout;
        this.countDownView=countDownView;
        // recyclerView takes suggestionMoviesRecyclerView and countryList takes
        // discountCloseLinear.
        this.recyclerView=suggestionMoviesRecyclerView;
        this.countryList=discountCloseLinear;
        this.imageA=salePop;
        this.ivLanguageFilter=discountCloseIcon;
        this.relativeA=tvAdd;
        this.discountLayout=bgImgMain;
        // indicator takes scrollTabFragmentIndicator and viewPager takes rightPhotosViewPager.
        this.indicator=scrollTabFragmentIndicator;
        this.tvCountryName=toolbarTitle;
        this.discountText=adLabelTv;
        this.viewPager=rightPhotosViewPager;
    }
}
