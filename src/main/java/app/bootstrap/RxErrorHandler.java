/*
 * Filters errors reported to RxJava before they can crash the app. UndeliverableException is first
 * unwrapped to its cause. IOException and InterruptedException are dropped. NullPointerException,
 * IllegalArgumentException and IllegalStateException go to the current thread's uncaught-exception
 * handler. Any other type is ignored.
 */
package app.bootstrap;

import com.dralavia.app.JannuApp;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;

public class RxErrorHandler implements Consumer<Throwable> {
    public RxErrorHandler(JannuApp application) {
    }

    public void accept(Throwable e) throws Exception {
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }
        if (!(e instanceof IOException) && !(e instanceof InterruptedException)) {
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            } else if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
