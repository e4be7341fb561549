/*
 * Builds the user-center screen, where a header with avatar, name and VIP details sits above a
 * sliding tab bar and a ViewPager of four tab pages, and the header slides up as the front tab's
 * list scrolls. initViews looks up the views and registers presenter action handlers that redraw
 * the user info. setupTabs reads the header and tab heights once, so it has to run after layout,
 * and then wires the tab bar, pager adapter and page-change listener. TabPagerAdapter inflates
 * each page, pads its list with a blank header the size of the header view, and keeps weak
 * references so getPageView can find pages. TabScrollListener moves the header by the front tab's
 * scroll, clamped so the tab bar stays visible.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.DisplayOptions;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.core.display.AvatarDisplayer;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.UserInfoResp;
import com.brinevia.geekacademy.ui.presenter.UserCenterPresenter;
import com.brinevia.geekacademy.ui.view.CommonTitleBar;
import com.brinevia.geekacademy.ui.view.indicator.SlidingTabLayout;
import com.brinevia.geekacademy.ui.view.observable.ScrollState;
import com.brinevia.geekacademy.ui.view.observable.ViewPropertyHelper;

import java.lang.ref.WeakReference;

public class PageUserCenter extends PageView<UserCenterPresenter> {
    /**
     * The order here must match the positions in instantiateItem and the order of tabIcons; the
     * array length also sets the page count and the offscreen limit.
     */
    static final String[] tabTitles = {"学习记录", "课程收藏", "VIP会员", "F码兑换"};
    static final int[] tabIcons = {R.drawable.page_history_selector, R.drawable.page_favorite_selector, R.drawable.page_vip_selector, R.drawable.page_f_code_selector};
    View headerView;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    /**
     * Index applied in setupTabs; setCurrentTab may store it before the pager exists.
     */
    int currentTab;
    private TextView usernameText;
    TextView vipText;
    TextView leftDayText;
    private ImageView avatarView;
    private View vipTimeContainer;
    CommonTitleBar titleBar;

    public PageUserCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A headerHeight of 0 means not yet measured. minHeaderOffset is the most negative header
     * translation: a 300 px header with a 48 px tab bar gives -252, so 48 px stays on screen.
     */
    private int headerHeight = 0, minHeaderOffset = 0;//头部最多上移到只露出Tab栏

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_container);
        titleBar.setMiddleText("星火课堂");
        titleBar.getLeftMenuView().setVisibility(GONE);//去掉返回按钮
        titleBar.getRightMenuView().setVisibility(VISIBLE);
        titleBar.getRightMenuView().setBackgroundResource(R.drawable.setting_btn_selector);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().showPage(PageSetting.class, (Bundle) null);
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        headerView = findViewById(R.id.header);
        viewPager = (ViewPager) findViewById(R.id.pager);
        usernameText = (TextView) findViewById(R.id.tv_username);
        vipText = (TextView) findViewById(R.id.tv_vip);
        leftDayText = (TextView) findViewById(R.id.tv_left_day);
        avatarView = (ImageView) findViewById(R.id.img_userinfo);
        vipTimeContainer = findViewById(R.id.vip_type_time_container);

        // First redraws name and avatar from the local model, then fetches the VIP name and
        // remaining days again.
        getPresenter().addActionHandler("action_set_user_info", new EventHandler<Object>() {
            @Override
            public void onEvent(Object data) {
                updateUserInfo();
                requestUserInfo();
            }
        });

        getPresenter().addActionHandler("action_load_user_info", new EventHandler<Object>() {
            @Override
            public void onEvent(Object data) {
                requestUserInfo();
            }
        });

        // When data is null only the login-dependent part is redrawn, and the VIP texts keep their
        // previous values.
        getPresenter().addActionHandler("action_load_user_info_from_net", new EventHandler<UserInfoResp.UserInfoData>() {
            @Override
            public void onEvent(UserInfoResp.UserInfoData data) {
                updateUserInfo();
                if (data != null) {
                    vipText.setText(data.getVipName());
                    leftDayText.setText(data.getLeftTime() + "天");
                }
            }
        });
    }

    /**
     * Each call replaces the avatar click listener. When logged in, the avatar opens the user-info
     * page and the VIP time row is shown. When logged out, the avatar opens login, and the default
     * avatar and hidden row are used.
     */
    final void updateUserInfo() {
        if (ModelFacade.getInstance().isLoggedIn()) {
            usernameText.setText(ModelFacade.getInstance().getDisplayName());
            AvatarDisplayer displayer = new AvatarDisplayer(getContext());
            DisplayOptions options = new DisplayOptions.DisplayOptionsBuilder().displayer(displayer).build();
            ImageLoader.getInstance(getContext()).displayImage(ModelFacade.getInstance().getAvatarUrl(), avatarView, null, options, "vip1");
            vipTimeContainer.setVisibility(VISIBLE);
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUserInfo.show();
                }
            });
        } else {
            usernameText.setText("点击头像登录");
            avatarView.setImageResource(R.drawable.bg_vip_avator);
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageLogin.show();
                }
            });
            vipTimeContainer.setVisibility(GONE);
        }
    }

    /**
     * On success with non-null data, writes the VIP name and the remaining days with a day suffix;
     * onFail leaves both texts unchanged.
     */
    final void requestUserInfo() {
        getPresenter().loadUserInfo(new UserCenterPresenter.OnGetUserInfoListener() {
            @Override
            public void onSuccess(UserInfoResp.UserInfoData userInfo) {
                if (userInfo != null) {
                    vipText.setText(userInfo.getVipName());
                    leftDayText.setText(userInfo.getLeftTime() + "天");
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected Class<? extends UserCenterPresenter> getPresenterClass() {
        return UserCenterPresenter.class;
    }

    /**
     * If the header has not been laid out, its height reads 0 and headerHeight stays 0, so the
     * measurement is tried again on the next call. The title bar setup from initViews is applied
     * again here.
     */
    @Override
    public void setupTabs() {
        if (headerHeight == 0) {
            headerHeight = headerView.getHeight();
            minHeaderOffset = -headerHeight + tabLayout.getHeight();
        }
        titleBar.setMiddleText("星火课堂");
        titleBar.getRightMenuView().setVisibility(VISIBLE);
        titleBar.getRightMenuView().setBackgroundResource(R.drawable.setting_btn_selector);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().showPage(PageSetting.class, (Bundle) null);
            }
        });
        tabLayout.setTabWithSameWeight(true);
        tabLayout.setSelectedIndicatorThickness(0);
        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            public int getIndicatorColor(int position) {
                return getContext().getResources().getColor(R.color.colorAccent);
            }

            @Override
            public int getDividerColor(int position) {
                return Color.TRANSPARENT;
            }
        });
        tabLayout.setCustomTabView(R.layout.user_center_tab_item, R.id.text);
        tabLayout.setTabDecorator(new UserCenterTabDecorator(this));
        // With the limit equal to the page count, no page is destroyed, so the views held in
        // pageViews stay attached to the pager.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new TabPagerAdapter());
        tabLayout.setViewPager(viewPager);
        // Runs after setViewPager so the tab strip also shows the selected tab.
        viewPager.setCurrentItem(currentTab);
        tabLayout.setOnPageChangeListener(new UserCenterPageChangeListener(this));
        getPresenter().loadData(null, 1);
        updateUserInfo();
    }

    /**
     * The tab is stored even while the pager is null, so setupTabs can apply it later.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
    }

    class TabPagerAdapter extends PagerAdapter {
        /**
         * Keyed by pager position; weak references keep the adapter from holding views after
         * destroyItem removes them.
         */
        android.support.v4.util.SparseArrayCompat<WeakReference<View>> pageViews = new android.support.v4.util.SparseArrayCompat<>(4);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Positions 0 to 3 follow the tabTitles order; any other position leaves view null,
            // adds nothing and returns null.
            switch (position) {
                case 0:
                    view = View.inflate(container.getContext(), R.layout.page_watch_history_center, null);
                    break;
                case 1:
                    view = View.inflate(container.getContext(), R.layout.page_favourite, null);
                    break;
                case 2:
                    view = View.inflate(container.getContext(), R.layout.page_vip_info, null);
                    break;
                case 3:
                    view = View.inflate(container.getContext(), R.layout.page_f_code_conversion, null);
                    break;
            }
            if (view != null) {
                // Only tab pages get scroll callbacks and header padding. The padding is added
                // before initViews, which lets the page set its own adapter afterwards.
                if (view instanceof PageCenterTabBase) {
                    PageCenterTabBase tab = ((PageCenterTabBase) view);
                    tab.setScrollViewCallbacks(new TabScrollListener(position));
                    addHeaderPadding(container.getContext(), tab.listView);
                    tab.initViews();
                    // The refresh spinner is placed so that it appears below the header instead of
                    // under it.
                    tab.setProgressViewOffset(false, 0, headerView.getHeight());
                    adjustEmptyViewMargin(tab.listView);
                }
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = ViewPager.LayoutParams.MATCH_PARENT;
                params.height = ViewPager.LayoutParams.MATCH_PARENT;
                container.addView(view, params);
                pageViews.put(position, new WeakReference<>(view));
            }
            return view;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Only empty views with FrameLayout params are changed. Their top margin becomes half the
         * header height, for example 150 px for a 300 px header.
         */
        private void adjustEmptyViewMargin(ListView listView) {
            View emptyView = listView.getEmptyView();
            if (emptyView != null && emptyView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                lp.topMargin = headerView.getHeight() / 2;
            }
        }

        /**
         * Adds a blank header row the size of the header view, so the first real row starts below
         * the overlapping header. The adapter is detached and then set again because older Android
         * versions reject addHeaderView after setAdapter.
         */
        private void addHeaderPadding(Context context, ListView view) {
            ListAdapter adapter = view.getAdapter();
            view.setAdapter(null);
            View headerSpace = new View(context);
            headerSpace.setLayoutParams(new AbsListView.LayoutParams(headerView.getWidth(), headerView.getHeight()));
            view.addHeaderView(headerSpace);
            view.setAdapter(adapter);
        }
    }

    /**
     * Returns null when no adapter is set, the position was never instantiated, or the view was
     * collected; the exception from any of these is swallowed.
     */
    final View getPageView(int pageIndex) {
        View page = null;
        try {
            page = ((TabPagerAdapter) viewPager.getAdapter()).pageViews.get(pageIndex).get();
        } catch (Exception e) {
        }
        return page;
    }

    /**
     * Does nothing while the header is untranslated. Otherwise it passes the header's visible
     * bottom: a 300 px header at -100 gives 200.
     */
    private void syncHeaderOffset(View scrollTarget) {
        if (scrollTarget instanceof HeaderOffsetListener && ViewPropertyHelper.getTranslationY(headerView) != 0) {
            ((HeaderOffsetListener) scrollTarget).onHeaderTranslate((int) (headerView.getHeight() + ViewPropertyHelper.getTranslationY(headerView)), headerView.getHeight());
        }
    }

    /**
     * Implemented by scroll targets that need to know how much of the header still covers them.
     */
    public interface HeaderOffsetListener {
        void onHeaderTranslate(int offsetTop, int height);
    }

    public class TabScrollListener implements com.brinevia.geekacademy.ui.view.observable.ScrollViewCallbacks {
        int position;

        public TabScrollListener(int position) {
            this.position = position;
        }

        @Override
        public void onScrollChanged(int scrollY, boolean bool, boolean bool2) {
            if (position == viewPager.getCurrentItem()) {//只有这个tab在前台时所以传递滚动
                // scrollY 100 gives -100, and scrollY 500 is clamped to minHeaderOffset, for
                // example -252.
                float offsetY = Math.max(-scrollY, minHeaderOffset);
                float currentY = ViewPropertyHelper.getTranslationY(headerView);
                // Skips the write only when the header is already at rest and should stay there.
                if (offsetY != 0 || currentY != 0) {
                    ViewPropertyHelper.setTranslationY(headerView, offsetY);
                }
            }
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {

        }
    }
}
