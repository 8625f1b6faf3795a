/*
 * Returns a voice message row to its idle state when playback ends. It stops the animation, clears
 * the playing row in the adapter and shows the still image for the sender's side.
 */
package app.chat.message2;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.dralavia.app.database.entity.MessageRecord;
import com.videochat.zokapro.R;

public final class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatMessageAdapter adapter;
    public final AnimationDrawable animation;
    public final MessageRecord message;
    public final ImageView imageView;

    public VoicePlaybackCompletionListener(ChatMessageAdapter adapter, AnimationDrawable animation, MessageRecord message, ImageView imageView) {
        this.adapter = adapter;
        this.animation = animation;
        this.message = message;
        this.imageView = imageView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        animation.stop();
        // The player is not released here. VoicePlayClickListener reuses it on the next tap by
        // calling reset().
        adapter.selectedIndex = -1;
        // Own messages get the "me" still image and all others get the "other" one, matching the
        // animation that VoicePlayClickListener chose.
        if (adapter.currentUserId.equals(message.getSender_id())) {
            imageView.setBackgroundResource(R.drawable.icon_voice_me_03);
        } else {
            imageView.setBackgroundResource(R.drawable.icon_voice_other_03);
        }
    }
}
