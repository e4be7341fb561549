/*
 * Shows the signed-in user's watch history. start() opens this page only for a logged-in user and
 * otherwise sends the user to the login screen with the tag "center_watch_history". onCreate hosts
 * PlayHistoryFragment in the container below a toolbar that has an up arrow. The base-class hooks
 * return false or null, or do nothing.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.PlayHistoryFragment;
import com.brinevia.geekacademy.ui.presentor.CollectionPresenter;

public class ActivityWatchHistory extends BaseActivity {
    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class<CollectionPresenter> getPresenterClass() {
        return null;
    }

    public static void start(Context context) {
        // The login check happens before any intent is built, so a logged-out caller never reaches
        // onCreate here.
        if (ModelFacade.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ActivityWatchHistory.class);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_watch_history");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_watch_history_center);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is started only on first creation; after recreation savedInstanceState is
        // non-null, so a second copy is not started over the restored state.
        if (savedInstanceState == null) {
            startFragment(PlayHistoryFragment.class.getCanonicalName(), R.id.container);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // VdsAgent gets the item before handling and the boolean outcome after, both on the
        // up-arrow path and on the fallback to the superclass.
        VdsAgent.onOptionsItemSelected(this, item);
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
