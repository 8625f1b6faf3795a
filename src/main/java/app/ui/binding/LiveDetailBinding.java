/*
 * Holds the views of a live detail layout: two rounded avatars, an icon, a Lottie view, two SVGA
 * effect views, two relative panels, three rows and four text views. Code that fills or animates
 * this screen reads these final fields instead of looking each view up. The constructor decides
 * which argument each field refers to.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveDetailBinding {
   public final RoundedImageView avatarOne;
   public final RoundedImageView avatarTwo;
   public final LottieAnimationView lottieView;
   public final SVGAImageView effectView;
   public final SVGAImageView frameEffect;
   public final ImageView iconView;
   public final RelativeLayout overlayPanel;
   public final RelativeLayout panel;
   public final RelativeLayout root;
   public final LinearLayout rowOne;
   public final LinearLayout rowThree;
   public final LinearLayout rowTwo;
   public final TextView textFour;
   public final TextView textOne;
   public final TextView textThree;
   public final TextView textTwo;

   /**
    * Field names do not follow argument names: panel is catalogLayout, overlayPanel is
    * videosLayout, and rowOne to rowThree are calendarLayout, privacyLayout and photosLayout.
    * textOne to textFour come from albumTextView through uploadTextView in order, and frameEffect
    * is shimmerView.
    */
   public LiveDetailBinding(RelativeLayout root, SVGAImageView effectView, RoundedImageView avatarView, RoundedImageView imageView, ImageView iconView, LinearLayout dialogPanel, RelativeLayout catalogLayout, LinearLayout calendarLayout, LinearLayout privacyLayout, LinearLayout photosLayout, LottieAnimationView animationView, RelativeLayout videosLayout, TextView albumTextView, TextView appNameTextView, TextView versionTextView, TextView uploadTextView, SVGAImageView shimmerView) {
      this.root = root;
      this.effectView = effectView;
      this.avatarOne = avatarView;
      this.avatarTwo = imageView;
      this.iconView = iconView;
      this.panel = catalogLayout;
      this.rowOne = calendarLayout;
      this.rowTwo = privacyLayout;
      this.rowThree = photosLayout;
      this.lottieView = animationView;
      this.overlayPanel = videosLayout;
      this.textOne = albumTextView;
      this.textTwo = appNameTextView;
      this.textThree = versionTextView;
      this.textFour = uploadTextView;
      this.frameEffect = shimmerView;
   }
}
