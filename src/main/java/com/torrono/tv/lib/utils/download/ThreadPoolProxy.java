/*
 * Wraps a ThreadPoolExecutor that is built lazily on the first execute or submit and rebuilt after
 * shutDown. execute, submit, shutDown and the inner check all lock on the class object, so every
 * instance shares one lock.
 */
package com.torrono.tv.lib.utils.download;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：线程池代理类
 */
public class ThreadPoolProxy {

    private final int mCorePoolSize;

    private final int mMaximumPoolSize;

    private ThreadPoolExecutor mExecutor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize) {
        this.mCorePoolSize = corePoolSize;
        this.mMaximumPoolSize = maximumPoolSize;
    }

    public void execute(Runnable task) {
        synchronized (ThreadPoolProxy.class) {
            initThreadPoolExecutor();
            mExecutor.execute(task);
        }
    }

    public Future submit(Runnable task) {
        synchronized (ThreadPoolProxy.class) {
            initThreadPoolExecutor();
            Future future = mExecutor.submit(task);
            return future;
        }
    }

    public void remove(Runnable task) {
        if (mExecutor != null && !mExecutor.isShutdown() && !mExecutor.isTerminating() && !mExecutor.isTerminated()) {
            mExecutor.remove(task);
        }
    }

    public void shutDown() {
        synchronized (ThreadPoolProxy.class) {
            if (mExecutor != null && !mExecutor.isShutdown() && !mExecutor.isTerminating() && !mExecutor.isTerminated()) {
                // shutdownNow interrupts running tasks and drops queued ones; clearing the field
                // makes the next execute build a new pool.
                mExecutor.shutdownNow();
                mExecutor = null;
            }
        }
    }

    private void initThreadPoolExecutor() {
        // Callers already hold the class lock, so the outer check only skips re-locking. A pool
        // that is shut down or terminated is replaced with a fresh one.
        if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
            synchronized (ThreadPoolProxy.class) {
                if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
                    final long keepAliveTime = 3000;
                    final TimeUnit keepAliveTimeUnit = TimeUnit.MILLISECONDS;
                    final BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
                    // The deque has no capacity bound, so once core threads are busy tasks wait in
                    // it rather than starting extra threads. Idle threads above the core size end
                    // after 3000 ms, and DiscardPolicy drops rejected tasks without an exception.
                    mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, keepAliveTime, keepAliveTimeUnit, workQueue, Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

}
