/*
 * Callback contract for a stored message being updated or removed, for a full clear, and for peer
 * changes.
 */
package app.rtc.event;

import com.dralavia.app.database.entity.MessageRecord;

public interface ChatEventListener {
    void onCleared();

    void onMessageRemoved(MessageRecord messageRecord);

    void onMessageUpdated(MessageRecord messageRecord);

    void onPeerChanged(String peerId);
}
