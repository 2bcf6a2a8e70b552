/*
 * Runs tasks on one shared thread pool, which the holder class creates on the first execute.
 */
package com.telvodor.erp3.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private static class ExecutorHolder {
        /**
         * Five core threads stay alive. A SynchronousQueue holds no tasks, so a task that finds no
         * idle thread gets a new thread, and extra threads end after 60 idle seconds.
         */
        private static final ExecutorService executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE,
                60L, keepAliveUnit, new SynchronousQueue<>(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static void execute(Runnable runnable) {
        ExecutorHolder.executor.execute(runnable);
    }
}
