/*
 * Data-binding version of the common-question screen. It binds activity_feedback, exposes itself
 * to the layout as the view model, gives the issue list a vertical LinearLayoutManager, and
 * requests FAQ data from RecommendPresenter. On success the data goes into a CommonIssueAdapter,
 * which is then set on the list. Failures and exceptions switch to the no-data view with a notice.
 * onClicks opens the e-mail feedback screen.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.binding.ActivityCommonIssueBinding;
import com.brinevia.geekacademy.binding.ActivityFeedbackBinding;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.FaqResp;
import com.brinevia.geekacademy.ui.presentor.RecommendPresenter;

public class ActivityFeedBackMvvm
        extends BaseActivity<RecommendPresenter> {

    public static int STATE_EMPTY = 0;
    public static int STATE_CONTENT = 1;

    /**
     * The binding for the activity's own layout; it supplies the toolbar, the issue list and the
     * no-data view.
     */
    private ActivityFeedbackBinding binding;
    private ActivityCommonIssueBinding listBinding;
    private CommonIssueAdapter adapter;

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this
     *                           Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // Inflated on its own with no parent. showState toggles its issueContainer together with
        // the no-data view.
        listBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_common_issue, null, false);
        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The list needs a layout manager before it can lay out any rows; here it is vertical and
        // not reversed.
        binding.issueList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Makes this activity's public methods, such as onClicks, reachable from the layout's
        // binding expressions.
        binding.setViewModel(this);

        // Created up front but set on the list only after data arrives, in handleSuccess.
        adapter = new CommonIssueAdapter(this);

        applyStatusBarTint();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow finishes the screen, and the click result is reported to VdsAgent on both
        // paths.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * The view argument is not read; every call opens ActivityFeedBackByEmail.
     */
    public void onClicks(View view) {
        startActivity(new Intent(this, ActivityFeedBackByEmail.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化常见问题
     */
    private void applyStatusBarTint() {
        // Same callback flow as the list-based screen: a tip around the request, then success,
        // failure or exception.
        getPresenter().loadRecommendations(new Callback<FaqResp>() {
            @Override
            public void onException(Response response) {
                showState(STATE_EMPTY);
                AppUtils.postEvent(R.string.common_issue_no_data);
            }

            @Override
            public void onSuccess(FaqResp faqResp) {
                handleSuccess(faqResp);
            }

            @Override
            public void onFailure(FaqResp faqResp) {
                handleFailure(faqResp);
            }

            @Override
            public void onStart() {
                showDefaultTip();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }

            public void handleSuccess(FaqResp faqResp) {
                // A response missing its data or list returns early, with no state change and no
                // notice.
                if (faqResp == null || faqResp.getData() == null || faqResp.getData().getList() == null) return;
                // The whole data object is handed to the adapter, which is set on the list again
                // on every success before the content state is shown.
                adapter.setData(faqResp.getData());
                binding.issueList.setAdapter(adapter);
                showState(STATE_CONTENT);
            }

            public void handleFailure(FaqResp faqResp) {
                showState(STATE_EMPTY);
                AppUtils.postEvent(R.string.common_issue_no_data);
            }

        });
    }

    public void showState(int state) {
        // A known state makes exactly one of the no-data view and the issue container visible;
        // other values change nothing.
        if (state == STATE_EMPTY) {
            binding.noData.root.setVisibility(View.VISIBLE);
            listBinding.issueContainer.setVisibility(View.GONE);
        } else if (state == STATE_CONTENT) {
            binding.noData.root.setVisibility(View.GONE);
            listBinding.issueContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Class<RecommendPresenter> getPresenterClass() {
        return RecommendPresenter.class;
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }
}
