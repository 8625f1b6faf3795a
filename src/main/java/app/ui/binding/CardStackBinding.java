/*
 * Immutable holder for a CardStackView and a MultipleView inside a RelativeLayout root, each field
 * set once from the constructor argument of the same name.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.library.common.view.MultipleView;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class CardStackBinding
{
    @NonNull
    public final CardStackView cardStack;

    @NonNull
    public final MultipleView multipleView;

    public CardStackBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CardStackView cardStack,
        @NonNull MultipleView multipleView,
        @NonNull RelativeLayout linearLayout)
    {
        this.cardStack=cardStack;
        this.multipleView=multipleView;
    }
}
