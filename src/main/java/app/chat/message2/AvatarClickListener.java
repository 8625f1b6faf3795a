/*
 * Opens the sender's profile when a message avatar is tapped, with the source "profile_msg".
 */
package app.chat.message2;

import android.view.View;

import app.bootstrap.Analytics;

import com.dralavia.app.database.entity.MessageRecord;

public final class AvatarClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final MessageRecord message;

    public AvatarClickListener(ChatMessageAdapter adapter, MessageRecord message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Precondition: the sender id must be numeric, or parseInt throws NumberFormatException.
        Analytics.openProfile(adapter.context, Integer.parseInt(message.getSender_id()), "profile_msg", true);
    }
}
