/*
 * Takes the AnchorData response and writes straight into the AnchorHomeActivity's bindings and its
 * shared fields anchorName, likeCount, isLiked and albumAdapter. onSuccess checks the answer first
 * and hands a bad one to onFailure, which touches only contentLinear. Both horizontal lists go
 * through showList with an AlbumVideoAdapter. The photos are wrapped as AlbumVideoBean items
 * carrying only an image, so one adapter type serves videos and pictures alike.
 */
package app.anchor.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AlbumBean;
import com.dralavia.app.entity.AlbumVideoBean;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.entity.AnchorData;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.home.PhotoPreviewActivity;
import com.videochat.zokapro.R;

import java.util.ArrayList;

import app.bootstrap.Analytics;
import app.core.image.ImageLoader;
import app.discover.ui.AlbumVideoAdapter;
import app.network.BaseObserver;

/**
 * Fills the anchor's profile from /v1/user/profile: details, like state, the album videos (a tap
 * plays one in the main player) and the photos (a tap opens the photo preview). A failure shows
 * the status view.
 */
public class AnchorInfoCallback extends BaseObserver<AnchorData> {

    /**
     * The screen whose views and fields every callback writes to, held for as long as this
     * observer lives.
     */
    public final AnchorHomeActivity activity;

    public AnchorInfoCallback(AnchorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<AnchorData> response) {
        // A non-success code, a missing body or a missing anchor all count as failure. onFailure
        // gets null because no exception was thrown.
        if (!response.isSuccess() || response.getData() == null || response.getData().getAnchor() == null) {
            onFailure(null);
            return;
        }
        AnchorData data = response.getData();
        AnchorBean anchor = data.getAnchor();
        // The content views are made visible only on this success path.
        activity.mainBinding.scrollView.setVisibility(View.VISIBLE);
        activity.mainBinding.topLinear.setVisibility(View.VISIBLE);
        ImageLoader.loadWithOptionsId(activity, anchor.getAvatar(), activity.contentBinding.ivAnchorAvatar, R.drawable.shape_placeholder);
        ImageLoader.loadWithOptionsId(activity, anchor.getCountry_icon(), activity.contentBinding.ivCountry, R.drawable.shape_placeholder);
        activity.anchorName = anchor.getNickname();
        activity.contentBinding.tvAnchorName.setText(anchor.getNickname());
        activity.contentBinding.tvAge.setText(Analytics.formatBirthday(anchor.getBirthday()));
        activity.contentBinding.tvCountryName.setText(anchor.getCountry_name());
        // The two values are joined as they are, so 170 and 50 give "170 / 50", with no units
        // added.
        activity.contentBinding.tvHeightWeight.setText(anchor.getHeight() + " / " + anchor.getWeight());
        activity.contentBinding.tvOnline.setText(anchor.getOnline() == 1 ? R.string.online : R.string.offline);
        activity.mainBinding.descText.setText(activity.getString(R.string.call_price, String.valueOf(anchor.getPrice())));
        activity.albumBinding.textView.setText(anchor.getIntroduction());
        // Without a profile, likeCount keeps the value the activity already held and the
        // connection rate keeps its old text. The like count text below is still set from
        // likeCount.
        if (data.getProfile() != null) {
            activity.likeCount = data.getProfile().getLike();
            activity.contentBinding.tvConnectionRate.setText(data.getProfile().getConn_rate() + "%");
        }
        activity.contentBinding.likeCountText.setText(String.valueOf(activity.likeCount));
        // A checkLike of 1 means liked. Any other value, 0 included, clears isLiked.
        activity.isLiked = data.getCheckLike() == 1;

        ArrayList<AlbumVideoBean> videos = anchor.getAlbumVideo();
        // Each response builds a new adapter and stores it on the activity, replacing any earlier
        // one.
        activity.albumAdapter = new AlbumVideoAdapter(activity);
        activity.albumAdapter.listener = (position, video) -> activity.playVideo(video.getVideo(), position);
        // This list is looked up by id from rootLayout. showList still sets it up when videos is
        // null, leaving it empty.
        showList(activity.mainBinding.rootLayout.findViewById(R.id.albumRecyclerView), activity.albumAdapter, videos);
        if (videos != null && !videos.isEmpty()) {
            // The first video starts at once at position 0. With no videos nothing plays.
            activity.playVideo(videos.get(0).getVideo(), 0);
        }

        ArrayList<AlbumBean> albums = data.getAlbums();
        // When albums is null the photo list gets no adapter at all. An empty list gets an empty
        // adapter.
        if (albums != null) {
            // One wrapper is built per album entry, in order. For example, album entries A, B and
            // C become photos 0, 1 and 2.
            ArrayList<AlbumVideoBean> photos = new ArrayList<>();
            for (AlbumBean album : albums) {
                AlbumVideoBean photo = new AlbumVideoBean();
                photo.setImg(album.resource);
                photos.add(photo);
            }
            AlbumVideoAdapter photoAdapter = new AlbumVideoAdapter(activity);
            photoAdapter.listener = (position, photo) -> {
                Intent intent = new Intent(activity, PhotoPreviewActivity.class);
                // The preview gets the original AlbumBean list rather than the wrappers. Because
                // the wrappers keep the album order, the tapped position indexes the same entry
                // there.
                intent.putParcelableArrayListExtra("album", albums);
                intent.putExtra("albums_unlock", data.isAlbums_unlock());
                intent.putExtra("anchorId", activity.anchorId);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            };
            showList(activity.contentBinding.rcAnchorImg, photoAdapter, photos);
        }
    }

    private void showList(RecyclerView list, AlbumVideoAdapter adapter, ArrayList<AlbumVideoBean> items) {
        // Every list scrolls horizontally, and false keeps the items in normal rather than
        // reversed order.
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        if (items != null) {
            // Items are appended, and both adapters are freshly built, so each list holds only
            // this response.
            adapter.addAll(items);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only contentLinear is shown, while scrollView and topLinear keep their visibility. e is
        // never read, so the null passed from onSuccess does no harm.
        activity.mainBinding.contentLinear.setVisibility(View.VISIBLE);
    }
}
