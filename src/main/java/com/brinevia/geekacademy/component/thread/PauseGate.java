/*
 * Lets worker threads block while a shared paused flag is set and continue once it is cleared.
 * pause sets the flag, and resume clears it and wakes the waiters through the single condition
 * tied to the lock. All five wait methods follow the same pattern and differ only in which await
 * they use. Each first reads the flag without taking the lock, so a call made while not paused
 * returns at once without locking.
 */
package com.brinevia.geekacademy.component.thread;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PauseGate {
    private ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();
    private boolean paused;

    /**
     * 等待直到被唤醒
     */
    public void waitWhilePaused() throws InterruptedException {
        if (paused) {
            lock.lock();
            try {
                // The flag is re-checked under the lock in a loop, so a waiter returns only after
                // resume has cleared it, not merely because it was woken.
                while (paused) {
                    condition.await();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 暂停时等待直到被唤醒，每次等待最迟到 deadline 后重新检查
     * @param deadline 每次等待的截止时间
     * @throws InterruptedException
     */
    public void waitUntilResumed(Date deadline) throws InterruptedException {
        if (paused) {
            lock.lock();
            try {
                // deadline bounds each single wait, not the whole call; a wait that ends by time
                // loops back, so the method still returns only once resumed or interrupted.
                while (paused) {
                    condition.awaitUntil(deadline);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 暂停时等待直到被唤醒，每次等待最多 nanos 纳秒后重新检查
     * @param nanos 每次等待的最长时间
     * @throws InterruptedException
     */
    public void waitNanosWhilePaused(long nanos) throws InterruptedException {
        if (paused) {
            lock.lock();
            try {
                while (paused) {
                    condition.awaitNanos(nanos);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 暂停时等待直到被唤醒，每次等待最多 time 后重新检查
     * @param time 每次等待的最长时间
     * @param unit 给定的时间参数 time 的时间单位
     * @throws InterruptedException
     */
    public void waitTimeWhilePaused(long time, TimeUnit unit) throws InterruptedException {
        if (paused) {
            lock.lock();
            try {
                while (paused) {
                    condition.await(time, unit);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 等待直到被唤醒，不响应中断
     */
    public void waitUninterruptiblyWhilePaused() {
        if (paused) {
            lock.lock();
            try {
                while (paused) {
                    // Interrupts do not end this wait; only resume does.
                    condition.awaitUninterruptibly();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            // Signalling only when the flag was set makes a resume without a prior pause a no-op,
            // and signalAll lets every blocked thread re-check the flag and leave.
            if (paused) {
                paused = false;
                condition.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }
}
