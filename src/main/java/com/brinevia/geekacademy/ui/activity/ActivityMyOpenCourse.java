/*
 * Hosts the list of the user's open courses in a single container. It is reached through start,
 * which sends users who are not logged in to the login screen instead. onCreate sets a fixed
 * toolbar title and up arrow, then adds OpenCourseFragment only on a fresh start. The class is
 * typed on OrderListPresenter, getPresenterClass returns null, and no events or broadcasts are
 * handled.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.OpenCourseFragment;
import com.brinevia.geekacademy.ui.presentor.OrderListPresenter;

/**
 * 我的精品课程列表
 */
public class ActivityMyOpenCourse extends BaseActivity<OrderListPresenter> {

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
        // 不监听Broadcast
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
        // 不监听Broadcast
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_open_course);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的精品课程");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the fragment already in the container, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            startFragment(OpenCourseFragment.class.getCanonicalName(), R.id.container);
        }
    }

    public static void start(Context context) {
        // The login check happens before the activity is built; when it fails, a fixed tag string
        // is passed to ActivityLogin.start instead.
        if (ModelFacade.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ActivityMyOpenCourse.class);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_my_open");
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow simply finishes; every other item goes to the base class, and its result is
        // both reported to VdsAgent and returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(Boolean.TRUE);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(Boolean.valueOf(handled));
        return handled;
    }
}
