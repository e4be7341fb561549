/*
 * Shows a toolbar and two tabs, each backed by an ApiLogFragment created for its page position.
 * The toolbar's navigation button closes the screen. Swipe handling is off, the broadcast hooks
 * are empty and there is no presenter.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.ApiLogFragment;

public class ActivityApiLog extends BaseActivity {
    private static final int PAGE_COUNT = 2;
    /**
     * Indexed by page position in getPageTitle. With PAGE_COUNT at 2, a third title would never
     * show, and a shorter array would throw an index-out-of-bounds error.
     */
    private String[] tabTitles = new String[] {"未发送", "已发送"};
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        // Returns false for every touch event.
        return false;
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
        setContentView(R.layout.activity_api_log);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("查看异常Log");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is attached before setupWithViewPager, so the tab layout can create one tab
        // per page with that page's title.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs; onCreate only attaches it
     * to the pager.
     */
    private FragmentPagerAdapter pagerAdapter =
            new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // The position, 0 or 1, is passed unchanged to newInstance, so each tab's fragment
            // knows which list it is.
            return ApiLogFragment.newInstance((position));
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    };

    @Override
    protected Class getPresenterClass() {
        // Null means this screen uses no presenter.
        return null;
    }
}
