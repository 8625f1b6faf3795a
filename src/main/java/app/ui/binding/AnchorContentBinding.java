/*
 * Holds the anchor profile's content views as final fields, so callers reach them without
 * findViewById. The constructor only stores what it is given. Every view comes from whoever builds
 * the binding, and none is looked up or checked for null here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo;
import com.dralavia.app.home.gsyvideo.EmptyControlVideo;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The anchor profile's content views. The call icon is the upgrade button, the like row the like
 * button with its Lottie icon; the main player's card shows while a video plays, the avatar block
 * otherwise.
 */
public final class AnchorContentBinding {
    public final View rootLayout;
    public final ConstraintLayout placeholderView;
    public final CardView playerContainer;
    public final RoundedImageView ivAnchorAvatar;
    public final RoundedImageView ivCountry;
    public final ImageView upgradeButton;
    public final LinearLayout likeButton;
    public final LottieAnimationView likeIcon;
    public final RecyclerView rcAnchorImg;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlVideoRoot;
    public final TextView tvAge;
    public final TextView tvAnchorName;
    public final TextView tvConnectionRate;
    public final TextView tvCountryName;
    public final TextView tvHeightWeight;
    public final TextView likeCountText;
    public final TextView tvOnline;
    /**
     * One of the two CardViews stored here; the other is playerContainer, passed in as
     * cvMainPlayer.
     */
    public final CardView videoContainer;
    public final DiscoverCoverVideo coverVideoPlayer;
    public final EmptyControlVideo mainVideoPlayer;

    /**
     * Several parameters are stored under other names: clAnchorAvatar becomes placeholderView,
     * cvMainPlayer becomes playerContainer, ivVideoCall becomes upgradeButton, llLikeView becomes
     * likeButton and lottieView becomes likeIcon. Likewise tvLikeCount becomes likeCountText,
     * videoPlayer becomes coverVideoPlayer and videoPlayerMain becomes mainVideoPlayer. Arguments
     * are positional and many share a type: two RoundedImageViews, two RelativeLayouts, two
     * CardViews and seven TextViews. Swapping two of the same type at a call site still compiles
     * and silently binds the wrong view.
     */
    public AnchorContentBinding(View rootLayout, ConstraintLayout clAnchorAvatar, CardView cvMainPlayer,
            RoundedImageView ivAnchorAvatar, RoundedImageView ivCountry, ImageView ivVideoCall, LinearLayout llLikeView,
            LottieAnimationView lottieView, RecyclerView rcAnchorImg, RelativeLayout rlContainer, RelativeLayout rlVideoRoot,
            TextView tvAge, TextView tvAnchorName, TextView tvConnectionRate, TextView tvCountryName,
            TextView tvHeightWeight, TextView tvLikeCount, TextView tvOnline, CardView videoContainer,
            DiscoverCoverVideo videoPlayer, EmptyControlVideo videoPlayerMain) {
        this.rootLayout = rootLayout;
        this.placeholderView = clAnchorAvatar;
        this.playerContainer = cvMainPlayer;
        this.ivAnchorAvatar = ivAnchorAvatar;
        this.ivCountry = ivCountry;
        this.upgradeButton = ivVideoCall;
        this.likeButton = llLikeView;
        this.likeIcon = lottieView;
        this.rcAnchorImg = rcAnchorImg;
        this.rlContainer = rlContainer;
        this.rlVideoRoot = rlVideoRoot;
        this.tvAge = tvAge;
        this.tvAnchorName = tvAnchorName;
        this.tvConnectionRate = tvConnectionRate;
        this.tvCountryName = tvCountryName;
        this.tvHeightWeight = tvHeightWeight;
        this.likeCountText = tvLikeCount;
        this.tvOnline = tvOnline;
        this.videoContainer = videoContainer;
        this.coverVideoPlayer = videoPlayer;
        this.mainVideoPlayer = videoPlayerMain;
    }
}
