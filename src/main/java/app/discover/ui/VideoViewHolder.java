/*
 * Row holder for a discover video item. It looks up its DiscoverCoverVideo player by id when
 * constructed and keeps a d.w.a.d.a instance beside it.
 */
package app.discover.ui;

import android.view.View;

import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo;
import com.videochat.zokapro.R;

import app.recycler.ViewHolder;

/*
 * 视频播放
 * */
public class VideoViewHolder extends ViewHolder {

    public final d.w.a.d.a optionBuilder = new d.w.a.d.a();    public DiscoverCoverVideo player;

    public VideoViewHolder(View itemView) {
        super(itemView);

        // The cast needs the view with id video_player in the row layout to be a
        // DiscoverCoverVideo.
        this.player = (DiscoverCoverVideo) this.findView(R.id.video_player);

    }

}
