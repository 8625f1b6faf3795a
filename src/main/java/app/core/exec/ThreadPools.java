/*
 * Lazily creates executors, caches them in static fields and guards every pool with one shared
 * lock. getExecutor maps a type code to a pool. Any pool found shut down is replaced on the next
 * request, so callers may shut a pool down and ask again.
 */
package app.core.exec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPools {

    public static ExecutorService cachedPool = null;
    public static ExecutorService singlePool = null;

    public static ExecutorService fixedPool = null;
    public static ExecutorService fixedPool2 = null;
    public static ExecutorService fixedPool3 = null;

    public static ScheduledExecutorService scheduledPool = null;

    /**
     * One monitor for all pools, so creating one pool briefly blocks requests for the others.
     */
    public static Object lock = new Object();

    /** 按类型获取线程池：0缓存，1/3/4固定3线程，5定时，其余单线程；已关闭时重新创建 */
    public static ExecutorService getExecutor(final int type) {
        // getExecutor(2), like any unlisted code, returns the same pool as getSingleExecutor.
        if (type == 0)
            synchronized (lock) {
                if (cachedPool == null || cachedPool.isShutdown())
                    cachedPool = Executors.newCachedThreadPool();
                return cachedPool;
            }
        else if (type == 1) {
            synchronized (lock) {
                // Codes 1, 3 and 4 each have a separate three-thread pool, so tasks queued on one
                // do not wait behind another's.
                if (fixedPool == null || fixedPool.isShutdown())
                    fixedPool = Executors.newFixedThreadPool(3);
                return fixedPool;
            }
        } else if (type == 3) {
            synchronized (lock) {
                if (fixedPool2 == null || fixedPool2.isShutdown())
                    fixedPool2 = Executors.newFixedThreadPool(3);
                return fixedPool2;
            }
        } else if (type == 4) {
            synchronized (lock) {
                if (fixedPool3 == null || fixedPool3.isShutdown()) {
                    fixedPool3 = Executors.newFixedThreadPool(3);
                }
                return fixedPool3;
            }
        } else if (type == 5) {
            // The scheduled pool is returned as a plain ExecutorService, so callers must call
            // getScheduledExecutor to schedule tasks.
            return getScheduledExecutor();
        } else
            return getSingleExecutor();
    }

    public static ExecutorService getSingleExecutor() {
        synchronized (lock) {
            if (singlePool == null || singlePool.isShutdown())
                singlePool = Executors.newSingleThreadExecutor();
            return singlePool;
        }
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        synchronized (lock) {
            if (scheduledPool == null || scheduledPool.isShutdown())
                scheduledPool = Executors.newScheduledThreadPool(1);
            return scheduledPool;
        }
    }

}
