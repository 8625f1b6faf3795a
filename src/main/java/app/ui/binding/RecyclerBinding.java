/*
 * Keeps the RecyclerView of a ConstraintLayout-based list layout so callers can reach it directly.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
   public final RecyclerView listView;

   public RecyclerBinding(ConstraintLayout root, RecyclerView list) {
      this.listView = list;
   }
}
