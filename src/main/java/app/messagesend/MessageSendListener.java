/*
 * Marker interface with no methods; ChatSendCallback casts it to ChatActivity.ChatSendListener.
 */
package app.messagesend;

public interface MessageSendListener {
}
