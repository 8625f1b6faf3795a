/*
 * Binds a layout whose root is a SmartRefreshLayout holding a MultipleView and a
 * RecyclerViewAtViewPager2. bind looks up both children by id and uses the root itself as the
 * refresh layout.
 */
package app.ui.binding;

import android.view.View;

import com.library.common.view.MultipleView;
import com.library.common.view.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.videochat.zokapro.R;

public final class MultipleViewBinding {
   public final MultipleView multipleView;
   public final RecyclerViewAtViewPager2 recyclerView;
   public final SmartRefreshLayout refreshLayout;
   public final SmartRefreshLayout root;

   public MultipleViewBinding(SmartRefreshLayout root, MultipleView multipleView, RecyclerViewAtViewPager2 recyclerView, SmartRefreshLayout smartRefresh) {
      this.root = root;
      this.multipleView = multipleView;
      this.recyclerView = recyclerView;
      this.refreshLayout = smartRefresh;
   }

   /**
    * id always holds the id searched last, so the exception names the missing view; if
    * multipleView is found but recyclerView is not, the message carries the recyclerView resource
    * name.
    */
   public static MultipleViewBinding bind(View rootView) {
      int id = R.id.multipleView;
      MultipleView multipleView = (MultipleView)rootView.findViewById(id);
      if (multipleView != null) {
         id = R.id.recyclerView;
         RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2)rootView.findViewById(id);
         if (recyclerView != null) {
            // The root is cast rather than looked up, so root and refreshLayout are the same
            // object; a root of another type throws ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout)rootView;
            return new MultipleViewBinding(refreshLayout, multipleView, recyclerView, refreshLayout);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
