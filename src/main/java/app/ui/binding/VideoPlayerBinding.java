/*
 * Keeps the StandardGSYVideoPlayer of a ConstraintLayout-based layout so callers can control
 * playback through one field.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoPlayerBinding {
   public final StandardGSYVideoPlayer videoPlayer;

   public VideoPlayerBinding(ConstraintLayout root, StandardGSYVideoPlayer player) {
      this.videoPlayer = player;
   }
}
