/*
 * Immutable holder for a ConstraintLayout root with left and right buttons, a LinearLayout and two
 * image and text pairs.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonsBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final LinearLayout buttonLinear;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    /**
     * The root view is kept as rootLayout; every other field takes the argument of the same name,
     * with images A and B before texts A and B, and the same-typed pairs compile even if swapped.
     */
    public ButtonsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button leftButton,
        @NonNull Button rightButton,
        @NonNull LinearLayout buttonLinear,
        @NonNull ImageView imageA,
        @NonNull ImageView imageB,
        @NonNull TextView textA,
        @NonNull TextView textB)
    {
        this.rootLayout=rootView;
        this.leftButton=leftButton;
        this.rightButton=rightButton;
        this.buttonLinear=buttonLinear;
        this.imageA=imageA;
        this.imageB=imageB;
        this.textA=textA;
        this.textB=textB;
    }

}
