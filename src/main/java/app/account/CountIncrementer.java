/*
 * RxJava mapping function that returns each incoming Long plus one, for example 4 becomes 5.
 */
package app.account;

import com.dralavia.app.main.MainActivity;

import io.reactivex.functions.Function;

public class CountIncrementer implements Function<Long, Long> {
    public CountIncrementer(MainActivity activity) {
    }

    @Override
    public Long apply(Long o) throws Exception {
        return o + 1;
    }
}
