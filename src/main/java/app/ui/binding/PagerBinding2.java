/*
 * Keeps the root ConstraintLayout and the ViewPager2 of a paged screen so callers can drive the
 * pager directly.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding2 {
   public final ViewPager2 pager;
   public final ConstraintLayout root;

   public PagerBinding2(ConstraintLayout root, AppCompatImageView imageBack, AppCompatImageView imageAction, ViewPager2 pager) {
      this.root = root;
      this.pager = pager;
   }
}
