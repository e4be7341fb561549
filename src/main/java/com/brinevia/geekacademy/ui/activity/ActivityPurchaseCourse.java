/*
 * Hosts the course purchase screen: start puts the course id, type and pay type into the intent
 * extras, and onCreate passes the whole extras bundle to PurchaseCourseFragment. The type also
 * sets the toolbar title. The activity has no presenter and turns off events and swipe gestures;
 * the toolbar home button closes it.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.PurchaseCourseFragment;

public class ActivityPurchaseCourse extends BaseActivity {
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * The keys cid, type and pay_type are the names the fragment reads from its bundle; type is
     * also read here for the title.
     */
    public static void start(Context context, int cid, int type, int appPayType) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putInt("type", type);
        bundle.putInt("pay_type", appPayType);
        Intent starter = new Intent(context, ActivityPurchaseCourse.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_course);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing type reads as 0, which matches no case below.
        int type = getIntent().getIntExtra("type", 0);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Types 5, 3, 2 and 4 each get their own purchase title; any other value keeps the
            // toolbar's default title.
            switch (type) {
                case 5:
                    actionBar.setTitle("购买职业课程");
                    break;
                case 3:
                    actionBar.setTitle("购买精品课程");
                    break;
                case 2:
                    actionBar.setTitle("购买报班课程");
                    break;
                case 4:
                    actionBar.setTitle("公开课报名");
                    break;
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on a first create. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            startFragmentWithBundle(PurchaseCourseFragment.class.getCanonicalName(),
                    R.id.container, getIntent().getExtras());
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow finishes the activity instead of going to a parent screen; the result is
        // reported to the click hook before returning.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
