/*
 * Holds the views of a live card: a cover image and an avatar image, crown, status and badge
 * icons, two SVGA animation views, and two rows inside a card layout. Callers use these fields to
 * fill the card and drive its animation views without searching the view tree.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveCardBinding {
   public final RoundedImageView avatarImage;
   public final ImageView badgeIcon;
   public final ConstraintLayout cardLayout;
   public final RoundedImageView coverImage;
   public final AppCompatImageView crownIcon;
   public final ConstraintLayout root;
   public final SVGAImageView effectView;
   public final SVGAImageView frameEffect;
   public final LinearLayout footerRow;
   public final LinearLayout infoRow;
   public final AppCompatImageView statusIcon;

   /**
    * Several fields take arguments under other names: infoRow is bottomRow, footerRow is topRow,
    * crownIcon is iconView, statusIcon is overlayIcon, badgeIcon is badgeImage and coverImage is
    * itemImage.
    */
   public LiveCardBinding(ConstraintLayout root, SVGAImageView effectView, LinearLayout bottomRow, ConstraintLayout cardLayout, AppCompatImageView iconView, TextView labelText, AppCompatImageView overlayIcon, ImageView badgeImage, LinearLayout topRow, RoundedImageView avatarImage, SVGAImageView frameEffect, RoundedImageView itemImage, TextView actionText, TextView titleText) {
      this.root = root;
      this.effectView = effectView;
      this.infoRow = bottomRow;
      this.cardLayout = cardLayout;
      this.crownIcon = iconView;
      this.statusIcon = overlayIcon;
      this.badgeIcon = badgeImage;
      this.footerRow = topRow;
      this.avatarImage = avatarImage;
      this.frameEffect = frameEffect;
      this.coverImage = itemImage;
   }
}
