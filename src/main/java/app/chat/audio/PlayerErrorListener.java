/*
 * On any playback error it resets the shared Analytics player, not the argument, and returns
 * false.
 */
package app.chat.audio;

import android.media.MediaPlayer;

import app.bootstrap.Analytics;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Analytics.mediaPlayer.reset();
        return false;
    }
}
