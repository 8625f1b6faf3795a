/*
 * Immutable holder for a NestedScrollView and an ImageView, set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class ScrollBinding
{
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView image;

    public ScrollBinding(NestedScrollView scrollView, ImageView image)
    {
        this.scrollView=scrollView;
        this.image=image;
    }
}
