/*
 * Holds one process-wide executor used as the Rx background scheduler. Its queue is unbounded, so
 * queued tasks wait for the 8 core threads instead of the pool growing toward 20.
 */
package app.core.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static ExecutorService backgroundExecutor =
            new ThreadPoolExecutor(8, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
}
