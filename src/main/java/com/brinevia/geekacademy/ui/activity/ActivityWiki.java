/*
 * Lists wiki entries in a pull-to-refresh, load-more list, filtered by category and sorted by the
 * option chosen in a three-tab pull-down menu. The first tab embeds a two-list category picker:
 * the left list holds a synthetic "all" entry plus the presenter's categories, and the right list
 * holds the chosen category's subcategories, headed by an "all of" entry. Picking a subcategory,
 * the "all" category or a sort option updates categoryId or sortType, resets page to 1 and calls
 * loadWikiList. The callback of loadWikiList clears or appends rows and advances the page.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.ProjectGroup;
import com.brinevia.geekacademy.model.entityV3.ProjectList;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.adapter.WikiListAdapter;
import com.brinevia.geekacademy.ui.presentor.DataPresenter;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.PullDownMenu;
import com.brinevia.geekacademy.ui.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 一些词条列表页面
 */
public class ActivityWiki extends BaseActivity<DataPresenter> implements WikiListAdapter.OnWikiClickListener, PullDownMenu.OnPullDownMenuDismissListener, PullDownMenu.OnPullDownItemSelectedListener {

    private Toolbar toolbar;

    private PullLoadMoreRecyclerView recyclerView;

    private BaseListEmptyLayout emptyLayout;

    private WikiListAdapter wikiAdapter;

    private PullDownMenu pullDownMenu;

    /**
     * Empty means no category filter, and loadWikiList then omits cate_id; otherwise it holds the
     * chosen subcategory's id, or the parent's id via the "all of" entry.
     */
    private String categoryId;

    private String sortType;

    private View categoryMenuView;

    private SimpleRecyclerAdapter<ProjectGroup.WikiCategory> categoryAdapter;

    private SimpleRecyclerAdapter<ProjectGroup.WikiSubCategory> subCategoryAdapter;

    /**
     * Last subcategory picked; onDismiss2 uses its parent to restore the left list when the menu
     * closes.
     */
    private ProjectGroup.WikiSubCategory selectedSubCategory;

    private static final int PAGE_SIZE = 10;

    /**
     * Next page to request. It is reset to 1 before every new query and raised by the success
     * callback only while more pages remain, so onLoadMore can pass it as it is.
     */
    private int page = 1;

    @Override
    protected Class<DataPresenter> getPresenterClass() {
        return DataPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    public static void start(Context context, boolean isFromPush) {
        Intent intent = new Intent(context, ActivityWiki.class);
        intent.putExtra("key_push", isFromPush);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);

        initToolbar();
        // initCategoryMenu must run before initPullDownMenu, which embeds categoryMenuView in the
        // first tab and wires dismiss clicks on its views.
        initCategoryMenu();

        initPullDownMenu();
        initRecyclerView();

        // The first query has no category filter and newest-first order, matching the "从新到旧"
        // sub-item marked selected in the time tab.
        categoryId = "";
        sortType = SortOrder.RECENT;
        loadWikiList(page);
    }

    private void initCategoryMenu() {
        categoryMenuView = View.inflate(this, R.layout.view_wiki_pull_down, null);
        ListView lvLeft = (ListView) categoryMenuView.findViewById(R.id.lv_left);
        ListView lvRight = (ListView) categoryMenuView.findViewById(R.id.lv_right);

        categoryAdapter = new SimpleRecyclerAdapter<ProjectGroup.WikiCategory>(
                this,
                R.layout.view_pull_down_submenu_item) {
            @Override
            protected void bindViewHolder(final ViewHolderHelper helper, final ProjectGroup.WikiCategory item) {
                helper.getView(R.id.tv_item_title).setSelected(item.isSelected());
                helper.getView(R.id.view_flag).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_item_title, item.getName_cn());
                helper.setTextColor(R.id.tv_item_title, item.isSelected() ? getResources().getColor(R.color.base_green) : getResources().getColor(R.color.course_card_title_dark_color));
                helper.setOnClickListener(R.id.tv_item_title, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        onCategorySelected(helper.getPosition());
                    }
                });
            }
        };

        lvLeft.setAdapter(categoryAdapter);

        subCategoryAdapter = new SimpleRecyclerAdapter<ProjectGroup.WikiSubCategory>(
                this,
                R.layout.view_pull_down_submenu_item) {
            @Override
            protected void bindViewHolder(final ViewHolderHelper helper, final ProjectGroup.WikiSubCategory item) {
                helper.getView(R.id.tv_item_title).setSelected(true);
                helper.getView(R.id.view_flag).setVisibility(View.GONE);
                helper.setText(R.id.tv_item_title, item.getName_cn());
                helper.setTextColor(R.id.tv_item_title, item.isSelected() ? getResources().getColor(R.color.base_green) : getResources().getColor(R.color.course_card_title_dark_color));
                helper.setOnClickListener(R.id.tv_item_title, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        onSubCategorySelected(helper.getPosition());
                    }
                });
            }
        };

        lvRight.setAdapter(subCategoryAdapter);

        // A non-null loadDefault result is shown first and then replaced through loadFresh.
        // Failures and exceptions go straight to loadFresh, while a successful null result loads
        // nothing further.
        getPresenter().loadDefault(new EmptyCallback<ProjectGroup>() {

            @Override
            public void onException(Response response) {
                super.onException(response);
                loadCategories();
            }

            @Override
            public void onFailure(ProjectGroup group) {
                super.onFailure(group);
                loadCategories();
            }

            @Override
            public void onSuccess(ProjectGroup group) {
                if (group != null) {
                    showCategories(group);
                    loadCategories();
                }
            }
        });
    }

    private void onCategorySelected(int position) {
        ProjectGroup.WikiCategory category = categoryAdapter.getItem(position);
        if (category != null) {
            // An empty id marks the synthetic "all" entry at position 0. It clears the filter,
            // reloads from page 1, marks entry 1 selected and closes the menu under the "all"
            // title. A real category only fills the right list and highlights itself; the wiki
            // list is not filtered until a subcategory is picked.
            if (TextUtils.isEmpty(category.getId())) {
                categoryId = "";
                page = 1;
                loadWikiList(page);
                categoryAdapter.getItem(1).setSelected(true);
                toolbar.setTitle(getString(R.string.all_category));
                pullDownMenu.setMenuTitle(0, getString(R.string.all_category));
                pullDownMenu.dismissMenu();
            } else {
                showSubCategories(category);
                for (int i = 0; i < categoryAdapter.getCount(); i++) {
                    categoryAdapter.getItem(i).setSelected(false);
                }
                category.setSelected(true);
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onSubCategorySelected(int position) {
        ProjectGroup.WikiSubCategory category = subCategoryAdapter.getItem(position);
        if (category != null) {
            // Filters by the picked subcategory's id, reloads from page 1 and remembers the choice
            // for onDismiss2. The toolbar gets the parent's name and the tab gets the
            // subcategory's name.
            selectedSubCategory = category;
            categoryId = category.getId();
            page = 1;
            loadWikiList(page);
            for (int i = 0; i < subCategoryAdapter.getCount(); i++) {
                subCategoryAdapter.getItem(i).setSelected(false);
            }
            category.setSelected(true);
            toolbar.setTitle(category.getParentWiki().getName_cn());
            pullDownMenu.setMenuTitle(0, category.getName_cn());
            pullDownMenu.dismissMenu();
        }
    }

    private void initPullDownMenu() {
        pullDownMenu = (PullDownMenu) findViewById(R.id.pull_down_menu);
        List<PullDownMenu.MenuItem2> menuItems = new ArrayList<>();
        // Tab 0 shows categoryMenuView, tab 1 sorts by read count (high to low, low to high) and
        // tab 2 by listing time, with newest-first preselected. onItemSelected maps sub-item
        // titles, not ids, to SortOrder values, so these strings must match the ones compared
        // there.
        menuItems.add(new PullDownMenu.MenuItem2(0, PullDownMenu.MenuIdType.MENU_ID_TYPE_CUSTOM_VIEW, getString(R.string.all_category), categoryMenuView));

        List<PullDownMenu.MenuSubItem> submenuItems1 = new ArrayList<>();
        submenuItems1.add(new PullDownMenu.MenuSubItem(1, "从高到低"));
        submenuItems1.add(new PullDownMenu.MenuSubItem(2, "从低到高"));

        menuItems.add(new PullDownMenu.MenuItem2(1, PullDownMenu.MenuIdType.MENU_ID_TYPE_NORMAL, "阅读量", R.drawable.pull_down_menu_triangle, submenuItems1));

        List<PullDownMenu.MenuSubItem> submenuItems2 = new ArrayList<>();
        submenuItems2.add(new PullDownMenu.MenuSubItem(0, "从新到旧", true));
        submenuItems2.add(new PullDownMenu.MenuSubItem(1, "从旧到新"));

        menuItems.add(new PullDownMenu.MenuItem2(2, PullDownMenu.MenuIdType.MENU_ID_TYPE_NORMAL, "上架时间", R.drawable.pull_down_menu_triangle, submenuItems2));

        pullDownMenu.bind(menuItems, null);
        pullDownMenu.setAnchorView(findViewById(R.id.view_layer));

        // Taps on the pack-up label or the space view inside the custom view close the menu.
        pullDownMenu.setDismissOnClick(new View[]{categoryMenuView.findViewById(R.id.tv_pack_up),
                categoryMenuView.findViewById(R.id.space)});
        pullDownMenu.setOnPullDownItemSelectedListener(this);
        pullDownMenu.setmOnPullDownMenuDismissListener(this);
    }


    private void initRecyclerView() {
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setErrorType(3);
        recyclerView.setColorSchemeColors(getResources().getColor(R.color.base_green));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        wikiAdapter = new WikiListAdapter(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each row gets the divider dimension as bottom spacing; the size is read once, when
            // the decoration is built.
            final int offset = getResources().getDimensionPixelSize(R.dimen.course_card_divider_offset);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = offset;
            }
        });
        recyclerView.setAdapter(wikiAdapter);
        recyclerView.setOnPullDownLoadMoreListener(new PullLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so onSuccess clears the adapter; load-more passes
                // the current page, which the previous success already advanced.
                page = 1;
                loadWikiList(page);
            }

            @Override
            public void onLoadMore() {
                loadWikiList(page);
            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        toolbar.setTitle(getString(R.string.wiki));
    }


    /**
     * The parameter shadows the page field, but the callback reads ActivityWiki.this.page when the
     * response arrives. Example with last_page 3: loading page 1 clears the adapter, appends rows
     * and raises page to 2. Load-more then fetches page 2 and raises it to 3. Fetching page 3
     * finds current_page equal to last_page, turns hasMore off and leaves page at 3.
     */
    private void loadWikiList(int page) {
        Bundle params = new Bundle();

        if (!TextUtils.isEmpty(categoryId)) {
            params.putString("cate_id", categoryId);
        }
        params.putInt("page", page);
        params.putInt("per_page", PAGE_SIZE);
        params.putString("result_type", sortType);

        getPresenter().loadWithBundle(params, new EmptyCallback<ProjectList>() {

            @Override
            public void onSuccess(ProjectList wikiList) {
                if (ActivityWiki.this.page == 1) {
                    wikiAdapter.clearData();
                }

                // Rows are appended before the null check, so a response without data still
                // reaches updateData but leaves hasMore and page unchanged.
                wikiAdapter.updateData(wikiList);

                if (wikiList.getData() == null) {
                    return;
                }

                if (wikiList.getData().getCurrent_page() < wikiList.getData().getLast_page()) {
                    recyclerView.setHasMore(true);
                    ActivityWiki.this.page++;
                } else {
                    recyclerView.setHasMore(false);
                }
            }

            @Override
            public void onFinish() {
                // The empty layout gets error type 1 when rows exist and 4 when the list is empty;
                // both the refresh spinner and the load-more state are then stopped.
                if (wikiAdapter.getItemCount() > 0) {
                    emptyLayout.setErrorType(1);
                } else {
                    emptyLayout.setErrorType(4);
                }
                recyclerView.setRefreshing(false);
                recyclerView.finishLoading();
            }
        });
    }

    private void loadCategories() {
        getPresenter().loadFresh(new EmptyCallback<ProjectGroup>() {
            @Override
            public void onSuccess(ProjectGroup group) {
                showCategories(group);
            }

            // Exceptions are ignored, so categories already shown stay in place.
            @Override
            public void onException(Response failResponse) {

            }
        });
    }

    @Override
    public void onDismiss2(PullDownMenu.MenuItem2 menuItem) {
        // When the menu closes, the left list again highlights the parent of the last picked
        // subcategory and the right list is refilled from that parent, undoing any category
        // browsed without a pick. Before the first subcategory pick nothing changes.
        if (selectedSubCategory != null && selectedSubCategory.getParentWiki() != null) {
            for (int i = 0; i < categoryAdapter.getCount(); i++) {
                categoryAdapter.getItem(i).setSelected(false);
            }
            selectedSubCategory.getParentWiki().setSelected(true);
            showSubCategories(selectedSubCategory.getParentWiki());
        }
    }

    private void showCategories(ProjectGroup group) {
        // Rebuilds the left list with a synthetic category with an empty id at position 0,
        // followed by the loaded ones. When at least one real category exists, entry 1 is selected
        // and its subcategories fill the right list. A null group or null data leaves both lists
        // untouched.
        if (group != null && group.getDataReal() != null) {
            categoryAdapter.clear();
            List<ProjectGroup.WikiCategory> categories = new ArrayList<>();
            ProjectGroup.WikiCategory allCategory = new ProjectGroup.WikiCategory();
            allCategory.setName_cn(getString(R.string.all_category));
            allCategory.setId("");
            categories.add(allCategory);
            categories.addAll(group.getDataReal());
            if (categories.size() > 1) {
                categories.get(1).setSelected(true);
            }
            categoryAdapter.addAll(categories);
            if (categories.size() > 1) {
                showSubCategories(categories.get(1));
            }
        }
    }

    private void showSubCategories(ProjectGroup.WikiCategory category) {
        subCategoryAdapter.clear();
        ProjectGroup.WikiSubCategory allSubCategory = new ProjectGroup.WikiSubCategory();
        // The head entry carries the parent's id and link, so picking it filters by the whole
        // parent category; the parent's children follow it, and the left-list highlight moves to
        // this category alone.
        allSubCategory.setName_cn("全部" + category.getName_cn());
        allSubCategory.setId(category.getId());
        allSubCategory.setParentWiki(category);
        subCategoryAdapter.addItem(allSubCategory);
        subCategoryAdapter.addAll(category.getChild_category());

        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            categoryAdapter.getItem(i).setSelected(false);
        }
        category.setSelected(true);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(PullDownMenu.MenuItem2 menuItem2, PullDownMenu.MenuSubItem subMenuItem) {
        if (menuItem2 != null && subMenuItem != null) {
            // Only one sort applies at a time, so a pick in the read-count tab resets the time
            // tab's label, and the reverse. A title matching none of the four options keeps the
            // previous sortType but still reloads from page 1.
            if (menuItem2.getMenuId() == 1) {
                pullDownMenu.setTabTitle(2, "上架时间");
            } else if (menuItem2.getMenuId() == 2) {
                pullDownMenu.setTabTitle(1, "阅读量");
            }
            if ("从高到低".equals(subMenuItem.getTitle())) {
                sortType = SortOrder.POPULAR;
            } else if ("从低到高".equals(subMenuItem.getTitle())) {
                sortType = SortOrder.LEAST_POPULAR;
            } else if ("从新到旧".equals(subMenuItem.getTitle())) {
                sortType = SortOrder.RECENT;
            } else if ("从旧到新".equals(subMenuItem.getTitle())) {
                sortType = SortOrder.ANCIENT;
            }

            page = 1;
            loadWikiList(page);
        }
    }

    @Override
    public void onWikiClick(ProjectList.WikiItem wikiItem, int position) {
        ActivityWikiDetail.start(this, wikiItem.getId());
    }

    @Override
    protected void onDestroy() {
        // A menu that is still open is dismissed before the activity is torn down.
        if (pullDownMenu != null && pullDownMenu.isMenuShowing()) {
            pullDownMenu.dismissMenu();
        }
        super.onDestroy();
    }

    /**
     * Values that loadWikiList sends as result_type; onItemSelected picks one from the sub-item
     * title.
     */
    public static class SortOrder {
        public static final String POPULAR = "popular";
        public static final String LEAST_POPULAR = "least_popular";
        public static final String RECENT = "recent";
        public static final String ANCIENT = "ancient";
    }
}
