package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieEffectBinding {
   public final TextView tvUnreadCount;
   public final View rlMine;
   public final View rlConstellation;
   public final View rlMessage;
   public final View rlHome;
   public final LottieAnimationView lottieFirst;
   public final LottieAnimationView lottieFourth;
   public final LottieAnimationView lottieSecond;
   public final LottieAnimationView lottieThird;
   public final View root;

   /**
    * The four tab rows are kept under the names of their views, divider4 as rlConstellation and divider1 as rlMine. The
    * four Lottie views keep their order. bottomRow is not kept.
    */
   public LottieEffectBinding(View root, ConstraintLayout bottomRow, LottieAnimationView lottieImage1, LottieAnimationView lottieImage2, LottieAnimationView lottieImage3, LottieAnimationView lottieImage4, View divider4, View divider3, View divider2, View divider1, TextView textOption) {
      this.root = root;
      this.lottieFirst = lottieImage1;
      this.lottieSecond = lottieImage2;
      this.lottieThird = lottieImage3;
      this.lottieFourth = lottieImage4;
      this.rlConstellation = divider4;
      this.rlHome = divider3;
      this.rlMessage = divider2;
      this.rlMine = divider1;
      this.tvUnreadCount = textOption;
   }
}
