/*
 * Immutable holder for the views of a header that combines a Banner and its CircleIndicator with a
 * MultipleView and a RecyclerViewAtViewPager2. Each field is set once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.library.common.view.MultipleView;
import com.library.common.view.RecyclerViewAtViewPager2;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class BannerHeaderBinding
{
    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final MultipleView multipleView;

    @NonNull
    public final RelativeLayout  layoutA;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final RelativeLayout layoutB;

    /**
     * Most fields take the argument of the same name, but layoutA takes the RelativeLayout passed
     * as imageView and layoutB the one passed as title; both are RelativeLayout, so swapping them
     * still compiles.
     */
    public BannerHeaderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Banner banner,
        @NonNull ImageView image,
        @NonNull TextView text,
        @NonNull CircleIndicator indicator,
        @NonNull ConstraintLayout layout,
        @NonNull MultipleView multipleView,
        @NonNull RelativeLayout  imageView,
        @NonNull RecyclerViewAtViewPager2 recyclerView,
        @NonNull RelativeLayout title,
        @NonNull TextView textA)
    {
        this.banner=banner;
        this.image=image;
        this.text=text;
        this.indicator=indicator;
        this.multipleView=multipleView;
        this.layoutA=imageView;
        this.recyclerView=recyclerView;
        this.layoutB=title;
    }
}
