/*
 * Immutable holder for an ImageView and a title TextView under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding
{
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    public ImageTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView image,
        @NonNull TextView title)
    {
        this.image=image;
        this.title=title;
    }

}
