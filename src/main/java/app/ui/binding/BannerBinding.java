/*
 * Holds the four views of a banner layout and builds itself from an inflated root by looking each
 * one up by ID. bind checks the IDs in a fixed order and stops at the first view it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videochat.zokapro.R;

public final class BannerBinding
{
    @NonNull
    public final RelativeLayout bannerLayout;

    @NonNull
    public final ImageView topPic;

    @NonNull
    public final TextView introduction;

    @NonNull
    public final TextView title;

    public BannerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout bannerLayout,
        @NonNull ImageView topPic,
        @NonNull TextView introduction,
        @NonNull TextView title)
    {
        this.bannerLayout=bannerLayout;
        this.topPic=topPic;
        this.introduction=introduction;
        this.title=title;
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView)
    {
        // id always holds the ID being looked up, so after a break it names the view that was
        // missing.
        int id;

        // Each failed lookup breaks out of this labeled block; reaching its end means all four
        // views were found.
        missingId:
        {
            id=R.id.ll_banner;

            RelativeLayout bannerLayout=rootView.findViewById(id);
            if(bannerLayout==null)
                break missingId;

            id=R.id.topPic;

            ImageView topPic=rootView.findViewById(id);
            if(topPic==null)
                break missingId;

            id=R.id.tv_introduction;

            TextView introduction=rootView.findViewById(id);
            if(introduction==null)
                break missingId;

            id=R.id.tv_title;

            TextView title=rootView.findViewById(id);
            if(title==null)
                break missingId;

            return new BannerBinding((RelativeLayout)rootView,bannerLayout,
                topPic,introduction,title);
        }

        // getResourceName turns the numeric ID into a name in package:type/entry form, ending in
        // id/tv_title for the title view, for the exception message.
        String missingId1=rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: "
            .concat(missingId1));
    }

}
