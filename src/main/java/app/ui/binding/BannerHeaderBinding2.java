package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

public final class BannerHeaderBinding2 {
   public final Banner banner;
   public final ImageView backIcon;
   public final Button actionButton;
   public final TextView titleText;

   /**
    * relativeLayout is not kept. shadowView is stored as backIcon and logoutButton as
    * actionButton.
    */
   public BannerHeaderBinding2(RelativeLayout relativeLayout, Banner bannerPlaceholder, ImageView shadowView, TextView titleText, Button logoutButton) {
      this.banner = bannerPlaceholder;
      this.backIcon = shadowView;
      this.titleText = titleText;
      this.actionButton = logoutButton;
   }
}
