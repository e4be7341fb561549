/*
 * Keeps the first inflated view in a weak reference and hands the same view back on later
 * onCreateView calls, so the layout is not inflated again while the reference holds.
 * onViewInflated runs only when a new view is inflated.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class CachedViewFragment<P extends BasePresenter> extends BaseFragment<P> implements BackPressHandler {
    protected WeakReference<View> cachedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the referenced view has been garbage collected, a fresh one is inflated through the
        // superclass.
        if (cachedView == null || cachedView.get() == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            cachedView = new WeakReference<>(view);
            onViewInflated(view, savedInstanceState);
        } else {
            // Reuse the cached view after detaching it from its previous parent
            ViewGroup parent = (ViewGroup) cachedView.get().getParent();
            // A view that still has a parent cannot be added to another container, so it is
            // removed from the old one first.
            if (parent != null) {
                parent.removeView(cachedView.get());
            }
        }

        return cachedView.get();
    }

    @Deprecated
    @Override
    public void bindViews(View root) {
    }

    /**
     * Runs only after a fresh inflation, never when the cached view is reused.
     */
    protected void onViewInflated(View view, Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
