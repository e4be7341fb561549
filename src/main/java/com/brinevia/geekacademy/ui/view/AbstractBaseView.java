/*
 * Inflates a subclass-chosen layout into this FrameLayout during construction, then ties an
 * optional CommandDispatcher to window attachment. On attach, a subclass that returns true from
 * shouldAttachController gets a fresh dispatcher: onPrepare runs, then onLoad, then the
 * dispatcher's prepare, and onShown comes last. On detach the order is reversed: onHidden runs
 * first, then the dispatcher is cleared, shut down and dropped.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;

public abstract class AbstractBaseView extends FrameLayout {

    protected CommandDispatcher controller;// 处理数据方法的调用

    protected GreekApplication app;

    public AbstractBaseView(Context context) {
        super(context);
        // Runs inside the superclass constructor, so getLayoutId and onViewInflated execute before
        // any subclass field initializers or constructor body have run.
        initView();
    }

    void initView() {
        app = (GreekApplication) getContext().getApplicationContext();
        // With attachToRoot set to true, inflate returns the root, so onViewInflated receives this
        // view rather than the layout's top element.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        onViewInflated(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onHidden();
        // The same flag guards start and stop, so a subclass must return a stable value; with the
        // default false, controller stays null for the view's whole life.
        if (shouldAttachController()) {
            stopController();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldAttachController()) {
            startController();
        }
        onShown();
    }

    protected boolean shouldAttachController() {
        return false;
    }

    /**
     * 启动Presenter
     */
    private void startController() {
        // A new dispatcher is made on every attach, so a view that is detached and reattached
        // never reuses the old one.
        controller = new CommandDispatcher();
        onPrepare();
        onLoad();
        // prepare comes after both hooks, so actions a subclass adds in onPrepare are already
        // registered when it runs.
        controller.prepare();
    }

    /**
     * 子类通过该方法为Presenter添加Action
     *
     */
    protected void onPrepare() {
    }

    /**
     * 子类通过该方法获取数据
     */
    protected void onLoad() {

    }

    /**
     * 停止Presenter执行,停止数据加载
     */
    private void stopController() {
        // The null check covers a detach with no matching start.
        if (controller != null) {
            controller.clear();
            controller.shutdown();
            controller = null;
        }
    }

    /**
     * 当view被anchor到UI
     */
    public void onShown() {
    }

    /**
     * 当view从UI分离
     */
    public void onHidden() {
    }

    /**
     * 当view被填充之后
     */
    public abstract void onViewInflated(View view);

    /**
     * View布局文件id
     */
    public abstract int getLayoutId();


}
