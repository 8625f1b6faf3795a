package app.account;

import com.dralavia.app.main.MainActivity;

import io.reactivex.functions.Function;

/**
 * Maps a Long to that value plus one, so 4 becomes 5. Input that is not a Long throws
 * ClassCastException.
 */
public class CountIncrementer implements Function {
    public CountIncrementer(MainActivity activity) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        return (Long) o + 1;
    }
}
