/*
 * Callback pair for a two-choice prompt: one confirm, one cancel.
 */
package app.call;

public interface ActionCallback {
    void onConfirm();
    void onCancel();
}
