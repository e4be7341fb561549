/*
 * Shows three tabs, for friends, for users being followed and for followers, in a ViewPager linked
 * to a TabLayout. Each tab is a PagedListFragment2 created with its own mode int. The static start
 * method opens the screen only for a logged-in user; otherwise it opens the login screen with
 * "center_friends". The tab index passed to start is read back in onCreate to pick the first page.
 * A search menu item opens user search.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.PagedListFragment2;

public class ActivityFriendList extends BaseActivity {

    @Override
    protected void addReceiverActions(final IntentFilter filter) {

    }

    public static final int FRIENDS_TAB = 0;
    public static final int FOLLOWING_TAB = 1;
    public static final int FOLLOWERS_TAB = 2;
    private static final String TAB_INDEX_KEY = "TAB_INDEX";

    /**
     * tabIndex should be one of the three tab constants. It is stored under TAB_INDEX_KEY and read
     * in onCreate.
     */
    public static void start(final Context context, int tabIndex) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            final Intent intent = new Intent(context, ActivityFriendList.class);
            intent.putExtra(TAB_INDEX_KEY, tabIndex);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_friends");
        }
    }


    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ViewPager pager = (ViewPager) findViewById(R.id.friends_viewpager);
        pager.setAdapter(new FriendsPagerAdapter(getSupportFragmentManager()));
        final TabLayout tabs = (TabLayout) findViewById(R.id.friends_tabs);
        tabs.setupWithViewPager(pager);
        // When the extra is missing, the default of 0 opens FRIENDS_TAB. ViewPager clamps any
        // index outside 0 to 2 into that range.
        pager.setCurrentItem(getIntent().getIntExtra(TAB_INDEX_KEY, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(final MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Search opens ActivityUserSearch with {1}, and home finishes the screen. Every item,
        // handled or not, is reported to VdsAgent as true and returns true.
        switch (item.getItemId()) {
            case R.id.menu_search:
                ActivityUserSearch.start(this, new int[]{1});
                break;
            case android.R.id.home:
                finish();
                break;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected boolean isSwipeEnabled(final MotionEvent event) {
        return false;
    }

    @Override
    protected void handleReceive(final Context context, final Intent intent) {

    }

    /**
     * Maps tab positions to fragment modes that are not in the same order: position 0 uses mode 2,
     * position 1 uses mode 0 and position 2 uses mode 1. getCount comes from the three titles, so
     * only positions 0 to 2 are asked for.
     */
    static class FriendsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order of the titles must match the tab constants, because getPageTitle indexes this
         * array directly by position.
         */
        CharSequence[] titles = new CharSequence[]{"好友", "我关注的", "关注我的"};

        public FriendsPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int i) {
            // Stays null for a position outside the three cases, which the three-item count keeps
            // from happening.
            Fragment fragment = null;
            switch (i) {
                case FRIENDS_TAB:
                    fragment = PagedListFragment2.newInstance(2,
                            new Bundle[0]);
                    break;
                case FOLLOWING_TAB:
                    fragment = PagedListFragment2.newInstance(0,
                            new Bundle[0]);
                    break;
                case FOLLOWERS_TAB:
                    fragment = PagedListFragment2.newInstance(1,
                            new Bundle[0]);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
