/*
 * Keeps the root view, a flow layout and one text view of a layout for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.view.FlowLayoutView;

public final class FlowListBinding {
   public final FlowLayoutView flowLayout;
   public final View root;
   public final TextView textView;

   /**
    * textView holds the argument passed as info, and flowLayout the one passed as relativeLayout.
    */
   public FlowListBinding(View root, RecyclerView recyclerView, FlowLayoutView relativeLayout, TextView stati, TextView info, TextView textView) {
      this.root = root;
      this.flowLayout = relativeLayout;
      this.textView = info;
   }
}
