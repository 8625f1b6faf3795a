/*
 * Holds the views of a screen with a banner, its circle indicator, a title, a back icon, a divider
 * and a list, so code can reach them without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class BannerListBinding {
   public final Banner banner;
   public final ImageView backIcon;
   public final CircleIndicator indicator;
   public final RecyclerView listView;
   public final TextView titleText;
   public final View divider;

   /**
    * backIcon comes from shadowView, indicator from giftBadge and listView from list, so the order
    * of the arguments decides which view each field holds.
    */
   public BannerListBinding(RelativeLayout relativeLayout, Banner bannerPlaceholder, ImageView shadowView, CircleIndicator giftBadge, NestedScrollView nestedScrollView, RecyclerView list, TextView title, View divider) {
      this.banner = bannerPlaceholder;
      this.backIcon = shadowView;
      this.indicator = giftBadge;
      this.listView = list;
      this.titleText = title;
      this.divider = divider;
   }
}
