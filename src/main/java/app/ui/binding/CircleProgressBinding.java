/*
 * Immutable holder for a circular progress block: a RoundedImageView avatar, a TextView and a
 * CustomCircleProgressBar under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dralavia.app.view.CustomCircleProgressBar;

public final class CircleProgressBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView text;

    @NonNull
    public final CustomCircleProgressBar progressBar;

    /**
     * The root is kept as rootLayout and the other three fields take the arguments of matching
     * name.
     */
    public CircleProgressBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RoundedImageView avatar,
        @NonNull TextView text,
        @NonNull CustomCircleProgressBar progressBar,
        @NonNull AppCompatTextView textView)
    {
        this.rootLayout=rootView;
        this.avatar=avatar;
        this.text=text;
        this.progressBar=progressBar;
    }

}
