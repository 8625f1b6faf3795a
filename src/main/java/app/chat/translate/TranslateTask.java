/*
 * Runs one translation on a worker thread and stores the outcome on the message. It sends text to
 * Translator's stub and writes the reply, or the message's own content if the reply is empty or
 * the call throws, into message_translate. It then saves the message when persist is false and
 * calls the callback. Last, it removes the message id from Translator's pendingIds, so the message
 * can be queued again.
 */
package app.chat.translate;

import android.text.TextUtils;

import com.lorretro.go.translate.Translate;
import com.dralavia.app.database.entity.MessageRecord;

import app.chat.conversation.ConversationManager;
import app.locale.LocaleContextWrapper;

// Translates one message and reports back to the Translator that queued it
public final class TranslateTask implements Runnable {
    /**
     * Only this string is sent; the fallbacks copy the message content instead, which may differ.
     */
    public final String text;
    public final MessageRecord message;
    public final boolean persist;
    public final TranslateCallback callback;
    public final Translator translator;

    public TranslateTask(Translator parent, String text, MessageRecord message, boolean persist,
            TranslateCallback cb) {
        this.translator = parent;
        this.text = text;
        this.message = message;
        this.persist = persist;
        this.callback = cb;
    }

    @Override
    public void run() {
        try {
            // The target tag is read when the task runs, not when it was queued.
            Translate.TranslateTextRequest request = Translate.TranslateTextRequest.newBuilder()
                    .setText(text)
                    .setTarget(LocaleContextWrapper.getLanguageTag())
                    .build();
            Translate.TranslateTextResponse response = translator.stub.translateText(request);
            if (response != null && !TextUtils.isEmpty(response.getText())) {
                message.setMessage_translate(response.getText());
            } else {
                // Keep original if translate fails
                message.setMessage_translate(message.getMessage_content());
            }
            if (!persist) {
                ConversationManager.getInstance().saveMessage(message);
            }
            if (callback != null) callback.onComplete();
        } catch (Exception e) {
            // Graceful fallback
            message.setMessage_translate(message.getMessage_content());
            if (!persist) {
                ConversationManager.getInstance().saveMessage(message);
            }
            if (callback != null) callback.onComplete();
        }
        // This runs after the callback, so a callback that re-queues the same message is dropped
        // by translateMessage's pendingIds check.
        translator.pendingIds.remove(message.getMessage_id());
    }
}
