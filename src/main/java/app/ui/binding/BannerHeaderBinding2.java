/*
 * Holds the banner, back icon, indicator text and unlock button of a header layout for direct
 * access.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

public final class BannerHeaderBinding2 {
   public final Banner banner;
   public final ImageView btnBack;
   public final Button tvUnlock;
   public final TextView tvIndicator;

   /**
    * Fields take arguments by position, not by name: btnBack is shadowView, tvIndicator is
    * titleText and tvUnlock is logoutButton.
    */
   public BannerHeaderBinding2(RelativeLayout relativeLayout, Banner bannerPlaceholder, ImageView shadowView, TextView titleText, Button logoutButton) {
      this.banner = bannerPlaceholder;
      this.btnBack = shadowView;
      this.tvIndicator = titleText;
      this.tvUnlock = logoutButton;
   }
}
