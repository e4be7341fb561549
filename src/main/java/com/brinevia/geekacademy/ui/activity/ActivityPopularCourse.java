/*
 * Shows one OnlineFragment full screen under a transparent status bar, passing on the
 * popular-course type and child type the screen was started with. start puts both values in the
 * intent under "pkey" and "childType", and onCreate copies them into the fragment's arguments
 * under the same keys.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.fragment.OnlineFragment;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

public class ActivityPopularCourse extends com.brinevia.geekacademy.ui.activity.BaseActivity<PpopularCourse> {

    public static void start(Context context, PpopularCourse.PopularTypes types, int childType) {
        Intent intent = new Intent(context, ActivityPopularCourse.class);
        // PopularTypes is stored as a Serializable, and onCreate reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra("pkey", types);
        intent.putExtra("childType", childType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarColor(getWindow(), Color.TRANSPARENT);
        setContentView(R.layout.activity_popular_course);

        PpopularCourse.PopularTypes types = (PpopularCourse.PopularTypes) getIntent().getSerializableExtra("pkey");
        // If the childType extra is missing, the fragment gets 0.
        int childType = getIntent().getIntExtra("childType", 0);
        // The fragment is started only on first creation; after a restore, savedInstanceState is
        // not null and no second fragment is started.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pkey", types);
            bundle.putInt("childType", childType);
            startFragmentWithBundle(OnlineFragment.class.getCanonicalName(), R.id.container, bundle);
        }
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        // Swipe handling is off for every touch event on this screen.
        return false;
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // The home item finishes the activity; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }
}
