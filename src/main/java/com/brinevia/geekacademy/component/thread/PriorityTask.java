/*
 * Wraps a Runnable together with an int priority so tasks can be ordered. run simply delegates to
 * the wrapped task, and compareTo orders by ascending priority value against both this type and
 * ExtendedAsyncTask.PriorityFutureTask.
 */
package com.brinevia.geekacademy.component.thread;

public class PriorityTask implements Comparable<Object>, Runnable {
    public int priority = 5;
    private Runnable task;

    public PriorityTask(Runnable task) {
        this.task = task;
    }

    /**
     * The int is stored as given, with no range check.
     */
    public PriorityTask(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    public PriorityTask(Runnable task, AsyncUtils.Priority priority) {
        this.task = task;
        if (priority == null) {
            priority = AsyncUtils.Priority.NORM_PRIORITY;
        }
        // The mapping is inverted: MAX_PRIORITY becomes Thread.MIN_PRIORITY (1) and MIN_PRIORITY
        // becomes Thread.MAX_PRIORITY (10). With compareTo's ascending order, a MAX_PRIORITY task
        // (1) therefore sorts before a NORM_PRIORITY one (5). A null argument is treated as
        // NORM_PRIORITY.
        switch (priority) {
            case MAX_PRIORITY:
                this.priority = Thread.MIN_PRIORITY;
                break;
            case NORM_PRIORITY:
                this.priority = Thread.NORM_PRIORITY;
                break;
            case MIN_PRIORITY:
                this.priority = Thread.MAX_PRIORITY;
                break;
        }
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Uses the same inverted mapping and null default as the enum constructor.
     */
    public void setPriority(AsyncUtils.Priority priority) {
        if (priority == null) {
            priority = AsyncUtils.Priority.NORM_PRIORITY;
        }
        switch (priority) {
            case MAX_PRIORITY:
                this.priority = Thread.MIN_PRIORITY;
                break;
            case NORM_PRIORITY:
                this.priority = Thread.NORM_PRIORITY;
                break;
            case MIN_PRIORITY:
                this.priority = Thread.MAX_PRIORITY;
                break;
        }
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof ExtendedAsyncTask.PriorityFutureTask) {
            int ap = ((ExtendedAsyncTask.PriorityFutureTask) another).priority;

            if (priority < ap)
                return -1;
            else if (priority > ap)
                return 1;
            else
                return 0;
        } else if(another instanceof PriorityTask){
            if (priority < ((PriorityTask) another).priority)
                return -1;
            else if (priority > ((PriorityTask) another).priority)
                return 1;
            else
                return 0;
        }
        // Any other kind of object compares as equal.
        return 0;
    }

}
