/*
 * Runs the four-tab main screen. Tab 0 is a RecyclerView of home sections, and tabs 1 to 3 are
 * fragments that are created on first use and then shown or hidden. HomePresenter loads each
 * section, and the callbacks set up in registerSections wrap each result with a fixed index and
 * item type before GroupedHomeAdapter adds it. Both the first intent and later ones from
 * onNewIntent pick the tab through the RadioGroup listener and may open a link. Push broadcasts
 * are reposted as CountEvent, and PushPresenter callbacks show or hide the unread badge on the
 * user tab.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.umeng.UmengManager;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.ui.adapter.GroupedHomeAdapter;
import com.brinevia.geekacademy.ui.adapter.HomeAdapter;
import com.brinevia.geekacademy.ui.fragment.FindFragment;
import com.brinevia.geekacademy.ui.fragment.GeekCircleFragment;
import com.brinevia.geekacademy.ui.fragment.UserCenterFragment;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.presentor.HomePresenter;
import com.brinevia.geekacademy.ui.presentor.PushPresenter;
import com.brinevia.geekacademy.ui.presentor.SocketPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

/**
 * 主页：首页、发现、极客圈、我的四个tab
 */
public class ActivityHomeV3 extends BaseActivity<HomePresenter> {

    /**
     * handleIntent matches this extra against TABS; any other value, not only null, falls back to
     * tab 0.
     */
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_FROM_LAUNCH = "from_launch";
    /**
     * TABS and TAB_IDS are parallel arrays: TABS[i] is both the extra value and the fragment tag
     * for the tab whose radio button is TAB_IDS[i].
     */
    private static final String[] TABS = {"tab1", "tab2", "tab3", "tab4"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_find, R.id.tab_circle, R.id.tab_user};

    /**
     * 主页是否已打开
     */
    private static boolean alive;

    private RecyclerView homeList;
    private GroupedHomeAdapter adapter;
    /**
     * Slot 0 always stays null because tab 0 is homeList, not a fragment; showTab fills slots 1 to
     * 3 lazily.
     */
    private Fragment[] fragments = new Fragment[TABS.length];
    /**
     * 登录后启动推送服务，推送来的未读数显示在"我的"角标上
     */
    private PushPresenter pushPresenter = new PushPresenter();
    private TextView userBadge;

    /**
     * @param tab        要显示的tab(tab1-tab4)，null为首页
     * @param urlBundle  从链接打开时带过来的数据
     * @param fromLaunch 是否刚启动应用，是则检查更新
     */
    public static void startHome(Context context, String tab, Bundle urlBundle, boolean fromLaunch) {
        Intent intent = new Intent(context, ActivityHomeV3.class);
        // The link bundle is added first, so the tab and launch extras put afterwards override any
        // keys of the same name in it.
        if (urlBundle != null) {
            intent.putExtras(urlBundle);
        }
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_FROM_LAUNCH, fromLaunch);
        // CLEAR_TOP with SINGLE_TOP reuses a running home instance and finishes the activities
        // above it, so the new intent arrives in onNewIntent instead of creating a second home.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 主页是否已打开
     */
    public static boolean applyStatusBarTint() {
        return alive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_v3);
        // Set here and cleared in onDestroy; applyStatusBarTint returns this flag.
        alive = true;

        homeList = (RecyclerView) findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before registerSections, because every section callback adds
        // items to it.
        adapter = new GroupedHomeAdapter(this, new HomeAdapter.EmptyCallback());
        homeList.setAdapter(adapter);
        registerSections();
        userBadge = (TextView) findViewById(R.id.home_user_badge);
        // Paired with pushPresenter.onFailure(this) in onDestroy.
        pushPresenter.onResult(this);
        pushPresenter.registerCallback(PushPresenter.EVENT_COUNT, new ValueCallback<Integer>() {
            @Override
            public void accept(Integer count) {
                // For example, a count of 5 shows "5", a count of 150 shows "99+", and a count of
                // 0 hides the badge.
                userBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                userBadge.setText(count < 100 ? "" + count : "99+");
            }
        });
        pushPresenter.registerCallback(PushPresenter.EVENT_RESET, new ValueCallback() {
            @Override
            public void accept(Object value) {
                userBadge.setVisibility(View.GONE);
            }
        });

        ((RadioGroup) findViewById(R.id.home_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id back to its tab index. This listener is set before
                // handleIntent calls check at the end of onCreate, so the initial tab also goes
                // through showTab.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });

        // All section callbacks are registered above, before any of these loads is started.
        HomePresenter presenter = getPresenter();
        presenter.loadCachedItems();
        presenter.loadBanner();
        presenter.showDefaultHeader();
        presenter.loadStats();
        presenter.loadRecentCourse();
        presenter.loadCourses();
        presenter.loadCategories();
        presenter.loadCourseList();
        // This result comes through a direct callback rather than a registered event. section
        // places it at index 4 with item type 1, between the last-viewed section (3) and the
        // career path section (5). A response with null data is dropped.
        presenter.loadCourseCategories(new EmptyCallback<CourseCategoryResponse>() {
            @Override
            protected void handleSuccess(CourseCategoryResponse response) {
                if (response.getData() != null) {
                    section(4, 1, "知识体系").accept(response.getData().getLists());
                }
            }
        });
        // The update check runs only when the home screen was started with fromLaunch true.
        if (getIntent().getBooleanExtra(EXTRA_FROM_LAUNCH, false)) {
            UmengManager.initUpdate(this);
        }
        // Runs last, so the tab listener, list and adapter already exist when the intent selects a
        // tab or opens a link.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent instead of the one
        // that created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // For example, "tab3" matches TABS[2] and checks R.id.tab_circle; a null or unknown tab
        // leaves 0 and checks R.id.tab_home.
        int tab = 0;
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(intent.getStringExtra(EXTRA_TAB))) {
                tab = i;
            }
        }
        ((RadioGroup) findViewById(R.id.home_tabs)).check(TAB_IDS[tab]);
        // The callback runs only when dispatchUrlData finds a URI in the intent.
        LinkRouter.dispatchUrlData(intent, new LinkRouter.UriCallback() {
            @Override
            public void onUri(Uri uri) {
                // 带参数的为页面链接(?a=类型&b=参数)，不带的为会员页
                LinkRouter.openLink(uri.getQuery() != null ? "8" : "7", uri.toString(), null, ActivityHomeV3.this);
            }
        });
    }

    /**
     * 首页各栏目按index排序：0 轮播图，2 入口，3 最近学习，4 知识体系，5 职业路径，6 精品系列课程，8 推荐课程
     */
    private void registerSections() {
        // index sets the section's place in the list and itemType its layout, and the two are
        // independent. For example, the header sits at index 2 but uses item type 6.
        registerSection(HomePresenter.EVENT_BANNER, 0, 2, null);
        registerSection(HomePresenter.EVENT_HEADER, 2, 6, null);
        registerSection(HomePresenter.EVENT_LAST_VIEWED, 3, 3, null);
        registerSection(HomePresenter.EVENT_CATEGORIES, 5, 4, "职业路径");
        registerSection(HomePresenter.EVENT_COURSES, 6, 5, "精品系列课程");
        registerSection(HomePresenter.EVENT_RECOMMENDED, 8, 7, null);
        getPresenter().registerCallback(HomePresenter.EVENT_CLEAR_LAST_VIEWED, new ValueCallback() {
            @Override
            public void accept(Object value) {
                // 3 is the index the last-viewed section was registered with in the line above.
                adapter.removeItem(3);
            }
        });
        getPresenter().registerCallback(HomePresenter.EVENT_API_ITEMS, new ValueCallback() {
            @Override
            public void accept(Object value) {
                // This event delivers ready-made sections as ApiResponse[], which are added as
                // they are; a null value is ignored.
                if (value != null) {
                    adapter.addItems((ApiResponse[]) value);
                }
            }
        });
    }

    private void registerSection(int event, int index, int itemType, String title) {
        getPresenter().registerCallback(event, section(index, itemType, title));
    }

    /**
     * 把数据放入首页第index栏，itemType决定栏目的样式
     */
    private ValueCallback section(final int index, final int itemType, final String title) {
        return new ValueCallback() {
            @Override
            public void accept(Object value) {
                // A fresh wrapper is built on every delivery. For example, EVENT_COURSES data
                // becomes index 6, item type 5, titled "精品系列课程".
                ApiResponse<Object> section = new ApiResponse<>();
                section.setIndex(index);
                section.setItemType(itemType);
                section.setTitle(title);
                section.setData(value);
                adapter.addItems(section);
            }
        };
    }

    private void showTab(int tab) {
        // The section list is visible only on tab 0; fragments cover tabs 1 to 3.
        homeList.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The loop starts at 1 because slot 0 has no fragment. Every fragment other than the
        // chosen one that already exists is hidden.
        for (int i = 1; i < fragments.length; i++) {
            if (i == tab && fragments[i] == null) {
                // For example, the first showTab(2) creates GeekCircleFragment and adds it tagged
                // "tab3"; later calls only show it.
                fragments[i] = i == 1 ? new FindFragment() : i == 2 ? new GeekCircleFragment() : new UserCenterFragment();
                transaction.add(R.id.home_container, fragments[i], TABS[i]);
            } else if (i == tab) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss does not throw when the state has already been saved, as can
        // happen when a tab is chosen from onNewIntent; such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
        // Only push message broadcasts are added, so handleReceive sees nothing else.
        filter.addAction(SocketPresenter.ACTION_PUSH_MESSAGE);
    }

    /**
     * Each broadcast re-reads the unread count stored under key_unread and posts it as a
     * CountEvent; the broadcast's own extras are not read.
     */
    @Override
    protected void handleReceive(Context context, Intent intent) {
        // SocketPresenter已把推送的未读数存入key_unread
        EventBusHolder.getInstance().post(new PushPresenter.CountEvent(ModelFacade.getInstance().getInt("key_unread")));
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent ev) {
        // Returns false for every motion event on the home screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushPresenter.onResult(this) call from onCreate; alive is cleared after it.
        pushPresenter.onFailure(this);
        alive = false;
    }
}
