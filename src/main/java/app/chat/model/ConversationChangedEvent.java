/*
 * Carries no data; its type alone tells listeners conversations changed.
 */
package app.chat.model;

public class ConversationChangedEvent {
}
