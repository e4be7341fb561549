/*
 * Shows the user's premium courses or enrolled courses in one container, picked by the int extra
 * "type" that start writes. A value of 5, or no extra at all, selects PremiumCourseFragment and
 * its title; any other value selects EnrolledCourseFragment. The title is set through the support
 * action bar, so all of this runs inside the null check on it. Users who are not logged in are
 * sent from start to the login screen instead.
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
import com.brinevia.geekacademy.ui.fragment.PremiumCourseFragment;
import com.brinevia.geekacademy.ui.fragment.EnrolledCourseFragment;
import com.brinevia.geekacademy.ui.presentor.OrderListPresenter;

/**
 * 我的报名课程
 */
public class ActivityMyRegisterCourse extends BaseActivity<OrderListPresenter> {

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
        setContentView(R.layout.activity_my_register_course);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Title setting and fragment start both sit inside this check, so without an action bar
        // neither title nor fragment is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Intent intent = getIntent();

            // 我的精品课程
            int type = intent.getIntExtra("type", 5);
            // The null savedInstanceState test keeps a restored activity from adding a second
            // fragment on top of the one the fragment manager brings back.
            if (type == 5 && savedInstanceState == null) {
                getSupportActionBar().setTitle("我的精品课程");
                startFragment(PremiumCourseFragment.class.getCanonicalName(), R.id.container);

             }

            // 我的报班课程
             else if (savedInstanceState == null) {
                getSupportActionBar().setTitle("我的报班课程");

                startFragment(EnrolledCourseFragment.class.getCanonicalName(), R.id.container);
            }
        }
    }

    /**
     * type is written as given; for example 5 opens the premium list and 2 opens the enrolled
     * list.
     */
    public static void start(Context context, int type) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ActivityMyRegisterCourse.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_my_register");
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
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
