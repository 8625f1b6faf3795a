/*
 * Holds the views of a panel with a rounded avatar, four radio buttons, two rows and five text
 * views. Field names and argument names differ throughout, so the order of the arguments, not
 * either set of names, decides which view each field holds.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RadioPanelBinding {
   public final RoundedImageView ivAvatarFinish;
   public final RadioButton rbScoreD;
   public final RadioButton rbScoreA;
   public final RadioButton rbScoreC;
   public final RadioButton rbScoreB;
   public final LinearLayout llNoreplyTip;
   public final LinearLayout llScoreRoot;
   public final TextView tvVideoDuration;
   public final TextView tvVideoConsumed;
   public final TextView tvFinishConfirm;
   public final TextView tvVideoBalance;
   public final TextView tvNameFinish;

   /**
    * rbScoreA to rbScoreD take radioMale, radioFemale, radioOther and radioPrivate in order.
    * ivAvatarFinish is usernameText, llNoreplyTip is avatarBlock, llScoreRoot is editBlock and
    * tvFinishConfirm is title. tvNameFinish, tvVideoBalance, tvVideoConsumed and tvVideoDuration
    * are usernameLabel, usernameRequired, nameLabel and nameOptional.
    */
   public RadioPanelBinding(RelativeLayout root, CardView usernameBlock, RoundedImageView usernameText, LinearLayout avatarBlock, RadioGroup nameBlock, LinearLayout editBlock, RelativeLayout saveBlock, RadioButton radioMale, RadioButton radioFemale, RadioButton radioOther, RadioButton radioPrivate, TextView title, TextView subtitle, TextView usernameLabel, TextView usernameRequired, TextView nameLabel, TextView nameOptional) {
      this.ivAvatarFinish = usernameText;
      this.llNoreplyTip = avatarBlock;
      this.llScoreRoot = editBlock;
      this.rbScoreA = radioMale;
      this.rbScoreB = radioFemale;
      this.rbScoreC = radioOther;
      this.rbScoreD = radioPrivate;
      this.tvFinishConfirm = title;
      this.tvNameFinish = usernameLabel;
      this.tvVideoBalance = usernameRequired;
      this.tvVideoConsumed = nameLabel;
      this.tvVideoDuration = nameOptional;
   }
}
