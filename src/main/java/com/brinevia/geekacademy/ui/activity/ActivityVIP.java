/*
 * VIP screen with a two-segment switch in the toolbar that shows either the VIP center or the
 * verification code fragment in one container. onCreate puts the segment header into the support
 * action bar. It then either adds both fragments under fixed tags with only the VIP center
 * visible, or, after recreation, looks them up by those tags. The radio group listener hides both
 * fragments, shows the chosen one in one transaction and logs an analytics event for the choice.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.fragment.VerifyCodeFragment;
import com.brinevia.geekacademy.ui.fragment.VipCenterFragment;

public class ActivityVIP extends BaseActivity {

    /**
     * The tags let the same fragment instances be found again after the activity is recreated.
     */
    private static final String FRAGMENT_TAG_VIP_CENTER = "fragment_vip_center";
    private static final String FRAGMENT_TAG_F_CODE = "fragment_f_code";

    private Toolbar toolbar;

    /**
     * Both fields must be set before the radio listener runs, since it hides both in every
     * transaction.
     */
    private VipCenterFragment vipCenterFragment;
    private VerifyCodeFragment fCodeFragment;

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityVIP.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title and zero insets leave the whole toolbar width to the custom segment
        // header.
        toolbar.setTitle("");
        toolbar.setContentInsetsRelative(0, 0);
        setSupportActionBar(toolbar);
        View headView = View.inflate(this, R.layout.vip_head_segmentcontrol, null);
        final RadioGroup radioGroup = (RadioGroup) headView.findViewById(R.id.segment_group);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // The header is attached only when a support action bar exists; the back click below is
        // wired either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(headView, layoutParams);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        headView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // On a fresh start both fragments are added. On recreation the fragment manager restores
        // the ones added earlier, so they are fetched by tag instead of added again.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 分别实例化子Fragment
            vipCenterFragment = new VipCenterFragment();
            fCodeFragment = new VerifyCodeFragment();
            transaction.add(R.id.container, vipCenterFragment, FRAGMENT_TAG_VIP_CENTER);
            transaction.add(R.id.container, fCodeFragment, FRAGMENT_TAG_F_CODE);
            // Hiding both and then showing the VIP center in one commit leaves the VIP center
            // visible and the code fragment hidden at start.
            transaction.hide(vipCenterFragment).hide(fCodeFragment).show(vipCenterFragment).commit();
        } else {
            vipCenterFragment = (VipCenterFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_VIP_CENTER);
            fCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_F_CODE);
        }


        // Segment backgrounds use base_green and two sizes, 5 dp and 1 dp, converted to pixels for
        // this device's density.
        int color2 = radioGroup.getResources().getColor(R.color.base_green);
        int radius1 = AppUtils.dpToPx(this, 1.0f);
        AppUtils.applyItemBackgrounds(radioGroup, color2, AppUtils.dpToPx(this, 5.0f), radius1);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 隐藏所有子Fragment
                transaction.hide(vipCenterFragment).hide(fCodeFragment);
                switch (checkedId) {
                    case R.id.vip_button:
                        transaction.show(vipCenterFragment).commit();
                        // Each segment logs its own pair of analytics codes through app.
                        Analytics.logEvent(app, 104001001, 1001);
                        break;
                    case R.id.fcode_button:
                        transaction.show(fCodeFragment).commit();
                        Analytics.logEvent(app, 104001002, 1010);
                        break;
                }

            }
        });
    }

}
