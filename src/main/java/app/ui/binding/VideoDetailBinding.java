/*
 * Immutable holder for a video detail screen: an EmptyControlVideo, nested ContainerBinding and
 * LabelBinding blocks, four LoadingImage views, SVGA animation and several avatar, icon and text
 * views. Twenty-five final fields are each set once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dralavia.app.home.gsyvideo.EmptyControlVideo;
import com.dralavia.app.view.LoadingImage;
import com.opensource.svgaplayer.SVGAImageView;

public final class VideoDetailBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final EmptyControlVideo video;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ContainerBinding headerBlock;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LoadingImage loadingA;

    @NonNull
    public final LoadingImage loadingB;

    @NonNull
    public final TextView text;

    @NonNull
    public final LabelBinding label;

    @NonNull
    public final RoundedImageView avatarB;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final TextView textB;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final TextView textC;

    @NonNull
    public final LoadingImage loadingC;

    @NonNull
    public final LoadingImage loadingD;

    @NonNull
    public final TextView textD;

    @NonNull
    public final RoundedImageView avatarC;

    @NonNull
    public final ImageView imageC;

    @NonNull
    public final TextView textE;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatTextView appText;

    /**
     * Many arguments share a type, four LoadingImage and three RoundedImageView among them, so
     * swapping two still compiles; callers must keep the declared order.
     */
    public VideoDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView title,
        @NonNull EmptyControlVideo video,
        @NonNull AppCompatImageView image,
        @NonNull ContainerBinding headerBlock,
        @NonNull ConstraintLayout actionsLayout,
        @NonNull ConstraintLayout likeAndStar,
        @NonNull RoundedImageView avatar,
        @NonNull ImageView trophy,
        @NonNull RelativeLayout countLayout,
        @NonNull ImageView leftImage,
        @NonNull LinearLayout rightLinear,
        @NonNull LoadingImage loadingA,
        @NonNull LoadingImage loadingB,
        @NonNull TextView viewCount,
        @NonNull LabelBinding itemBlock,
        @NonNull RoundedImageView movieCover,
        @NonNull ImageView trophyB,
        @NonNull TextView top10Text,
        @NonNull ImageView imageView,
        @NonNull SVGAImageView likeIcon,
        @NonNull TextView likeText,
        @NonNull LoadingImage loadingC,
        @NonNull LoadingImage loadingD,
        @NonNull TextView starText,
        @NonNull RoundedImageView starThumb,
        @NonNull ImageView starIcon,
        @NonNull TextView earningsText,
        @NonNull FrameLayout frame,
        @NonNull LinearLayout linearLayout,
        @NonNull AppCompatTextView appText)
    {
        // rootLayout keeps the root view; title, video, image, headerBlock and avatar take
        // same-named arguments.
        this.rootLayout=rootView;
        this.title=title;
        this.video=video;
        this.image=image;
        this.headerBlock=headerBlock;
        this.avatar=avatar;
        // relativeLayout takes countLayout.
        this.relativeLayout=countLayout;
        this.loadingA=loadingA;
        this.loadingB=loadingB;
        // text takes viewCount, label takes itemBlock, avatarB takes movieCover, imageB takes
        // trophyB and textB takes top10Text.
        this.text=viewCount;
        this.label=itemBlock;
        this.avatarB=movieCover;
        this.imageB=trophyB;
        this.textB=top10Text;
        // svgaImage takes likeIcon and textC takes likeText.
        this.svgaImage=likeIcon;
        this.textC=likeText;
        this.loadingC=loadingC;
        this.loadingD=loadingD;
        // textD takes starText, avatarC takes starThumb, imageC takes starIcon and textE takes
        // earningsText.
        this.textD=starText;
        this.avatarC=starThumb;
        this.imageC=starIcon;
        this.textE=earningsText;
        this.frame=frame;
        this.linearLayout=linearLayout;
        this.appText=appText;
    }
}
