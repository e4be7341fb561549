/*
 * Shows a list of common questions plus a button that opens e-mail feedback. onCreate builds the
 * ListView adapter, then asks RecommendPresenter for the FAQ data. The request callback shows a
 * loading tip while it runs. On success it fills the adapter and shows the list; on failure it
 * shows the no-data view, switching between them through showState. Tapping a question opens
 * ActivityCommonIssue with the question and answer passed as "question" and "answer" extras.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.FaqResp;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.presentor.RecommendPresenter;

public class ActivityFeedBack
        extends BaseActivity<RecommendPresenter>
        implements View.OnClickListener {

    /**
     * These are the codes showState understands; any other value leaves both views unchanged.
     */
    public static int STATE_EMPTY = 0;
    public static int STATE_CONTENT = 1;
    private View noDataView;
    private View commonIssueContainer;
    private ListView commonIssueList;
    private SimpleRecyclerAdapter<FaqResp.FaqItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.feedback_by_email).setOnClickListener(this);

        commonIssueContainer = findViewById(R.id.ll_common_issue_container);

        noDataView = findViewById(R.id.view_no_data);
        commonIssueList = (ListView) findViewById(R.id.lv_common_issue_container);
        // Each row shows only the question text; the answer is read when the row is tapped.
        adapter = new SimpleRecyclerAdapter<FaqResp.FaqItem>(app, R.layout.view_common_issue_listitem) {
            @Override
            protected void bindViewHolder(ViewHolderHelper viewHolderHelper, FaqResp.FaqItem faqItem) {
                viewHolderHelper.setText(R.id.tv_question, faqItem.getQ());
            }
        };
        commonIssueList.setAdapter(adapter);
        commonIssueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // getItem returns an Object, so the row is cast back to FaqItem before its fields
                // are read.
                FaqResp.FaqItem item = (FaqResp.FaqItem) adapter.getItem(position);
                String question = item.getQ();
                String answer = item.getA();

                Bundle bundle = new Bundle();
                bundle.putString("question", question);
                bundle.putString("answer", answer);

                Intent intent = new Intent(ActivityFeedBack.this, ActivityCommonIssue.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Called last so that the views and adapter already exist when the callback uses them.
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

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the e-mail button is registered with this listener, so that is the only case
        // handled.
        switch (v.getId()) {
            case R.id.feedback_by_email:
                startActivity(new Intent(this, ActivityFeedBackByEmail.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化常见问题
     */
    private void applyStatusBarTint() {
        // onStart shows the default tip and onFinish dismisses it, around whichever of onSuccess,
        // onFailure or onException the presenter calls.
        getPresenter().loadRecommendations(new Callback<FaqResp>() {
            @Override
            public void onException(Response response) {
                // An exception is treated like a failure: empty state plus a "no data" notice.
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
                // A response missing its data or list returns early. The views stay as they were
                // and no notice is shown.
                if (faqResp == null || faqResp.getData() == null || faqResp.getData().getList() == null) return;
                // replaceAll swaps out the earlier rows rather than appending to them.
                adapter.replaceAll(faqResp.getData().getList());
                showState(STATE_CONTENT);
            }

            public void handleFailure(FaqResp faqResp) {
                showState(STATE_EMPTY);
                AppUtils.postEvent(R.string.common_issue_no_data);
            }

        });
    }

    public void showState(int state) {
        // Exactly one of the no-data view and the question container is visible after a known
        // state.
        if (state == STATE_EMPTY) {
            noDataView.setVisibility(View.VISIBLE);
            commonIssueContainer.setVisibility(View.GONE);
        } else if (state == STATE_CONTENT) {
            noDataView.setVisibility(View.GONE);
            commonIssueContainer.setVisibility(View.VISIBLE);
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
