/*
 * Hosts the online-course tabs: a ViewPager of course-list fragments linked to a TabLayout, with
 * the tab set chosen by the PopularTypes value read from the arguments in onCreate. ALL mode gives
 * four tabs, shows the back arrow and can open on the last tab; any other mode gives three tabs
 * and opens on the second. onViewInflated wires the pager and then restyles the tab strip by
 * reflection, and switchTabDelayed lets callers change the page later through a Handler message.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

import java.lang.reflect.Field;

/**
 * 线上课 tab
 */
public class OnlineFragment extends CachedViewFragment {
    public ViewPager viewPager;

    /**
     * OnlinePagerAdapter reads this both when it is built and on every getItem call, so it must be
     * settled before onViewInflated runs.
     */
    public PpopularCourse.PopularTypes popularType = PpopularCourse.PopularTypes.POPULAR;
    public ImageView backImage;
    private int childType;
    private FrameLayout addTouchLayout;
    private TabLayout tabLayout;

    //延时切换viewpager的位置
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler binds to the looper of the thread that creates the fragment;
            // only messages with what 100 are acted on, moving the pager to arg1.
            switch (msg.what) {
                case 100:
                    viewPager.setCurrentItem(msg.arg1);
                    break;
            }
        }
    };

    public static OnlineFragment newInstance() {
        OnlineFragment fragment = new OnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pkey", PpopularCourse.PopularTypes.POPULAR);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 延时切换 Tab的方法
     *
     * @param itemId popular的tab 分为 全部 精品 直播 报名 4个
     *               而其他页面该tab分为 精品 直播 报名三个
     */
    public void switchTabDelayed(int itemId) {
        // Example: switchTabDelayed(1) shows the CAREER list in ALL mode but the POPULAR list in
        // three-tab mode, because the positions shift by one between the modes.
        Message message = new Message();
        message.arg1 = itemId;
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        super.onViewInflated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.online_viewpager);
        backImage = (ImageView) view.findViewById(R.id.back_img);
        addTouchLayout = (FrameLayout) view.findViewById(R.id.add_touch);

        // backImage and addTouchLayout are looked up first because the adapter constructor uses
        // them when popularType is ALL.
        viewPager.setAdapter(new OnlinePagerAdapter(getChildFragmentManager()));
        tabLayout = (TabLayout) view.findViewById(R.id.online_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(4);

        // In ALL mode the pager starts at 0 unless the childType argument is 7; getInt returns 0
        // when that key is missing, so the first tab stays selected.
        if (popularType == PpopularCourse.PopularTypes.ALL) {
            viewPager.setCurrentItem(0);
            //childType 为 7 时切到报班 tab
            childType = getArguments().getInt("childType");
            if (childType == 7) {
                viewPager.setCurrentItem(3);
            }
        } else {
            // Other modes open on index 1, the POPULAR list, passing over the CAREER list at index
            // 0.
            viewPager.setCurrentItem(1);
        }
        styleTabStrip();
    }

    /**
     * tab 左右间距
     */
    public void styleTabStrip() {
        // getDeclaredField looks only at the runtime class itself, so the field is found on a
        // plain TabLayout but not on a subclass of it.
        Class<?> tempClass = this.tabLayout.getClass();
        Field tabStrip = null;//获取TabLayout中私有的mTabStrip
        try {
            tabStrip = tempClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        assert tabStrip != null;
        tabStrip.setAccessible(true);//禁制java语言访问控制检查权限
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabStrip.get(this.tabLayout);//获得tab strip
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        assert linearLayout != null;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            //设置linearLayout子view的属性
            View child = linearLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 5);
            // Each tab view gets 5 px of bottom padding and params of WRAP_CONTENT width,
            // MATCH_PARENT height and weight 0. On API 17 and above it also gets 15 dp start and
            // end margins; older versions skip them because setMarginStart and setMarginEnd arrive
            // in API 17.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1, 0);
            //设置布局的左右间距
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginStart(AppUtils.dpToPx(getContext(), 15.0F));
                params.setMarginEnd(AppUtils.dpToPx(getContext(), 15.0F));
            }
            child.setLayoutParams(params);
            child.invalidate();//刷新view
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, popularType keeps its POPULAR default.
        if (getArguments() != null) {
            popularType = (PpopularCourse.PopularTypes) getArguments().getSerializable("pkey");
        }
    }

    class OnlinePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        CharSequence[] titles;

        /**
         * The titles chosen here fix getCount, so the tab count is decided once per adapter; a
         * later change to popularType would affect getItem but not the count.
         */
        public OnlinePagerAdapter(FragmentManager fm) {
            super(fm);
            switch (popularType) {
                case ALL:
                    titles = new CharSequence[]{"全部", "精品", "直播", "报班"};
                    backImage.setVisibility(View.VISIBLE);
                    //点击返回箭头的时候，只是简单地退出当前页面
                    addTouchLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            getActivity().finish();
                        }
                    });
                    break;
                default:
                    titles = new CharSequence[]{"精品", "直播", "报班"};
                    break;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Both modes end with a PagedListFragment; positions outside the tab range return
            // null.
            switch (popularType) {
                case ALL:
                    switch (position) {
                        case 0:
                            return PopularCourseFragment.newInstance(PpopularCourse.PopularTypes.ALL);
                        case 1:
                            return PopularCourseFragment.newInstance(PpopularCourse.PopularTypes.CAREER);
                        case 2:
                            return PopularCourseFragment.newInstance(PpopularCourse.PopularTypes.POPULAR);
                        case 3:
                            return new PagedListFragment();
                        default:
                            return null;
                    }
                default:
                    switch (position) {
                        case 0:
                            return PopularCourseFragment.newInstance(PpopularCourse.PopularTypes.CAREER);
                        case 1:
                            return PopularCourseFragment.newInstance(PpopularCourse.PopularTypes.POPULAR);
                        case 2:
                            return new PagedListFragment();
                        default:
                            return null;
                    }
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles[i];
        }
    }
}
