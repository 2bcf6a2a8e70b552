/*
 * Runs submitted tasks on five fixed worker threads. Extra tasks wait in a queue, and after
 * shutdown queued tasks finish but new ones are refused.
 */
package com.telvodor.erp3.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    ExecutorService executorService = Executors.newFixedThreadPool(5);

    public void run(Runnable runnable) {
        executorService.submit(runnable);
    }

    public void shutdown() {
        executorService.shutdown();
    }
}
