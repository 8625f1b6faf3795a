/*
 * Handles the end of a download task for one message's file. On success it records the downloaded
 * path on the message, saves the message through the ConversationManager singleton and notifies
 * the callback if one is set. Whatever the end cause, it then removes channelId from the owner's
 * pendingUploads.
 */
package app.chat.conversation;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.dralavia.app.database.entity.MessageRecord;

import app.rtc.event.ChatEventListener;

import java.io.File;

public class MessageDownloadListener extends DownloadListener2 {
    public final String channelId;
    public final MessageRecord message;
    public final String fileName;
    public final String directory;
    public final ChatEventListener callback;

    @Override
    public void taskStart(DownloadTask task) {

    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception exception) {
        // Errors and cancellations skip the save, so the message keeps its earlier file path.
        if (cause == EndCause.COMPLETED) {
            // The file the task wrote: fileName inside directory, e.g. "/a/b" and "c.amr" give "/a/b/c.amr".
            message.setFile_path(new File(directory, fileName).getPath());
            ConversationManager.getInstance().saveMessage(message);
            if (callback != null) {
                callback.onMessageUpdated(message);
            }
        }

        // This runs for every end cause, so a failed task also clears its pending entry.
        owner.pendingUploads.remove(channelId);
    }

    public MessageDownloadListener(MediaUploader owner, MessageRecord message, String directory, String fileName, ChatEventListener callback, String channelId) {
        this.owner = owner;
        this.message = message;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
        this.channelId = channelId;
    }

    public final MediaUploader owner;
}
