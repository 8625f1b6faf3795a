/*
 * Immutable holder pairing a Button with a RecyclerView, each set once by the constructor from
 * views the caller has already found.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding
{
    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    public ButtonListBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button button,
            @NonNull RecyclerView recyclerView)
    {
        this.button=button;
        this.recyclerView=recyclerView;
    }
}
