/*
 * Stand-in for SVGAPlayer's animation callback, under the shrunk name the app imports: every event
 * has an empty default, so that a caller overrides only what it needs.
 */
package app.ui.callback;

public interface c {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
