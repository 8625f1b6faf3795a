/*
 * Wraps a single LinearLayout so callers can reach the container view directly.
 */
package app.ui.binding;

import android.widget.LinearLayout;

public final class ContainerBinding {
   public final LinearLayout container;

   public ContainerBinding(LinearLayout container) {
      this.container = container;
   }
}
