/*
 * Holds the views of a detail panel with a title, a count line, a bordered label, a list, a close
 * icon, an action button and a divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.common.view.BorderTextView;

public final class DetailPanelBinding {
   public final Button actionButton;
   public final BorderTextView borderText;
   public final ImageView closeIcon;
   public final TextView countText;
   public final View divider;
   public final RecyclerView listView;
   public final TextView titleText;

   /**
    * countText is filled from the subtitleText argument, so text meant for the count is set
    * through that view.
    */
   public DetailPanelBinding(RelativeLayout root, Button actionButton, ImageView closeIcon, RecyclerView listView, TextView titleText, TextView subtitleText, BorderTextView borderText, View divider) {
      this.actionButton = actionButton;
      this.closeIcon = closeIcon;
      this.listView = listView;
      this.titleText = titleText;
      this.countText = subtitleText;
      this.borderText = borderText;
      this.divider = divider;
   }
}
