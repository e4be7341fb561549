/*
 * Hosts VipCenterFragment in the R.id.activity_common container. The start helpers can pass
 * arguments as a Bundle stored under EXTRA_KEY.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.fragment.VipCenterFragment;

import java.io.Serializable;

/**
 * Raw BaseActivity with no presenter, since getPresenterClass returns null.
 */
public class CommonActivity extends BaseActivity {

    public static final String EXTRA_KEY = "key";

    public static void start(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        context.startActivity(intent);
    }

    public static void startWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_KEY, bundle);
        context.startActivity(intent);
    }

    public static void startWithSerializable(Context context, Serializable serializable) {
        Intent intent = new Intent(context, CommonActivity.class);
        Bundle bundle = new Bundle();
        // The Serializable is wrapped in a Bundle under the same EXTRA_KEY, so the fragment finds
        // it under "key" inside its arguments.
        bundle.putSerializable(EXTRA_KEY, serializable);
        intent.putExtra(EXTRA_KEY, bundle);
        context.startActivity(intent);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        AppUtils.applyStatusBarColor(getWindow(), 0);
        Intent intent = getIntent();

        if (intent != null) {
            // Only the start helper leaves this extra out, so the fragment then starts without
            // arguments.
            Bundle bundle = intent.getBundleExtra(EXTRA_KEY);
            if (bundle != null) {
                startFragmentWithBundle(VipCenterFragment.class.getCanonicalName(), R.id.activity_common, bundle);
            } else {
                startFragment(VipCenterFragment.class.getCanonicalName(), R.id.activity_common);
            }
        }
    }
}
