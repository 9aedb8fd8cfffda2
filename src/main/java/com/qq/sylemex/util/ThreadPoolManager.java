/*
 * Runs submitted jobs one at a time, in submission order, on a single background thread owned by a
 * lazily created singleton. Both lazy creations are synchronized, so concurrent first calls get
 * one manager and one executor.
 */
package com.qq.sylemex.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 */
public final class ThreadPoolManager {
    private static ThreadPoolManager ins;
    //单线程的线程池
    private ExecutorService sigleService;

    private ThreadPoolManager() {

    }

    /**
     * 单例方法
     */
    public static synchronized ThreadPoolManager getIns() {
        if (ins == null) {
            ins =new ThreadPoolManager();
        }
        return ins;
    }

    /**
     * 在单线程池里执行job
     */
    public synchronized void executeInSiglePool(Runnable runnable) {
        // The executor is created on the first job, so no thread exists until something is
        // submitted.
        if (sigleService == null) {
            sigleService = Executors.newSingleThreadExecutor();
        }
        sigleService.execute(runnable);
    }

    /**
     * 关闭线程池
     */
    public void shutDownPool() {
        if (sigleService != null) {
            sigleService.shutdownNow();
        }
    }
}
