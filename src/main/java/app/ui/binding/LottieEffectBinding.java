package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieEffectBinding {
   public final TextView captionText;
   public final View dividerFour;
   public final View dividerOne;
   public final View dividerThree;
   public final View dividerTwo;
   public final LottieAnimationView lottieFirst;
   public final LottieAnimationView lottieFourth;
   public final LottieAnimationView lottieSecond;
   public final LottieAnimationView lottieThird;
   public final View root;

   /**
    * Dividers are stored in reverse: divider4 goes to dividerOne and divider1 to dividerFour. The
    * four Lottie views keep their order. bottomRow is not kept.
    */
   public LottieEffectBinding(View root, ConstraintLayout bottomRow, LottieAnimationView lottieImage1, LottieAnimationView lottieImage2, LottieAnimationView lottieImage3, LottieAnimationView lottieImage4, View divider4, View divider3, View divider2, View divider1, TextView textOption) {
      this.root = root;
      this.lottieFirst = lottieImage1;
      this.lottieSecond = lottieImage2;
      this.lottieThird = lottieImage3;
      this.lottieFourth = lottieImage4;
      this.dividerOne = divider4;
      this.dividerTwo = divider3;
      this.dividerThree = divider2;
      this.dividerFour = divider1;
      this.captionText = textOption;
   }
}
