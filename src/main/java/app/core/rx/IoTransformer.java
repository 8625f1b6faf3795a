/*
 * Runs both the subscription and the delivery of emissions on the shared background executor, so
 * neither the upstream work nor the downstream observers run on the main thread.
 */
package app.core.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class IoTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.from(ThreadPools.backgroundExecutor))
                .observeOn(Schedulers.from(ThreadPools.backgroundExecutor));
    }
}
