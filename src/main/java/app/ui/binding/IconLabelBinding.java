/*
 * Holds an icon and a label text view from a ConstraintLayout-based layout so callers can update
 * them directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelBinding {
   public final ImageView iconView;
   public final TextView labelText;

   public IconLabelBinding(ConstraintLayout root, ImageView iconView, TextView pointsText, TextView labelText, TextView cancelButton) {
      this.iconView = iconView;
      this.labelText = labelText;
   }
}
