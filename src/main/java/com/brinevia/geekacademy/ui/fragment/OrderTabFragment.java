/*
 * Hosts four order lists in a ViewPager tied to a TabLayout. Each page is an OrderListFragment
 * built from the tab string in the arguments and an order type fixed by its position. bindViews
 * reads the TAB and INDEX arguments set by newInstance, and the TAB_* constants serve both as page
 * positions and as the INDEX values callers pass.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinevia.geekacademy.R;

public class OrderTabFragment extends BaseFragment {

    public static final int TAB_ALL = 0;
    public static final int TAB_PAID = 1;
    public static final int TAB_UNPAID = 2;
    public static final int TAB_RENEWAL = 3;

    public static OrderTabFragment newInstance(String tabParam, int tab) {
        OrderTabFragment f = new OrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAB", tabParam);
        bundle.putInt("INDEX", tab);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_tab;
    }

    @Override
    public void bindViews(View v) {
        ViewPager orderViewpager = (ViewPager) v.findViewById(R.id.order_viewpager);
        orderViewpager.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), getArguments().getString("TAB")));
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.order_tabs);
        tabLayout.setupWithViewPager(orderViewpager);
        // With four pages, no page is ever more than three away, so a limit of 4 keeps all of them
        // alive while swiping.
        orderViewpager.setOffscreenPageLimit(4);
        // INDEX defaults to TAB_ALL when absent; it is applied after setupWithViewPager, so the
        // tab selection follows the pager.
        orderViewpager.setCurrentItem(getArguments().getInt("INDEX", TAB_ALL));
    }

    class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        CharSequence[] titles = null;
        private String tabType;

        public OrderPagerAdapter(FragmentManager fm, String tabType) {
            super(fm);
            this.tabType = tabType;
            // Four titles, matching the four TAB_* positions and the count returned by getCount.
            titles = new CharSequence[]{"全部", "已付款", "待付款", "待续费"};
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            // Position to order type: TAB_ALL gives 4, TAB_PAID 1, TAB_UNPAID 2 and TAB_RENEWAL 3;
            // any other position yields null.
            switch (position){
                case TAB_ALL:
                    f = OrderListFragment.newInstance(4, tabType);
                    break;
                case TAB_PAID:
                    f = OrderListFragment.newInstance(1, tabType);
                    break;
                case TAB_UNPAID:
                    f = OrderListFragment.newInstance(2, tabType);
                    break;
                case TAB_RENEWAL:
                    f = OrderListFragment.newInstance(3, tabType);
                    break;
                default:f = null;break;
            }
            return  f;

        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
