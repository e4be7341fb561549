/*
 * Hosts two download lists in one container and switches between them with a segmented radio
 * control shown in the action bar. onCreate makes the toolbar the support action bar, replaces its
 * title with the inflated segment layout, and wires that layout's back view to finish the
 * activity. On a fresh start both fragments are added under fixed tags with only the VIP list
 * visible; after recreation the same tags recover the instances the fragment manager restored.
 * Back presses go first to the container's fragment, if it handles them.
 */
package com.brinevia.geekacademy.polyv.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.fragment.DownloadCourseListFragment2;

public class DownloadDisplayCenterActivity  extends BaseActivity {

    Toolbar toolbar;
    /**
     * Both fragment fields are set in onCreate, either newly created or looked up by tag, and the
     * radio listener reads them on every checked change.
     */
    DownloadCourseListFragment2 vipFragment;
    DownloadFragment careerFragment;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * No broadcast actions are added here, and handleReceive and closeOnSwipe are likewise no-ops.
     */
    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }
    @Override
    protected void closeOnSwipe() {

    }

    @TargetApi(21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_display_center_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is blanked and the insets are zeroed so the custom segment view can span the
        // full toolbar width.
        toolbar.setTitle("");
        toolbar.setContentInsetsRelative(0, 0);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Inflated without a parent; the ActionBar LayoutParams below give it full width and
        // wrapped height.
        View v = View.inflate(this, R.layout.career_download_segmentcontrol, null);
        final RadioGroup group = (RadioGroup) v.findViewById(R.id.download_segment_group);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(v,params);
            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM replaces every other option bit,
            // including the home-as-up flags set earlier, so only the custom view remains.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        View backView = v.findViewById(R.id.download_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Adding only when there is no saved state keeps a recreated activity from stacking
        // duplicate fragments over the ones the manager restores.
        if (savedInstanceState == null) {
            FragmentTransaction transtion = getSupportFragmentManager().beginTransaction();

            vipFragment = DownloadCourseListFragment2.initController();
            careerFragment = DownloadFragment.initController();
            transtion.add(R.id.container, vipFragment, "fragment_vip_download");
            transtion.add(R.id.container, careerFragment, "fragment_career_download");
            // Both fragments are hidden and then the VIP list is shown, so a fresh start opens on
            // that tab.
            transtion.hide(vipFragment).hide(careerFragment).show(vipFragment).commit();
        } else {
            // These tags must match the ones used in the add calls above, or the fields stay null
            // and the radio listener has nothing to hide or show.
            vipFragment = (DownloadCourseListFragment2) getSupportFragmentManager().findFragmentByTag("fragment_vip_download");
            careerFragment = (DownloadFragment) getSupportFragmentManager().findFragmentByTag("fragment_career_download");
        }

        // Styles each radio item with the base_green colour, a 5 dp value and a 1 dp stroke, both
        // converted to pixels for this display.
        int curColor = group.getResources().getColor(R.color.base_green);
        int strokeWidth = AppUtils.dpToPx(this, 1f);
        AppUtils.applyItemBackgrounds(group,curColor, AppUtils.dpToPx(this, 5f), strokeWidth);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                FragmentTransaction transtion = getSupportFragmentManager().beginTransaction();
                // Both fragments are hidden first so that only the chosen one ends up visible; an
                // id matching neither case leaves the transaction uncommitted and the view
                // unchanged.
                transtion.hide(vipFragment).hide(careerFragment);
                switch (checkedId) {

                    case R.id.vip_button:
                        transtion.show(vipFragment).commit();
                        break;
                    case R.id.career_button:
                        transtion.show(careerFragment).commit();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment the manager reports for the container gets the first chance; only a
        // BackPressHandler that returns true stops the activity's default back handling, and that
        // case is just logged.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.container);
        if (!(fragment instanceof BackPressHandler) || !((BackPressHandler) fragment).onBackPressed()) {
            //那么，由Activity处理返回键
            super.onBackPressed();
        }
        else {
            JkLogger.logAction(Developer.IVAN, Module.FRAGMENT, "back press consumed by "
                    + fragment.toString());
        }
    }
}
