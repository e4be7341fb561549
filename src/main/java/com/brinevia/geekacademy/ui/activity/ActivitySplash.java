/*
 * Splash screen that waits at least one second after onResume before moving on. It can proceed by
 * two routes: onCreate registers a presenter callback under 10086, and onResume calls
 * applyStatusBarTint directly when restoreRenderActions returns true. Either route measures the
 * time since startTime and, if less than SPLASH_DELAY_MS has passed, waits out the rest with a
 * CountDownTimer. onResume also syncs JPush with the stored push setting, and onPause cancels a
 * pending timer. registerNetworkReceiver picks the home screen or the feature introduction from
 * the stored and current version names, forwards the launch intent's URL bundle and finishes the
 * splash.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;

import cn.jpush.android.api.JPushInterface;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.presentor.ConfigPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class ActivitySplash extends BaseActivity<ConfigPresenter> {

    /**
     * Minimum time in milliseconds between onResume and navigation.
     */
    static final int SPLASH_DELAY_MS = 1000;

    /**
     * Set on every onResume, so the wait starts over when the screen comes back.
     */
    long startTime;

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // When the presenter fires callback 10086, the splash proceeds through the same timed path
        // that onResume uses.
        getPresenter().registerCallback(10086, new ValueCallback() {
            @Override
            public void accept(Object value) {
                applyStatusBarTint();
            }
        });
    }

    @Override
    protected Class<ConfigPresenter> getPresenterClass() {
        return ConfigPresenter.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

        // Push delivery follows the user's setting each time the screen resumes.
        boolean isPush = new SettingsStore(this).isReceivePush();
        if (isPush) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        startTime = System.currentTimeMillis();
        // Proceeds from here only when restoreRenderActions returns true; otherwise the 10086
        // callback is the only route onward.
        if (getPresenter().restoreRenderActions()) {
            applyStatusBarTint();
        }
    }

    private void applyStatusBarTint() {
        // Example: a call 300 ms after onResume gives timeDiff 300, so the timer runs the
        // remaining 700 ms; a call at 1200 ms navigates at once.
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff < SPLASH_DELAY_MS) {
            // onTick is empty, so the 500 ms interval has no effect; only onFinish matters.
            timer = new CountDownTimer(SPLASH_DELAY_MS - timeDiff, 500) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    timer.cancel();
                    registerNetworkReceiver();
                }
            };

            timer.start();
        } else {
            registerNetworkReceiver();
        }
    }

    private void registerNetworkReceiver() {
        // 检查是不是第一次使用该版本
        String version = GreekPreferences.getInstance(this).getString("version_name_key", "");
        // If the stored version equals the running build, go straight home. If it differs, show
        // the feature introduction only when the current version is 4.0.0, and go home otherwise.
        if (version.equals(AppUtils.getVersionName())) {
            ActivityHomeV3.startHome(this, null, LinkRouter.extractUrlBundle(getIntent()), true);
        } else {
            if ("4.0.0".equals(AppUtils.getVersionName())) {
                ActivityNewFeatureIntroduce.start(this, LinkRouter.extractUrlBundle(getIntent()));
            } else {
                ActivityHomeV3.startHome(this, null, LinkRouter.extractUrlBundle(getIntent()), true);
            }
        }
        // Finishing removes the splash, so pressing back on the next screen does not return here.
        finish();
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        // Cancelling stops navigation while paused; the next onResume resets startTime and may
        // start a new timer.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }
}
