/*
 * Subscribes upstream on the shared background executor and delivers emissions on the Android main
 * thread, so results can update views directly.
 */
package app.core.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainThreadTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.from(ThreadPools.backgroundExecutor))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
