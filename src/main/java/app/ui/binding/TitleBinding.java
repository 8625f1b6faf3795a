/*
 * Immutable holder for a RelativeLayout root and three TextViews.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleBinding
{
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    /**
     * textB and textC come after linearLayout2 in the parameter list, and all three texts share a
     * type, so their order is not checked.
     */
    public TitleBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView textA,
        @NonNull LinearLayout linearLayout2,
        @NonNull TextView textB,
        @NonNull TextView textC)
    {
        this.rootLayout=rootView;
        this.textA=textA;
        this.textB=textB;
        this.textC=textC;
    }

}
