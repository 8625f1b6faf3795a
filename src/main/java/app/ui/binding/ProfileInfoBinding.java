/*
 * Holds an avatar icon, three rows, and a title and a subtitle text of a profile info layout for
 * direct access.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileInfoBinding {
   public final ImageView avatarIcon;
   public final LinearLayout firstRow;
   public final LinearLayout secondRow;
   public final LinearLayout thirdRow;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * Each field takes the argument with the same name, so the three row fields follow the order in
    * which the rows are passed.
    */
   public ProfileInfoBinding(ConstraintLayout root, LinearLayout firstRow, LinearLayout secondRow, ImageView avatarIcon, ImageView badgeIcon, LinearLayout thirdRow, LinearLayout progressRow, TextView progressText, TextView titleText, TextView subtitleText) {
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.avatarIcon = avatarIcon;
      this.thirdRow = thirdRow;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
