/*
 * Plays and stops voice messages. One MediaPlayer is shared in Analytics.mediaPlayer, and
 * adapter.selectedIndex marks the playing row, with -1 meaning none. When playback ends normally,
 * VoicePlaybackCompletionListener resets the row.
 */
package app.chat.message2;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.bootstrap.Analytics;
import app.chat.audio.PlayerErrorListener;

import com.dralavia.app.database.entity.MessageRecord;
import com.videochat.zokapro.R;

public final class VoicePlayClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final int position;
    public final MessageRecord message;
    public final ImageView imageView;
    public final String path;

    public VoicePlayClickListener(ChatMessageAdapter adapter, int position, MessageRecord message, ImageView imageView, String path) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        // stop whatever is playing; tapping the item that is playing only stops it
        if (adapter.selectedIndex >= 0) {
            if (Analytics.mediaPlayer != null) {
                Analytics.mediaPlayer.release();
                Analytics.mediaPlayer = null;
            }
            // Refreshes the previously playing row with an empty payload so it stops its
            // animation. If row 3 is playing and row 5 is tapped, row 3 is refreshed and row 5
            // starts. Tapping row 3 again only stops it.
            adapter.notifyItemChanged(adapter.selectedIndex, "");
            if (adapter.selectedIndex == position) {
                adapter.selectedIndex = -1;
                return;
            }
        }
        adapter.selectedIndex = position;
        if (adapter.currentUserId.equals(message.getSender_id())) {
            // The sender decides the animation side. The cast below requires these backgrounds to
            // be animation lists.
            imageView.setBackgroundResource(R.drawable.voice_play_me);
        } else {
            imageView.setBackgroundResource(R.drawable.voice_play_other);
        }

        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        animation.start();

        VoicePlaybackCompletionListener listener = new VoicePlaybackCompletionListener(adapter, animation, message, imageView);
        // After the stop branch above the player is null, so a new one is made. reset() is reached
        // when a player survives from a natural completion, since the completion listener does not
        // release it.
        if (Analytics.mediaPlayer == null) {
            Analytics.mediaPlayer = new MediaPlayer();
            Analytics.mediaPlayer.setOnErrorListener(new PlayerErrorListener());
        } else {
            Analytics.mediaPlayer.reset();
        }
        try {
            Analytics.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The completion listener is set before playback starts, so a short clip cannot finish
            // without it.
            Analytics.mediaPlayer.setOnCompletionListener(listener);
            Analytics.mediaPlayer.setDataSource(path);
            // prepare() is synchronous and blocks this thread until the file is ready. Any failure
            // here is logged and the row leaves the playing state.
            Analytics.mediaPlayer.prepare();
            Analytics.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            animation.stop();
            // Clearing the selection and refreshing the row puts it back in its idle state after a
            // failure.
            adapter.selectedIndex = -1;
            adapter.notifyItemChanged(position, "");
        }
    }
}
