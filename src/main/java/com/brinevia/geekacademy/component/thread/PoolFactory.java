/*
 * Creates BusinessThreadPool instances sized by business type and hands out shared ones through
 * ThreadPoolManager. Each pool has equal core and maximum sizes, an unbounded priority queue and a
 * 30-second idle timeout that also applies to core threads.
 */
package com.brinevia.geekacademy.component.thread;

import com.brinevia.geekacademy.component.thread.AsyncUtils.Business;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 按业务类型创建线程池：CPU 密集型按核数，IO 型更多线程。任务按 PriorityTask 的优先级排队
 */
public class PoolFactory {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final long KEEP_ALIVE_SECONDS = 30;

    private static PoolFactory instance;

    public static synchronized PoolFactory getInstance() {
        if (instance == null) {
            instance = new PoolFactory();
        }
        return instance;
    }

    /**
     * 取同类型同标签的共享线程池（由 ThreadPoolManager 缓存）
     */
    public BusinessThreadPool getThreadPool(Business type, String tag) {
        return ThreadPoolManager.getInstance().getPool(type, tag);
    }

    public BusinessThreadPool newPool(Business type, String tag) {
        int size;
        switch (type) {
            case CPU:
                // With 4 cores, for example, CPU pools get 5 threads, HIGH_IO pools 9 and other
                // types 2.
                size = CPU_COUNT + 1;
                break;
            case HIGH_IO:
                size = CPU_COUNT * 2 + 1;
                break;
            default:
                size = 2;
                break;
        }
        BusinessThreadPool pool = new BusinessThreadPool(size, size, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), type, tag);
        // Lets an idle pool shrink to zero threads after 30 seconds.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
