/*
 * Swipe-refresh counterpart of PageView, built on CustomSwipeLayout. It creates its presenter by
 * reflection in the constructor and calls bindViews on inflation. It then posts loadData instead
 * of onPageReady and follows the same onResult and onFailure presenter calls on attach and detach.
 * Unlike PageView, bindViews and the load task still run in edit mode, and only the attach log is
 * skipped there.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.util.AttributeSet;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;
import com.brinevia.geekacademy.ui.view.CustomSwipeLayout;

public abstract class SwipeListPageView<P extends BasePresenter>
        extends CustomSwipeLayout
    implements BackPressHandler {
    protected P presenter;

    private Runnable loadTask = new Runnable() {
        @Override public void run() {
            if (getContext() != null) {
                loadData();
            }
        }
    };

    public SwipeListPageView(Context context) {
        super(context);
        initPresenter();
    }

    public SwipeListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    /**
     * Called during construction, so getPresenterClass must not read subclass fields; a failure
     * leaves presenter null.
     */
    protected void initPresenter() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "constructor init, " + toString());
        try {
            presenter = getPresenterClass().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        // Logging is skipped in the layout editor, but the presenter still receives onResult if
        // one exists.
        if (!isInEditMode()) {
            JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onAttachedToWindow, " + toString());
        }
        super.onAttachedToWindow();
        if ( presenter != null ) {
            presenter.onResult(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onFinishInflate, " + toString());
        super.onFinishInflate();
        bindViews();
        // Posting runs loadData only after every view from bindViews is in place;
        // PageSearchWatchHistory registers its callbacks and starts its first load there.
        post(loadTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onDetachedFromWindow, " + toString());
        // Stops a pending loadData if the view is detached before the posted task runs.
        removeCallbacks(loadTask);
        super.onDetachedFromWindow();
        if ( presenter != null ) {
            presenter.onFailure(this);
        }
    }

    @Override public boolean onBackPressed() {
        return false;
    }

    protected abstract void bindViews();
    public abstract void loadData();
    protected abstract Class<? extends P> getPresenterClass();
}
