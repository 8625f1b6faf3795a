package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RadioPanelBinding {
   public final RoundedImageView coverImage;
   public final RadioButton radioFour;
   public final RadioButton radioOne;
   public final RadioButton radioThree;
   public final RadioButton radioTwo;
   public final LinearLayout rowOne;
   public final LinearLayout rowTwo;
   public final TextView textFive;
   public final TextView textFour;
   public final TextView textOne;
   public final TextView textThree;
   public final TextView textTwo;

   /**
    * root, usernameBlock, nameBlock, saveBlock and subtitle are not stored, so the RadioGroup
    * can't be reached here. The RoundedImageView arrives as usernameText and is kept as
    * coverImage. textOne to textFive skip subtitle, so textTwo is usernameLabel.
    */
   public RadioPanelBinding(RelativeLayout root, CardView usernameBlock, RoundedImageView usernameText, LinearLayout avatarBlock, RadioGroup nameBlock, LinearLayout editBlock, RelativeLayout saveBlock, RadioButton radioMale, RadioButton radioFemale, RadioButton radioOther, RadioButton radioPrivate, TextView title, TextView subtitle, TextView usernameLabel, TextView usernameRequired, TextView nameLabel, TextView nameOptional) {
      this.coverImage = usernameText;
      this.rowOne = avatarBlock;
      this.rowTwo = editBlock;
      this.radioOne = radioMale;
      this.radioTwo = radioFemale;
      this.radioThree = radioOther;
      this.radioFour = radioPrivate;
      this.textOne = title;
      this.textTwo = usernameLabel;
      this.textThree = usernameRequired;
      this.textFour = nameLabel;
      this.textFive = nameOptional;
   }
}
