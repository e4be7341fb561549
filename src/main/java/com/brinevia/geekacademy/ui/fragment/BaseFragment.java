/*
 * Base class for every fragment: it ties the host activity, an optional command dispatcher, an
 * optional presenter and event registration to the fragment lifecycle. onAttach requires the host
 * to implement FragmentCallback and registers the class with a BaseActivity's tracker. onCreate
 * builds the dispatcher when usesController() is true and creates the presenter by reflection from
 * getPresenterClass(). onCreateView inflates getLayoutId() and calls bindViews between two host
 * notifications. Later callbacks register events, and onDestroy undoes each setup step. onResume
 * and onPause report page start and end under the canonical class name.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.umeng.UmengManager;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

/**
 * 所有Fragment的基类
 * 包含基本的event bus注册，界面打开时的友盟统计等；
 */
@Instrumented
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    /**
     * Read from the activity's application context in onCreate, so it is null before onCreate
     * runs.
     */
    protected GreekApplication app;
    /**
     * Non-null only between onCreate and onDestroy, and only when usesController() returns true.
     */
    protected CommandDispatcher controller;

    /**
     * Stays null when getPresenterClass() returns null or reflective instantiation fails, so
     * subclasses must tolerate a null presenter.
     */
    protected P presenter;

    /**
     * Set in onAttach and used in onCreateView without a null check, so views can only be created
     * while the fragment is attached.
     */
    protected FragmentCallback activityCallback;

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time; a true that
     * first appears in onDestroy would make releaseController call clear on a null controller.
     */
    protected boolean usesController() {
        return false;
    }

    /**
     * Like usesController(), this decides both registration in onActivityCreated and
     * unregistration in onDestroy, so the answer must not change between the two.
     */
    protected boolean shouldRegisterEvents() {
        return true;
    }

    protected P getPresenter() {
        return presenter;
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            activityCallback = (FragmentCallback) activity;
        } catch (ClassCastException e) {
            // The rethrow names the host activity; a host that lacks the interface cannot attach
            // this fragment.
            throw new ClassCastException(activity.toString() + " must implement IFragmentNotification listener");
        }

        // Tracker failures are swallowed so that class tracking can never abort attaching.
        if (activity instanceof BaseActivity) {
            try {
                ((BaseActivity) activity).getActivityTracker().watchClass(this.getClass());
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (GreekApplication) getActivity().getApplicationContext();
        if (usesController()) {
            initController();
        }

        // The presenter class needs an accessible no-argument constructor; a failure is only
        // printed and leaves presenter null.
        if (getPresenterClass() != null) {
            try {
                presenter = getPresenterClass().newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (presenter != null) {
            presenter.onResult(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is told resources are ready before inflation and receives onFinish2 only after
        // bindViews has run.
        activityCallback.onResourcesReady(getResources());
        View view = null;
        // A layout id of -1 means no layout: bindViews then receives null and the fragment has no
        // view.
        if (getLayoutId() != -1) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        bindViews(view);
        activityCallback.onFinish2();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (shouldRegisterEvents()) {
            registerEvents();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldRegisterEvents()) {
            unregisterEvents();
        }

        if (usesController()) {
            releaseController();
        }

        // getActivity() may already be null here; instanceof is false for null, so the tracker is
        // skipped.
        if (getActivity() instanceof BaseActivity) {
            try {
                ((BaseActivity) getActivity()).getActivityTracker().unwatchClass(this.getClass());
            } catch (Throwable e) {
            }
        }

        // Counterpart of the presenter.onResult(this) call in onCreate.
        if (presenter != null) {
            presenter.onFailure(this);
        }
    }

    /**
     * Order matters: onPreInit runs on a fresh dispatcher, and commands are registered before
     * prepare() is called.
     */
    private void initController() {
        controller = new CommandDispatcher();
        onPreInit();
        registerCommands();
        controller.prepare();
    }

    protected void onPreInit() {
    }


    protected void registerCommands() {
        //子类覆盖
    }

    protected abstract Class<? extends P> getPresenterClass();

    /**
     * Clears and shuts the dispatcher down, then drops it so later use hits a null controller.
     */
    private void releaseController() {
        controller.clear();
        controller.shutdown();
        controller = null;
    }

    public void registerEvents() {
        //子类覆盖
    }

    public void unregisterEvents() {
        //子类覆盖
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        //友盟统计page
        UmengManager.onPageStart(this.getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();

        //友盟统计page
        UmengManager.onPageEnd(this.getClass().getCanonicalName());
    }

    /**
     * *********************************************************************************************
     * 所有派生类型必须实现以下方法
     */

    public abstract void bindViews(View fragmentView);

    public abstract int getLayoutId();


    /**
     * A host that is not a BaseActivity, or a detached fragment, ends in the caught exception and
     * no dialog changes.
     */
    protected void hideProgress() {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.dismissTipDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showTipDialog(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
