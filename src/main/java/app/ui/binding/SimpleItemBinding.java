/*
 * Holds the icon, title, subtitle and row of a simple list item for direct access.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleItemBinding {
   public final ImageView iconView;
   public final LinearLayout rowLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * titleText takes name, subtitleText takes arr and rowLayout takes arrRow.
    */
   public SimpleItemBinding(RelativeLayout root, LinearLayout arrRow, ImageView icon, TextView name, TextView arr) {
      this.rowLayout = arrRow;
      this.iconView = icon;
      this.titleText = name;
      this.subtitleText = arr;
   }
}
