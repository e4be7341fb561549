/*
 * Shows one common question and its answer, taken from the "question" and "answer" intent extras
 * and bound through data binding. If either extra is missing or empty, the issue container is
 * hidden and the empty view is shown instead. The toolbar up arrow finishes the screen.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.binding.ActivityCommonIssueBinding;

public class ActivityCommonIssue extends BaseActivity {

    private ActivityCommonIssueBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout and sets it as the content, so the toolbar and
        // the views are reached through binding fields instead of findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_issue);
        setSupportActionBar(binding.toolbar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        String question = intent.getStringExtra("question");
        String answer = intent.getStringExtra("answer");

        // Both texts must be present; a question with an empty answer shows the empty view rather
        // than half an entry.
        if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)){

            binding.issueContainer.setVisibility(View.GONE);
            binding.noData.emptyView.setVisibility(View.VISIBLE);
        } else {

            binding.issueContainer.setVisibility(View.VISIBLE);
            binding.noData.emptyView.setVisibility(View.GONE);
            binding.question.setText(question);
            binding.answer.setText(answer);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // Up finishes the screen, other items go to the base activity, and both outcomes are
        // reported to VdsAgent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * No presenter class is given for this screen, which makes no presenter calls.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }
}
