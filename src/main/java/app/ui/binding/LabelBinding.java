/*
 * Wraps a single TextView label for direct access by callers.
 */
package app.ui.binding;

import android.widget.TextView;

public final class LabelBinding {
   public final TextView label;

   public LabelBinding(TextView label) {
      this.label = label;
   }
}
