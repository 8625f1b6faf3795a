/*
 * Holds a title, six setting rows, a description text and a switch from a settings layout so
 * callers can reach them directly.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsBinding {
   public final TextView descriptionText;
   public final RelativeLayout rowFive;
   public final RelativeLayout rowFour;
   public final RelativeLayout rowOne;
   public final RelativeLayout rowSix;
   public final RelativeLayout rowThree;
   public final RelativeLayout rowTwo;
   public final SwitchCompat toggleSwitch;
   public final TextView titleText;

   /**
    * rowOne to rowSix take logoutRow, notificationRow, aboutRow, versionRow, privacyRow and
    * termsRow in that order. descriptionText takes versionText and toggleSwitch takes the
    * SwitchCompat named tvVersion.
    */
   public SettingsBinding(LinearLayout root, TextView titleText, RelativeLayout deactivateRow, RelativeLayout logoutRow, RelativeLayout notificationRow, RelativeLayout settingLayout, RelativeLayout aboutRow, RelativeLayout versionRow, RelativeLayout privacyRow, RelativeLayout termsRow, TextView versionText, SwitchCompat tvVersion) {
      this.titleText = titleText;
      this.rowOne = logoutRow;
      this.rowTwo = notificationRow;
      this.rowThree = aboutRow;
      this.rowFour = versionRow;
      this.rowFive = privacyRow;
      this.rowSix = termsRow;
      this.descriptionText = versionText;
      this.toggleSwitch = tvVersion;
   }
}
