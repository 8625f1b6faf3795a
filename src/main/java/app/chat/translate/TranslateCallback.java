package app.chat.translate;

/**
 * Callback for async translation
 */
public interface TranslateCallback {

  /**
   * Called on the worker thread after the translated or original text has been set on the message,
   * whether or not the request succeeded.
   */
  void onComplete();

}
