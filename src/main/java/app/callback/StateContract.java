package app.callback;

/** What a list screen is told of a load: the data, then resume (empty), reset (done) or finish (failed). */
public interface StateContract<T> {
    void setData(T data);

    void resume();

    default void reset() {
    }

    void finish();
}
