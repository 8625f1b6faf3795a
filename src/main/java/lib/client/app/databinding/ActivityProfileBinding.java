/*
 * Holds a profile screen's views in public final fields, so callers reach each view directly
 * without lookups. Each row is a RelativeLayout, and its value is a TextView that shares the row's
 * name suffix. Beside them sit an arrow image, a rounded avatar image and a list.
 */
package lib.client.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/** The views of the profile screen (activity_profile), as ProfileActivity binds them. */
public final class ActivityProfileBinding {
    public final LinearLayout root;
    public final ImageView arrow;
    public final RoundedImageView ivUserAvatar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlAge;
    public final RelativeLayout rlGender;
    public final RelativeLayout rlIntroduction;
    public final RelativeLayout rlLocation;
    public final RelativeLayout rlNickName;
    public final RelativeLayout rlPortrait;
    public final TextView tvAge;
    public final TextView tvGender;
    public final TextView tvIntroduction;
    public final TextView tvLocation;
    public final TextView tvNickName;
    public final TextView tvText4;

    /**
     * Stores every argument as given and neither looks views up nor checks for null. Whoever
     * builds the binding must pass the matching views in this parameter order, since several share
     * a type and a swap would compile unnoticed.
     */
    public ActivityProfileBinding(LinearLayout root, ImageView arrow, RoundedImageView ivUserAvatar, RecyclerView recyclerView,
            RelativeLayout rlAge, RelativeLayout rlGender, RelativeLayout rlIntroduction, RelativeLayout rlLocation,
            RelativeLayout rlNickName, RelativeLayout rlPortrait, TextView tvAge, TextView tvGender,
            TextView tvIntroduction, TextView tvLocation, TextView tvNickName, TextView tvText4) {
        this.root = root;
        this.arrow = arrow;
        this.ivUserAvatar = ivUserAvatar;
        this.recyclerView = recyclerView;
        this.rlAge = rlAge;
        this.rlGender = rlGender;
        this.rlIntroduction = rlIntroduction;
        this.rlLocation = rlLocation;
        this.rlNickName = rlNickName;
        this.rlPortrait = rlPortrait;
        this.tvAge = tvAge;
        this.tvGender = tvGender;
        this.tvIntroduction = tvIntroduction;
        this.tvLocation = tvLocation;
        this.tvNickName = tvNickName;
        this.tvText4 = tvText4;
    }
}
