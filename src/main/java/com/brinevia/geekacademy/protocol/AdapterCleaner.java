/*
 * Static helpers that call detach on adapters; every entry point skips null, so hosts can call
 * them during teardown without checking whether an adapter was ever created.
 */
package com.brinevia.geekacademy.protocol;

/**
 * Releases adapters when their host view or screen goes away, so that adapters holding presenters
 * stop receiving their callbacks.
 */
public final class AdapterCleaner {

    /**
     * An adapter that can drop its presenter callbacks.
     */
    public interface Detachable {
        void detach();
    }

    private AdapterCleaner() {
    }

    public static void clean(Detachable detachable) {
        if (detachable != null) {
            detachable.detach();
        }
    }

    /**
     * Same as clean.
     */
    public static void release(Detachable detachable) {
        clean(detachable);
    }

    public static void detachAll(Detachable... detachables) {
        // Skips a null array and null entries alike.
        if (detachables != null) {
            for (Detachable detachable : detachables) {
                clean(detachable);
            }
        }
    }
}
