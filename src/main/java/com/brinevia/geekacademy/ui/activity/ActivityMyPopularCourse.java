/*
 * Shows either the user's premium courses or live courses, chosen by the int extra "type" that
 * start puts in the intent. A value of 5, also the default when the extra is missing, gives the
 * premium list with a toolbar menu; any other value gives the live list. The toolbar is used
 * directly rather than installed as the support action bar, so its navigation click listener
 * finishes the screen. start routes users who are not logged in to the login screen.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.PremiumCourseFragment;
import com.brinevia.geekacademy.ui.fragment.LiveCourseFragment;
import com.brinevia.geekacademy.ui.presentor.OrderListPresenter;

/**
 * 我的精品课程和直播课程页面
 */
public class ActivityMyPopularCourse extends BaseActivity<OrderListPresenter> {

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
        setContentView(R.layout.activity_my_popular_course);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Navigation clicks are wired on the toolbar itself because it is never passed to
        // setSupportActionBar here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        Intent intent = getIntent();

        // 我的精品课程
        int type = intent.getIntExtra("type", 5);
        // Both branches also require savedInstanceState to be null, so after recreation neither
        // title, menu nor fragment is set again; the fragment manager restores the fragment
        // itself.
        if (type == 5 && savedInstanceState == null) {
            toolbar.setTitle("我的精品课程");
            toolbar.inflateMenu(R.menu.my_career_course_center);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                @Instrumented
                public boolean onMenuItemClick(MenuItem menuItem) {
                    VdsAgent.onMenuItemClick(this, menuItem);
                    // The menu item only passes a fixed text to AppUtils.postEvent and reports the
                    // click as handled.
                    AppUtils.postEvent("PC端有更完善的学习，courses.example/zhiye");
                    VdsAgent.handleClickResult(Boolean.TRUE);
                    return true;
                }
            });
            startFragment(PremiumCourseFragment.class.getCanonicalName(), R.id.container);

        }

        // 我的直播课程
        else if (savedInstanceState == null) {
            toolbar.setTitle("我的直播课程");
            startFragment(LiveCourseFragment.class.getCanonicalName(), R.id.container);
        }
    }

    public static void start(Context context, int courseType) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ActivityMyPopularCourse.class);
            intent.putExtra("type", courseType);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_my_popular");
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
