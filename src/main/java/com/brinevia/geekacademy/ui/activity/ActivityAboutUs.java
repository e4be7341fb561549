package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.presentor.AboutUsPresenter;

public class ActivityAboutUs extends BaseActivity<AboutUsPresenter> {

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
        //nothing to do here
    }
    @Override
    protected void handleReceive(Context context, Intent intent) {
        //nothing to do here
    }
    @Override
    protected Class<AboutUsPresenter> getPresenterClass() {
        return AboutUsPresenter.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        TextView tvVersion = ((TextView) findViewById(R.id.tv_version));
        // The version text is a fixed literal, formatted into the current_version string resource.
        tvVersion.setText(getString(R.string.current_version, "4.4.4-41a4314"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findViewById(R.id.tv_copyright).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(ActivityAboutUs.this, ActivityCopyRight.class));
            }
        });
        GestureOverlayView gestureOverlayView =
                (GestureOverlayView) this.findViewById(R.id.greedisgood);
        // Stops the overlay's parent from intercepting touch events, so whole gesture strokes stay
        // with the overlay instead of being taken by an enclosing view.
        gestureOverlayView.getParent().requestDisallowInterceptTouchEvent(true);
        // recognized gestures are handed to the presenter
        gestureOverlayView
                .addOnGesturePerformedListener(
                        new GestureOverlayView.OnGesturePerformedListener() {
                            @Override
                            public void onGesturePerformed(GestureOverlayView overlayView,
                                                           Gesture gesture) {
                                // Only completed gestures reach the presenter; the overlay does
                                // the recognizing.
                                getPresenter().onResult(gesture);
                            }
                        });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The home/up button closes the screen and reports true to VdsAgent. Any other item goes
        // to the superclass, and that result is reported in the same way before it is returned.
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
