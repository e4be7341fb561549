/*
 * Lets a user set a new password after verification. start() puts phone, code and reset type into
 * the Intent, and onCreate wires two validated password fields and the modify button. Each edit to
 * the new-password field becomes the value the confirm field must match, so the confirmation is
 * always checked against the latest password. A click validates both fields, then submits through
 * ResetPwdPresenter. resetCallback toasts the server message, opens the success screen on code 200
 * and closes the tip dialog in onFinish. Reset type "6" sends the phone number; any other type
 * sends the email and shows the email row.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.PasswordConfirmValidator;
import com.brinevia.geekacademy.ui.helper.PasswordLengthValidator;
import com.brinevia.geekacademy.ui.presentor.ResetPwdPresenter;

public class ActivityResetPwd extends BaseActivity<ResetPwdPresenter> implements View.OnClickListener {

    private EditText newPwdInput;

    private EditText confirmPwdInput;

    @Override
    protected Class<ResetPwdPresenter> getPresenterClass() {
        return ResetPwdPresenter.class;
    }

    /**
     * Checks the confirm field against matchRule and is re-run from the new-password watcher
     * whenever the password changes.
     */
    private InputValidator confirmPwdValidator;

    /**
     * Checks the new password with PasswordLengthValidator and reports into the tv_pwd_tips view.
     */
    private InputValidator newPwdValidator;

    /**
     * Shared between the confirm validator and the new-password watcher; the watcher keeps its
     * expected value equal to the new-password text.
     */
    private PasswordConfirmValidator matchRule;
    /**
     * 重置密码类型
     */
    private String resetType;


    private View modifyButton;

    /**
     * 电话号码
     */
    private String phoneNumber;

    /**
     * 邮箱
     */
    private String email;

    private LinearLayout emailContainer;

    private TextView emailText;

    /**
     * The code is not read in onCreate; onClick fetches it from the Intent only when the form is
     * submitted.
     */
    public static void start(Context context, String phone, String code, String resetType) {
        Intent starter = new Intent(context, ActivityResetPwd.class);
        starter.putExtra("phone", phone);
        starter.putExtra("type", resetType);
        starter.putExtra("code", code);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        emailContainer = (LinearLayout) findViewById(R.id.ll_email_container);

        emailText = (TextView) findViewById(R.id.tv_email);

        newPwdInput = (EditText) findViewById(R.id.input_newpwd);

        newPwdValidator = InputValidator.create(newPwdInput);

        newPwdValidator.setValidator(new PasswordLengthValidator())
                .attach(findViewById(R.id.tv_pwd_tips));

        confirmPwdInput = (EditText) findViewById(R.id.sure_newpwd);

        matchRule = new PasswordConfirmValidator();

        confirmPwdValidator = InputValidator.create(confirmPwdInput);

        // setValidateOnChange(true) makes the confirm field re-check on every keystroke, unlike
        // the new-password field.
        confirmPwdValidator.setValidator(matchRule)
                .setValidateOnChange(true)
                .attach(findViewById(R.id.tv_pwd2_tips));

        newPwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the new field becomes "abc123" while confirm holds "abc12"; the rule
                // now expects "abc123", so the next check of the confirm field fails and its tip
                // shows.
                matchRule.setConfirmation(s.toString());

                // Re-checks only when the confirm field already has text, so an untouched confirm
                // field shows no mismatch while the first password is still being typed.
                if (!confirmPwdInput.getText().toString().isEmpty()) {
                    confirmPwdValidator.validate();
                }
            }

        });

        modifyButton = findViewById(R.id.btn_modify);

        modifyButton.setOnClickListener(this);

        // getExtras() must be non-null; start() always supplies extras.
        resetType = getIntent().getExtras().getString("type");

        phoneNumber = getIntent().getExtras().getString("phone");

        email = getIntent().getExtras().getString("email");

        // The constant is the receiver, so this comparison does not throw when no type was passed.
        if (!"6".equals(resetType)) {
            emailContainer.setVisibility(View.VISIBLE);

            emailText.setText(email);
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        // The toolbar's up arrow closes the screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }


    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * The presenter calls this with the reset outcome: onSuccess or onFailure for a parsed
     * response, onError for a failed request, and onFinish to close the dialog opened in onClick.
     */
    private EmptyCallback<BaseResponse3> resetCallback = new EmptyCallback<BaseResponse3>() {

        @Override
        public void onFailure(BaseResponse3 entity) {
            showResetFailure(entity);
        }

        @Override
        public void onSuccess(BaseResponse3 entity) {
            onResetSucceeded(entity);
        }

        public void onResetSucceeded(BaseResponse3 entity) {
            // Only code 200 moves on. finish() removes the form, so Back from the success screen
            // does not return to it.
            if(entity.getCode() == 200){
                AppUtils.showToast((Object) entity.getMsg());
                startActivity(new Intent(ActivityResetPwd.this, ActivityModifyPwdSucceed.class));
                finish();
            }
        }

        @Override
        public void onError(Response response) {
            super.onError(response);
            JkLogger.error(Developer.TIANXI, Module.FRAGMENT, "ResetPwd error");
            // Reads the message from response.getEntity(), so an error response is expected to
            // carry a parsed entity.
            AppUtils.showToast((Object) response.getEntity().getMsg());
        }

        public void showResetFailure(BaseResponse3 response) {
            // A null response falls back to a fixed failure message instead of reading getMsg().
            AppUtils.showToast(null != response ? (Object) response.getMsg() : "重置密码失败");
        }

        @Override
        public void onFinish() {
            dismissTipDialog();
        }

    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_modify:

                // If either field fails, validate() runs on both so each field shows its own tip,
                // and break skips the request.
                if (!newPwdValidator.isValid() || !confirmPwdValidator.isValid()) {
                    newPwdValidator.validate();
                    confirmPwdValidator.validate();
                    break;
                }

                // The dialog stays up until resetCallback.onFinish dismisses it.
                showTipDialog(0);

                String code = getIntent().getStringExtra("code");

                String pwd = newPwdInput.getText().toString();

                Bundle params = new Bundle();

                // Only one contact value goes into params: the phone for type "6", otherwise the
                // email.
                if (resetType.equals("6")) {
                    params.putString("phone", phoneNumber);
                }else {
                    params.putString("email", email);
                }

                // Integer.valueOf parses the type string, for example "6" to 6. A non-numeric type
                // throws NumberFormatException before submit runs.
                getPresenter().submit(Integer.valueOf(resetType), pwd, code, params, resetCallback);
                break;
        }
    }
}
