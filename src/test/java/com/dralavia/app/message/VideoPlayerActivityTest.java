/*
 * Opens VideoPlayerActivity with a "url" extra and checks playback through Robolectric's
 * ShadowMediaPlayer. A url registered with media info must end up playing, and an unregistered one
 * must not.
 */
package com.dralavia.app.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoPlayerActivityTest {

    /**
     * After setup, the main looper is idled so posted work, such as preparing the player, runs
     * before the caller checks its state.
     */
    private VideoPlayerActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("url", url);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aVideoMessagePlaysOnceThePlayerIsPreparedAndAnUnplayableOneDoesNot() {
        String url = "http://127.0.0.1/media/message.mp4";
        // The url is registered with a 5000 ms duration and no preparation delay, so the player is
        // prepared during the idle in open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertTrue(open(url).binding.videoPlayer.isInPlayingState());

        // No media info is registered for this url, so the shadow player cannot prepare it and it
        // must not be playing.
        assertFalse(open("http://127.0.0.1/media/missing.mp4").binding.videoPlayer.isInPlayingState());
    }
}
