/*
 * Sends the user's feedback text together with optional contact details. The confirm button checks
 * that the feedback is not empty, shows a tip dialog, and passes the texts to
 * FeedbackPresenter2.submitFeedback with a fixed subject. The outcome arrives later through the
 * Boolean callback registered in onCreate under FeedbackPresenter2.resultCode. That callback
 * dismisses the dialog, then either closes the screen with a success notice or stays with a
 * failure notice.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.presentor.FeedbackPresenter2;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.material.edittext.MaterialClearEditText;

/**
 * 邮箱反馈意见
 */
public class ActivityFeedBackByEmail extends BaseActivity<FeedbackPresenter2> {
    private MaterialClearEditText contactInput;
    private MaterialClearEditText feedbackInput;

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class<FeedbackPresenter2> getPresenterClass() {
        return FeedbackPresenter2.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_by_email);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        contactInput = (MaterialClearEditText) findViewById(R.id.feedback_contact);
        feedbackInput = (MaterialClearEditText) findViewById(R.id.feedback_feedback);
        ((Button) findViewById(R.id.feedback_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Invalid input stops here, before any dialog is shown or request made.
                if (!validateInput(contactInput.getText(), feedbackInput.getText())) {
                    return;
                }
                showTipDialog(0);
                String feedback = feedbackInput.getText().toString();
                String contact = contactInput.getText().toString();
                // Arguments go in the order feedback, subject, contact, which differs from the
                // contact-first order of validateInput.
                getPresenter().submitFeedback(feedback, "Android版意见反馈", contact);
            }
        });

        // Registered once per creation. Each submit depends on it to dismiss the tip dialog shown
        // before the request.
        getPresenter().registerCallback(FeedbackPresenter2.resultCode, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean That) {
                dismissTipDialog();

                // On success the screen closes. On failure it stays open with the typed text kept,
                // so the user can resend.
                if (That) {
                    AppUtils.postEvent(R.string.feedback_successed);
                    finish();
                } else {
                    AppUtils.postEvent(R.string.feedback_failed);
                }
            }
        });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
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
     * Only the feedback text is checked, so an empty contact passes. TextUtils.isEmpty counts null
     * and zero length as empty, so text made only of spaces is accepted.
     */
    private boolean validateInput(Editable contact, Editable feedback) {
        boolean result = true;

        if (TextUtils.isEmpty(feedback)) {
            AppUtils.postEvent("反馈意见不能为空");
            return false;
        }

        return result;
    }
}
