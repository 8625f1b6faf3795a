/*
 * Holds the root and six cell layouts of a grid layout so each cell can be reached by its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class GridCellBinding {
   public final RelativeLayout cellFive;
   public final RelativeLayout cellFour;
   public final RelativeLayout cellOne;
   public final RelativeLayout cellSix;
   public final RelativeLayout cellThree;
   public final RelativeLayout cellTwo;
   public final View root;

   /**
    * The cell fields take the RelativeLayout arguments, not the ImageView ones with matching
    * names: cellOne is cellRow2, cellTwo is cellRow1, and cellThree to cellSix follow cellOneTwo
    * to cellFourTwo in order.
    */
   public GridCellBinding(View root, ImageView cellOne, ImageView cellTwo, ImageView cellSix, ImageView cellFive, ImageView cellFour, RelativeLayout cellRow2, RelativeLayout cellRow1, RelativeLayout cellOneTwo, RelativeLayout cellTwoTwo, RelativeLayout cellThreeTwo, RelativeLayout cellFourTwo) {
      this.root = root;
      this.cellOne = cellRow2;
      this.cellTwo = cellRow1;
      this.cellThree = cellOneTwo;
      this.cellFour = cellTwoTwo;
      this.cellFive = cellThreeTwo;
      this.cellSix = cellFourTwo;
   }
}
