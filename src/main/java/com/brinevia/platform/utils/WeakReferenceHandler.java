package com.brinevia.platform.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> referent;

    public WeakReferenceHandler(T referent) {
        this.referent = new WeakReference<T>(referent);
    }

    public WeakReferenceHandler(T referent, Looper loop) {
        super(loop);
        this.referent = new WeakReference<T>(referent);
    }

    public T getReferent() {
        return referent.get();
    }
}
