/*
 * Keeps one lazily created single-thread executor shared by all callers, so submitted runnables
 * run one at a time in order. shutdownNow interrupts and clears it, so the next call creates a
 * fresh one.
 */
package com.torrono.tv.lib.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    private static ExecutorService executor;
    public static ExecutorService executeSingleThreadPool(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(runnable);
        return executor;
    }

    public static void shutdownNow() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
