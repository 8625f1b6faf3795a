/*
 * Holds direct references to the views of an avatar layout, so callers can reach the root, the
 * rounded image and the name and level texts without looking them up again.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarBinding {
   public final RoundedImageView avatarImage;
   public final TextView levelText;
   public final TextView nameText;
   public final FrameLayout root;

   public AvatarBinding(FrameLayout root, RoundedImageView avatarImage, TextView nameText, TextView levelText, TextView proLabel) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.levelText = levelText;
   }
}
