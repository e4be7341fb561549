// Stand-in for Fresco's CloseableReference (small Fresco replacement that hands image loading to
// universal-image-loader): holds a value until closed.
package com.facebook.common.references;

public final class CloseableReference<T> {

    private T value;

    private CloseableReference(T value) {
        this.value = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<T>(value);
    }

    public synchronized T get() {
        return value;
    }

    public synchronized boolean isValid() {
        return value != null;
    }

    public synchronized void close() {
        // Only drops the value; Fresco also releases it when the last reference closes.
        value = null;
    }
}
