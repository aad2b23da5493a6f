package com.velnevio.mydefaultpname.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An executor that runs tasks on a shared thread pool.
 */
public final class BackgroundExecutor implements Executor {

    /** The thread pool that runs submitted tasks. */
    private ThreadPoolExecutor threadPool = null;

    /** The amount of time a thread should be kept alive without a task. */
    private static final long keepAliveTime = 120;

    /** The unit of time {@link #keepAliveTime} is given in. */
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /** A queue of tasks to execute. */
    private static final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>();

    /** The default instance. */
    public static BackgroundExecutor instance = new BackgroundExecutor();

    /**
     * Create a BackgroundExecutor and set its {@link #threadPool}.
     */
    private BackgroundExecutor() {
        // All three core threads run first; after that, tasks wait in the unbounded workQueue
        // rather than starting threads up to the maximum of 5. workQueue is static, so it belongs
        // to the one pool the private constructor builds for instance.
        threadPool = new ThreadPoolExecutor(3, 5,
                keepAliveTime, keepAliveUnit, workQueue);
    }

    @Override
    public final void execute(Runnable r) {
        // Rejects null here with an IllegalArgumentException instead of passing it on to the pool.
        if (r == null) {
            throw new IllegalArgumentException("Runnable to execute can't be null");
        }

        // submit wraps r in a Future that is dropped here, so an exception thrown by r stays in
        // that Future and never reaches the caller or the thread's uncaught-exception handler.
        threadPool.submit(r);
    }

}
