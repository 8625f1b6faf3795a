/*
 * Holds the views of a two-sided panel: a content row, a left and a right panel each paired with a
 * shimmer layout, and four text views, so code can reach them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.common.view.shimmer.ShimmerLayout;

public final class ShimmerPanelBinding {
   public final LinearLayout contentRow;
   public final RelativeLayout leftPanel;
   public final RelativeLayout rightPanel;
   public final View root;
   public final ShimmerLayout shimmerLeft;
   public final ShimmerLayout shimmerRight;
   public final TextView textFour;
   public final TextView textOne;
   public final TextView textThree;
   public final TextView textTwo;

   /**
    * textOne is textLeft, textTwo is textRight, textThree is textMiddle and textFour is
    * actionText; the other fields match their arguments by name.
    */
   public ShimmerPanelBinding(View root, ImageView badgeIcon, ImageView iconView, LinearLayout contentRow, RelativeLayout panelLeft, RelativeLayout panelRight, ShimmerLayout shimmerLeft, ShimmerLayout shimmerRight, TextView textLeft, TextView textRight, TextView dividerText, TextView textMiddle, TextView mainText, TextView actionText) {
      this.root = root;
      this.contentRow = contentRow;
      this.leftPanel = panelLeft;
      this.rightPanel = panelRight;
      this.shimmerLeft = shimmerLeft;
      this.shimmerRight = shimmerRight;
      this.textOne = textLeft;
      this.textTwo = textRight;
      this.textThree = textMiddle;
      this.textFour = actionText;
   }
}
