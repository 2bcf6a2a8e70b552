/*
 * Runs tasks on a fixed pool of five threads that each helper instance owns until shutdown.
 */
package com.telvodor.erp3.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {

    ExecutorService executor;

    public ThreadPoolHelper() {
        this.executor = Executors.newFixedThreadPool(5);
    }

    public void execute(Runnable command) {
        // submit keeps a task's exception inside the returned Future, which is discarded, so it is
        // not rethrown here.
        executor.submit(command);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
