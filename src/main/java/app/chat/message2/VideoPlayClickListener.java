/*
 * Opens the video player screen for a chat video when it is tapped.
 */
package app.chat.message2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dralavia.app.message.VideoPlayerActivity;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final String url;

    public VideoPlayClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // A null or empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            Context context = adapter.context;
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
