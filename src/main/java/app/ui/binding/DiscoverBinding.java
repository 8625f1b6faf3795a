/*
 * Immutable holder for the views of a discover screen: a title, an SVGA animation, a refreshable
 * RecyclerView, a script options view and a DiscoverCoverVideo. Fourteen final fields are each set
 * once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo;
import com.dralavia.app.view.ScriptOptionsView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiscoverBinding
{
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout layoutB;

    @NonNull
    public final ScriptOptionsView scriptView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView videoCallImg;

    @NonNull
    public final RelativeLayout layoutC;

    @NonNull
    public final DiscoverCoverVideo coverVideo;

    /**
     * Arguments map by position, not all by name: scriptView takes scriptOptions, videoCallImg
     * takes imageB, and layoutC takes the RelativeLayout passed as layoutD, not the one passed as
     * layoutC. Because six arguments are RelativeLayout, a wrong order still compiles.
     */
    public DiscoverBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView title,
        @NonNull FrameLayout frame,
        @NonNull RelativeLayout linearLayout,
        @NonNull SVGAImageView svgaImage,
        @NonNull RelativeLayout layout,
        @NonNull ImageView image,
        @NonNull RecyclerView recyclerView,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RelativeLayout layoutB,
        @NonNull RelativeLayout layoutC,
        @NonNull ScriptOptionsView scriptOptions,
        @NonNull TextView text,
        @NonNull ImageView imageB,
        @NonNull RelativeLayout layoutD,
        @NonNull CardView card,
        @NonNull DiscoverCoverVideo coverVideo)
    {
        // rootLayout keeps the root view itself.
        this.rootLayout=rootView;
        this.title=title;
        this.frame=frame;
        this.svgaImage=svgaImage;
        this.layout=layout;
        this.image=image;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
        this.layoutB=layoutB;
        this.scriptView=scriptOptions;
        this.text=text;
        this.videoCallImg=imageB;
        this.layoutC=layoutD;
        this.coverVideo=coverVideo;
    }
}
