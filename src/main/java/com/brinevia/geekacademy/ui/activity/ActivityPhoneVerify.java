/*
 * Lets the user confirm a phone number by typing it and a code of at least six characters, with
 * buttons to request the code by SMS or by voice call. Each request first passes getCheckedPhone,
 * then goes through presenter2: fetchUser for SMS, sendCode for voice, and loginWithCode for the
 * final check. A successful SMS request with code 200 starts presenter2's countdown, and the
 * countdown reports back through the MSG_COUNTDOWN callback that locks and relabels the request
 * link. presenter2 is created and given the activity in onCreate, and gets onFailure(this) in
 * onDestroy.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.InputMethodHelper;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.ui.helper.DialHelper;
import com.brinevia.geekacademy.ui.presentor.CountdownPresenter;
import com.brinevia.geekacademy.ui.presentor.PhoneLoginPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

/**
 * getPresenterClass returns null, so this screen builds and holds its own PhoneLoginPresenter in
 * presenter2.
 */
public class ActivityPhoneVerify extends BaseActivity {

    private EditText phoneInput;
    private EditText codeInput;
    private TextView requestCodeView;
    private Button verifyButton;
    /**
     * Every request and the countdown callback in this class go through this one instance, which
     * is created in onCreate before any listener can fire.
     */
    private PhoneLoginPresenter presenter2;

    /**
     * Reads no extras, so the launcher only needs a Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivityPhoneVerify.class));
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        // The presenter must exist before the listeners below are wired, because the click
        // handlers and the countdown registration all call into it.
        presenter2 = new PhoneLoginPresenter();
        presenter2.onResult(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow this shows arrives as android.R.id.home in onOptionsItemSelected, which
            // finishes the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        phoneInput = (EditText) findViewById(R.id.register_phone);
        codeInput = (EditText) findViewById(R.id.code);

        // Starts blue or grey only by layout; the text watcher below and the countdown callback
        // change its color and enabled state later.
        requestCodeView = (TextView) findViewById(R.id.btn_request_code);
        requestCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestSmsCode();
            }
        });

        verifyButton = (Button) findViewById(R.id.btn_phone_verify);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                verifyPhone();
            }
        });

        findViewById(R.id.btn_show_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dial button turns itself off, so a second tap cannot attach a second dial
                // layout, and nothing in this class turns it back on.
                v.setEnabled(false);

                /* 隐藏输入法键盘 */
                if (getCurrentFocus() != null) {
                    InputMethodHelper.hideSoftInput(ActivityPhoneVerify.this, getCurrentFocus().getWindowToken());
                }

                // The dial layout goes into verifyButton's parent directly after the button, at
                // indexOfChild + 1; with the button at index 3, the layout is inserted at index 4.
                ViewGroup parent = (ViewGroup) verifyButton.getParent();
                DialHelper.create(ActivityPhoneVerify.this, R.layout.dial_layout)
                        .bindClick(R.id.btn_call, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                /* 更正手机号，验证手机号格式 */
                                String phoneNumber = getCheckedPhone();

                                /* 执行请求语音验证码的请求 */
                                if (phoneNumber != null) {
                                    // The voice path calls sendCode with 1 and the checked number;
                                    // unlike the SMS path, success here only posts a message and
                                    // starts no countdown.
                                    presenter2.sendCode(1, phoneNumber, (Callback) new EmptyCallback<BaseResponse3>() {

                                        @Override
                                        public void onSuccess(BaseResponse3 response) {
                                            super.onSuccess(response);
                                            AppUtils.postEvent(R.string.voice_code_request_succeeded);
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            showDefaultTip();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            dismissTipDialog();
                                        }

                                        @Override
                                        public void onException(Response response) {
                                            super.onException(response);
                                            AppUtils.postEvent(R.string.voice_code_request_failed);
                                        }

                                        @Override
                                        public void onFailure(BaseResponse3 response) {
                                            super.onFailure(response);
                                            // An empty server message falls back to the generic
                                            // voice failure text, so a failed voice request still
                                            // shows some text.
                                            if (TextUtils.isEmpty(response.getMsg())) {
                                                AppUtils.postEvent(R.string.voice_code_request_failed);
                                            } else {
                                                AppUtils.postEvent(response.getMsg());
                                            }
                                        }
                                    });
                                }
                            }
                        }).attachTo(parent, parent.indexOfChild(verifyButton) + 1);
            }
        });

        // Only recolors the request link as the number turns valid or invalid; it never disables
        // the link, so a tap on a bad number still reaches getCheckedPhone, which posts the error.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (AppUtils.isValidPhone(s.toString()))
                    requestCodeView.setTextColor(getResources().getColor(R.color.tips_blue));
                else
                    requestCodeView.setTextColor(getResources().getColor(R.color.tips_grey));
            }
        });


        /* 请求短信验证码的回调处理 */
        presenter2.registerCallback(CountdownPresenter.MSG_COUNTDOWN, new ValueCallback<Pair<Integer, Long>>() {
            @Override
            public void accept(Pair<Integer, Long> value) {

                // 0: 倒计时开始, 1: 倒计时中, 2: 倒计时结束
                switch (value.first) {
                    // State 0 disables the link, shows the remaining count from value.second and
                    // turns it grey, so repeated taps cannot start another request while the
                    // countdown runs.
                    case 0:

                        requestCodeView.setEnabled(false);
                        requestCodeView.setText(getString(R.string.request_code_later, value.second));
                        requestCodeView.setTextColor(getResources().getColor(R.color.tips_grey));
                        break;
                    // State 1 only refreshes the count; the disabled state and grey color set by
                    // state 0 stay as they are.
                    case 1:
                        requestCodeView.setText(getString(R.string.request_code_later, value.second));
                        break;
                    // State 2 restores the plain label, blue color and clickability; it is the
                    // last case, so it needs no break.
                    case 2:
                        requestCodeView.setEnabled(true);
                        requestCodeView.setText(R.string.request_code);
                        requestCodeView.setTextColor(getResources().getColor(R.color.tips_blue));
                }
            }
        });

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // The home arrow finishes the screen and counts as handled; other items go to the
        // superclass. Either way the result is also passed to VdsAgent.handleClickResult before it
        // is returned.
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

    /**
     * Sends nothing when getCheckedPhone returns null. Otherwise it asks fetchUser for an SMS
     * code, and a tip dialog stays up from onStart until onFinish.
     */
    private void requestSmsCode() {

        /* 更正手机号，验证手机号格式 */
        String phoneNumber = getCheckedPhone();

        /* 执行发送短信验证码的请求 */
        if (phoneNumber != null) {
            presenter2.fetchUser(phoneNumber, new EmptyCallback<BaseResponse3>() {
                @Override
                public void onStart() {
                    showDefaultTip();
                }

                @Override
                public void onSuccess(BaseResponse3 response) {
                    AppUtils.postEvent(R.string.sms_code_request_succeeded);
                    // The success message is posted for any onSuccess, but startCountdown
                    // runs only when the response code is 200.
                    if (response.getCode() == 200) {
                        presenter2.startCountdown();
                    }
                }

                @Override
                public void onFinish() {
                    dismissTipDialog();
                }

                @Override
                public void onException(Response response) {
                    super.onException(response);
                    AppUtils.postEvent(R.string.get_verify_code_failed);
                    // onException and onFailure both end with cancelCountdown; onSuccess does not
                    // call it.
                    presenter2.cancelCountdown();
                }

                @Override
                public void onFailure(BaseResponse3 response) {
                    super.onFailure(response);
                    // The server message is posted as is, with no generic fallback for an empty
                    // message, unlike the voice failure handler.
                    AppUtils.postEvent(response.getMsg());
                    presenter2.cancelCountdown();
                }
            });
        }
    }

    //校验手机号，合法时返回号码
    @Nullable
    private String getCheckedPhone() {

        // Spaces are trimmed first, so input made only of spaces counts as empty and gets the
        // please-input message rather than the format error; the number returned is the trimmed
        // one.
        String phoneInputString = phoneInput.getText().toString().trim();

        //查看是否为空
        if (TextUtils.isEmpty(phoneInputString)) {
            AppUtils.postEvent(R.string.please_input_phone);
        } else {

            //校验号码
            if (!AppUtils.isValidPhone(phoneInputString)) {
                AppUtils.postEvent(R.string.phone_format_error);
            } else {
                return phoneInputString;
            }
        }
        // Null means a message has already been posted, so callers only need to skip the request.
        return null;
    }

    //验证验证码
    private void verifyPhone() {

        // Repeats the checks of getCheckedPhone inline instead of calling it, then also checks the
        // code.
        String phoneInputString = phoneInput.getText().toString().trim();

        //查看是否为空
        if (TextUtils.isEmpty(phoneInputString)) {
            AppUtils.postEvent(R.string.please_input_phone);
        } else {

            //校验号码
            if (!AppUtils.isValidPhone(phoneInputString)) {
                AppUtils.postEvent(R.string.phone_format_error);
            } else {
                String code = codeInput.getText().toString().trim();
                // The code is trimmed and checked locally: "12345" gets the minimum-length
                // message, while "123456" or anything longer is sent with the number.
                if (TextUtils.isEmpty(code)) {
                    AppUtils.postEvent(R.string.please_input_verify_code);
                } else if (code.length() < 6) {
                    AppUtils.postEvent(R.string.verify_code_min_length);
                } else {
                    presenter2.loginWithCode(phoneInputString, code, new EmptyCallback<BaseResponse3>() {

                        @Override
                        public void onStart() {
                            showDefaultTip();
                        }

                        @Override
                        public void onSuccess(BaseResponse3 response) {
                            super.onSuccess(response);
                            // A call can succeed but report status false; then only the server
                            // message is shown and the screen stays open for another try.
                            if (response.getData().isStatus()) {
                                // On a true status the stored user is read, marked with
                                // phone_status 1 and saved back through ModelFacade before the
                                // screen closes.
                                UserInfo userInfo = ModelFacade.getInstance().getUserInfo();
                                userInfo.getData().setPhone_status(1);    //已绑定
                                ModelFacade.getInstance().saveUserInfo(userInfo);
                                AppUtils.postEvent(response.getMsg());
                                ActivityPhoneVerify.this.finish();
                            } else {
                                AppUtils.postEvent(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(BaseResponse3 response) {
                            super.onFailure(response);
                            AppUtils.postEvent(response.getMsg());
                        }

                        @Override
                        public void onException(Response response) {
                            super.onException(response);
                            AppUtils.postEvent(R.string.phone_verify_error_and_again);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissTipDialog();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * Registers no broadcast actions, and handleReceive below is empty to match.
     */
    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        // Gives presenter2 onFailure(this) before the base teardown, the counterpart of the
        // onResult(this) call made in onCreate.
        presenter2.onFailure(this);
        super.onDestroy();
    }
}
