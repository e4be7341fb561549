/*
 * Base for pages built on a RelativeLayout that pair a view with a presenter created by
 * reflection. The constructor creates the presenter, and onFinishInflate binds views through
 * initViews. It then posts a task that calls onPageReady, so subclasses register presenter
 * callbacks only after every view exists. Attach hands this view to the presenter through
 * onResult; detach cancels the pending ready task and calls onFailure.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

public abstract class PageView<P extends BasePresenter>
        extends RelativeLayout
    implements BackPressHandler {


    protected P presenter;

    private Runnable readyTask = new Runnable() {
        @Override public void run() {
            if ( getContext() != null) {
                onPageReady();
            }
        }
    };

    public PageView(Context context) {
        super(context);
        initPresenter();
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    /**
     * Runs from the super constructor, before subclass fields are initialised, so
     * getPresenterClass must not depend on them.
     */
    protected void initPresenter() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "constructor init, " + toString());
        try {
            // Needs an accessible no-argument constructor; if either caught exception is thrown,
            // presenter stays null and the attach and detach calls are skipped.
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
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onAttachedToWindow, " + toString());
        super.onAttachedToWindow();
        if ( presenter != null ) {
            presenter.onResult(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onFinishInflate, " + toString());
        super.onFinishInflate();
        // In the layout editor neither initViews nor onPageReady runs.
        if ( isInEditMode() ) {
            return;
        }
        initViews();
        // Posting delays onPageReady until after inflation; if the view is not yet attached,
        // View.post holds the task until attachment.
        post(readyTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        JkLogger.logLifecycle(Enum.Developer.CHAOBIN, Enum.Module.PAGE, "onDetachedFromWindow, " + toString());
        // Cancels onPageReady if the page is detached before the posted task runs.
        removeCallbacks(readyTask);
        super.onDetachedFromWindow();
        if ( presenter != null ) {
            presenter.onFailure(this);
        }
    }

    protected abstract void initViews();
    public abstract void onPageReady();

    @Override public boolean onBackPressed() {
        return false;
    }

    protected abstract Class<? extends P> getPresenterClass();
}
