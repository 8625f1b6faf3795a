/*
 * Immutable holder for a form with two AppCompatEditText fields, an image, four LinearLayout
 * sections, a CardView and two AppCompatRadioButton options, under a LinearLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

public final class FormBinding
{
    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatEditText editB;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linearA;

    @NonNull
    public final LinearLayout linearB;

    @NonNull
    public final LinearLayout linearC;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout linearD;

    @NonNull
    public final AppCompatRadioButton radioA;

    @NonNull
    public final AppCompatRadioButton radioB;

    /**
     * Each field takes the argument of the same name; the four LinearLayout and the paired edit
     * and radio arguments share types, so their order is not checked by the compiler.
     */
    public FormBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatEditText editA,
        @NonNull AppCompatEditText editB,
        @NonNull ImageView image,
        @NonNull LinearLayout linearA,
        @NonNull LinearLayout linearB,
        @NonNull LinearLayout linearC,
        @NonNull CardView card,
        @NonNull LinearLayout linearD,
        @NonNull AppCompatRadioButton radioA,
        @NonNull AppCompatRadioButton radioB)
    {
        this.editA=editA;
        this.editB=editB;
        this.image=image;
        this.linearA=linearA;
        this.linearB=linearB;
        this.linearC=linearC;
        this.card=card;
        this.linearD=linearD;
        this.radioA=radioA;
        this.radioB=radioB;
    }

}
