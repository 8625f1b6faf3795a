package d.w.a.h;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Stand-in for GSYVideoPlayer's system player manager under its shrunk name: plays through
 * android.media.MediaPlayer.
 */
public class d_2 {
    public MediaPlayer mediaPlayer;

    public void start(String url, boolean looping, Surface surface, MediaPlayer.OnPreparedListener prepared,
                      MediaPlayer.OnCompletionListener completed, MediaPlayer.OnErrorListener failed) throws Exception {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(prepared);
        mediaPlayer.setOnCompletionListener(completed);
        mediaPlayer.setOnErrorListener(failed);
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
