/*
 * Shows a path's course catalog in a pull-to-refresh list, loaded by slug through
 * UserInfoPresenter. openPathDetail packs the title and slug into the intent. onCreate sets up the
 * toolbar, empty layout and list, registers a success callback under id 10086 and a failure
 * callback under 10087, then calls loadUserInfo. The success callback fills ProPathDetailAdapter
 * and replaces the toolbar title with the catalog name when that name is not empty. A pull to
 * refresh repeats the same load with the stored slug.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse;
import com.brinevia.geekacademy.ui.adapter.ProPathDetailAdapter;
import com.brinevia.geekacademy.ui.presentor.UserInfoPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

public class ActivityProPathDetail extends BaseActivity<UserInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    BaseListEmptyLayout emptyLayout;
    /**
     * Read once from the intent in onCreate and reused by every load, including refreshes; a
     * missing extra leaves it null.
     */
    String slug;
    Toolbar toolbar;
    private static final String TITLE_KEY = "title";
    private static final String SLUG_KEY = "slug";

    @Override
    protected Class<UserInfoPresenter> getPresenterClass() {
        return UserInfoPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent motionEvent) {
        return false;
    }

    public static void openPathDetail(Context context, String title, String slug, boolean isPush) {
        Intent intent = new Intent(context, ActivityProPathDetail.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SLUG_KEY, slug);
        intent.putExtra("key_push", isPush);
        // Records the push flag in GreekPreferences under ActivityKnowledgePath's canonical class
        // name, for false as well as true.
        GreekPreferences.getInstance(context).putBoolean(ActivityKnowledgePath.class.getCanonicalName(), isPush);
        if (isPush) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, and
            // CLEAR_TOP removes the activities above an existing instance in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slug = getIntent().getStringExtra(SLUG_KEY);
        setContentView(R.layout.pro_path_detail_layout);
        // Must run before the callbacks are registered, because it assigns toolbar, which the
        // success callback dereferences to set the title.
        applyStatusBarTint();
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setErrorType(1);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_green));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ProPathDetailAdapter());
        getPresenter().registerCallback(10086, new ValueCallback<CourseCatalogResponse.CatalogData>() {

            @Override
            public void accept(CourseCatalogResponse.CatalogData courseListData) {
                // Reset to type 1 on every success, replacing type 3 set before the first load or
                // type 4 left by an earlier failure. The refresh spinner is stopped only here.
                emptyLayout.setErrorType(1);
                refreshLayout.setRefreshing(false);
                ((ProPathDetailAdapter)recyclerView.getAdapter()).setData(courseListData);
                String title = courseListData.getName();
                if (!TextUtils.isEmpty(title)) {
                    toolbar.setTitle(title);
                }
            }
        });
        getPresenter().registerCallback(10087, new ValueCallback() {
            @Override
            public void accept(Object o) {
                emptyLayout.setErrorType(4);
            }
        });
        // Set just before the first load and kept until one of the two callbacks changes it.
        emptyLayout.setErrorType(3);
        getPresenter().loadUserInfo(slug);
    }

    /**
     * Assigns toolbar and shows the title extra until a catalog name replaces it. It also makes
     * the navigation icon finish the activity.
     */
    private void applyStatusBarTint() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(TITLE_KEY));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Same request as onCreate; only the success callback stops the spinner, so a failure
        // leaves it running.
        getPresenter().loadUserInfo(slug);
    }
}
