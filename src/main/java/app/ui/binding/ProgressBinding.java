/*
 * Holds an icon, a progress bar and the frame around it from a LinearLayout-based loading layout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class ProgressBinding {
   public final ImageView iconView;
   public final ProgressBar progressBar;
   public final FrameLayout frameLayout;

   /**
    * iconView takes avatarImage, frameLayout takes progressFrame and progressBar takes
    * loadingProgress.
    */
   public ProgressBinding(LinearLayout root,
                          ImageView avatarImage,
                          FrameLayout progressFrame,
                          ProgressBar loadingProgress) {
      this.iconView = avatarImage;
      this.frameLayout = progressFrame;
      this.progressBar = loadingProgress;
   }

}
