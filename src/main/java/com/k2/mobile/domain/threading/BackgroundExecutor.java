/*
 * Runs submitted tasks on a small background thread pool and rejects null tasks before they reach
 * it. Each instance owns its own ThreadPoolExecutor, built once in the constructor, and
 * JobThreadFactory supplies its threads.
 */
package com.k2.mobile.domain.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BackgroundExecutor implements Executor {

    private final ThreadPoolExecutor threadPool;
    /**
     * Idle time after which threads above the core count may end.
     */
    private static final long keepAliveTime = 10;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;


    @Inject
    public BackgroundExecutor(){
        final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        final JobThreadFactory jobThreadFactory = new JobThreadFactory();
        // Core size 2, maximum 5. Tasks that arrive while the core threads are busy wait in the
        // unbounded FIFO queue.
        this.threadPool = new ThreadPoolExecutor(2, 5,
                keepAliveTime, keepAliveUnit, workQueue, jobThreadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        // The check here makes a null task fail with IllegalArgumentException rather than the
        // pool's own NullPointerException.
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.threadPool.execute(runnable);
    }

    static class JobThreadFactory implements ThreadFactory {

        private JobThreadFactory() {}

        @Override
        public Thread newThread(Runnable runnable) {
            // Every worker gets the same name, so thread names do not tell workers apart.
            return new Thread(runnable, "backgroundThread");
        }
    }
}
