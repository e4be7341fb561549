/*
 * Lets a user who forgot the password ask for a code by email and then move on to the reset
 * screen. The email field and the code field each get an InputValidator that writes its tip into a
 * linked view. The code button sends the email with type 3 to the presenter's verifyCode. The next
 * button opens ActivityResetPwd only once both fields pass validation. Both validators are reset
 * in onDestroy.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.ui.adapter.FilterableListAdapter;
import com.brinevia.geekacademy.ui.helper.EmailValidator;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.VoiceCodeValidator;
import com.brinevia.geekacademy.ui.presentor.CountdownPresenter;

import java.util.ArrayList;

public class ActivityFindPwdByMail extends BaseActivity<CountdownPresenter> implements View.OnClickListener {
    private AutoCompleteTextView emailInput;
    private EditText codeInput;
    private Button codeButton;

    private InputValidator emailValidator;
    private InputValidator codeValidator;

    /**
     * BaseActivity gets the presenter type here; verifyCode is called on the instance that
     * getPresenter() returns.
     */
    @Override
    protected Class<CountdownPresenter> getPresenterClass() {
        return CountdownPresenter.class;
    }

    /**
     * No broadcast actions are added, so this screen takes part in no broadcast handling.
     */
    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    /**
     * Left empty because addReceiverActions registers nothing.
     */
    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_findpwd_bypmail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar can be absent, so the up arrow is only turned on when it exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emailInput = (AutoCompleteTextView)findViewById(R.id.et_email);
        codeInput = (EditText)findViewById(R.id.et_code);
        codeButton = (Button)findViewById(R.id.btn_code);
        codeButton.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        // Each validator shows its result in the tip view it is attached to, under its own field.
        emailValidator = InputValidator.create(emailInput);
        emailValidator.setValidator(new EmailValidator())
                .attach(findViewById(R.id.tv_email_tips));

        codeValidator = InputValidator.create(codeInput);
        codeValidator.setValidator(new VoiceCodeValidator())
                .attach(findViewById(R.id.tv_code_tips));

        // set adapter
        FilterableListAdapter adapter = new FilterableListAdapter<>(app, R.layout.view_autocomplateview, new ArrayList());
        emailInput.setAdapter(adapter);
        emailInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        emailInput.setDropDownAnchor(R.id.anchor_view);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home finishes the screen and reports true itself. Any other item goes to super, and that
        // result is passed to VdsAgent before it is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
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
        switch (v.getId()) {
            case R.id.btn_code:
                // If the email is already known to be valid, the request is sent at once.
                // Otherwise the field is validated again, and the callback sends the request only
                // when the result is valid. Each click sends at most one request.
                if (emailValidator.isValid()) {
                    registerNetworkReceiver();
                } else {
                    emailValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View target, InputValidator.ValidationResult result) {
                            if (result.isValid()) {
                                registerNetworkReceiver();
                            }
                        }
                    });
                }
                break;

            case R.id.btn_next:
                // The reset screen needs both values. When either value is not yet valid, both
                // fields are validated so that both tips are shown.
                if (emailValidator.isValid() && codeValidator.isValid()) {
                    applyStatusBarTint();
                } else {
                    emailValidator.validate();
                    // The callback reports only the code's result, so it checks the email again
                    // before moving on.
                    codeValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View target, InputValidator.ValidationResult result) {
                            if (result.isValid() && emailValidator.isValid()) {
                                applyStatusBarTint();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Opens ActivityResetPwd with the entered email and code. Type "3" matches the 3 passed to
     * verifyCode on this screen.
     */
    private void applyStatusBarTint() {
        String email = emailInput.getText().toString();
        Intent intent = new Intent(this, ActivityResetPwd.class);
        intent.putExtra("email", email);
        intent.putExtra("type", "3");
        intent.putExtra("code", codeInput.getText().toString());
        startActivity(intent);
    }

    /**
     * Sends the code request through verifyCode with type 3, which matches the "3" passed on by
     * applyStatusBarTint. onStart shows the default tip and onFinish dismisses it. In between,
     * success posts a fixed message, failure posts the server's msg, and an exception posts a
     * retry message.
     */
    private void registerNetworkReceiver() {
        getPresenter().verifyCode(3, emailInput.getText().toString(),new EmptyCallback(){
            @Override
            public void onFailure(Object obj) {
                // The callback is raw, so the response arrives as an Object and is cast to
                // BaseResponse3 before its msg is read.
                showServerMessage((BaseResponse3) obj);
            }

            @Override
            public void onSuccess(Object obj) {
                showSuccess((BaseResponse3) obj);
            }

            @Override
            public void onStart() {
                showDefaultTip();
            }

            // This helper and showServerMessage belong to the anonymous callback and are reached
            // only through onSuccess and onFailure.
            public void showSuccess(BaseResponse3 entity) {
                AppUtils.postEvent("动态码发送成功");
            }

            public void showServerMessage(BaseResponse3 entity) {
                AppUtils.postEvent(entity.getMsg());
            }

            @Override
            public void onException(Response rsp) {
                AppUtils.postEvent("动态码失败，请重试");
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy so that both validators are reset while the activity is
        // still being torn down.
        InputValidator.resetAll(emailValidator, codeValidator);
        super.onDestroy();
    }
}
