/*
 * Immutable holder for a home screen: a top bar with a title and two icons, a NestedScrollView, a
 * ShimmerLayout, and a content block with a cover image and name, age and description texts.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.library.common.view.shimmer.ShimmerLayout;

public final class HomeBinding
{
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout topLinear;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout bottomLinear;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout contentLinear;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView descText;

    /**
     * Fields map one to one by name in parameter order and rootLayout keeps the root; seven
     * arguments are TextView or ImageView, so a shifted argument compiles and binds the wrong
     * view.
     */
    public HomeBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout topLinear,
        @NonNull TextView titleText,
        @NonNull LinearLayout bottomLinear,
        @NonNull ImageView iconLeft,
        @NonNull ImageView iconRight,
        @NonNull NestedScrollView scrollView,
        @NonNull ShimmerLayout shimmerLayout,
        @NonNull ImageView coverImage,
        @NonNull LinearLayout contentLinear,
        @NonNull TextView nameText,
        @NonNull TextView ageText,
        @NonNull TextView descText,
        @NonNull TextView textView)
    {
        this.rootLayout=rootView;
        this.topLinear=topLinear;
        this.titleText=titleText;
        this.bottomLinear=bottomLinear;
        this.iconLeft=iconLeft;
        this.iconRight=iconRight;
        this.scrollView=scrollView;
        this.shimmerLayout=shimmerLayout;
        this.coverImage=coverImage;
        this.contentLinear=contentLinear;
        this.nameText=nameText;
        this.ageText=ageText;
        this.descText=descText;
    }

}
