/*
 * Holds the root, avatar, name, icon, bottom panel and two texts of a user card for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class UserCardBinding {
   public final RoundedImageView avatarImage;
   public final TextView infoText;
   public final ImageView iconView;
   public final TextView nameText;
   public final RelativeLayout panel;
   public final TextView statusText;
   public final View root;

   /**
    * iconView takes levelIcon, panel takes bottomBar, infoText takes rankText and statusText takes
    * levelText, so a rank or a level is shown through those fields.
    */
   public UserCardBinding(View root, TextView nameText, ImageView levelIcon, RoundedImageView avatarImage, RelativeLayout bottomBar, TextView rankText, TextView levelText) {
      this.root = root;
      this.nameText = nameText;
      this.iconView = levelIcon;
      this.avatarImage = avatarImage;
      this.panel = bottomBar;
      this.infoText = rankText;
      this.statusText = levelText;
   }
}
