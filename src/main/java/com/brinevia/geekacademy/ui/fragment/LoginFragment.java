/*
 * Signs a user in with a phone number and a verification code. The code is sent by SMS or by voice
 * call, and the login goes through LoginPresenter.register. Every button click reaches onClick,
 * which checks the two InputValidators and, for valid input, calls sendSmsCode, releaseController
 * or initController. The presenter reports back through callbacks registered in onCreate:
 * countdown events drive the send-code button and the voice-code helper, and login success or
 * failure hides the progress that initController shows. Results meant for the hosting activity go
 * through activityCallback with the codes 1, 4 and 5.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.PhoneValidator;
import com.brinevia.geekacademy.ui.helper.VoiceCodeButton;
import com.brinevia.geekacademy.ui.helper.VoiceCodeValidator;
import com.brinevia.geekacademy.ui.presentor.CountdownPresenter;
import com.brinevia.geekacademy.ui.presentor.LoginPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class LoginFragment extends BaseFragment<LoginPresenter> implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    /**
     * Wraps the voice-code row and its tip text. onClick shows it once an SMS code is requested,
     * and the countdown's finish event resets it.
     */
    private VoiceCodeButton voiceCodeHelper;

    /**
     * Each validator watches one input and is attached in bindViews to its tip view. onDestroy
     * resets both together.
     */
    private InputValidator phoneValidator;
    private InputValidator codeValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Countdown events drive the send-code button. The start event disables it and shows the
        // remaining time in its text, ticks only refresh that text, and the finish event
        // re-enables it with its default label. The voice helper is updated at start and reset at
        // finish.
        getPresenter()
                .registerCallback(CountdownPresenter.MSG_COUNTDOWN, new ValueCallback<Pair<Integer, Long>>() {
                    @Override
                    public void accept(Pair<Integer, Long> onAction) {
                        // countdown state: 0 started, 1 tick, 2 finished; second is the remaining time
                        switch (onAction.first) {
                            case 0:
                                sendCodeButton.setEnabled(false);
                                sendCodeButton.setText(getString(R.string.request_code_later,
                                        onAction.second));
                                voiceCodeHelper.updateCountdown();
                                break;
                            case 1:
                                sendCodeButton.setText(getString(R.string.request_code_later,
                                        onAction.second));
                                break;
                            case 2:
                                sendCodeButton.setEnabled(true);
                                sendCodeButton.setText(R.string.request_code);
                                voiceCodeHelper.reset();
                                break;
                        }
                    }
                });
        // A raw ValueCallback, so the result arrives as an Object and is posted to AppUtils
        // unchanged before the activity receives code 4 with a fresh placeholder object.
        getPresenter()
                .registerCallback(LoginPresenter.LOGIN_SUCCESS, new ValueCallback() {
                    @Override
                    public void accept(Object result) {
                        hideProgress();

                        AppUtils.postEvent(result);

                        activityCallback.onResult(4, new Object());
                    }
                });
        // Failure only hides the progress and posts the result. The fields keep their contents, so
        // the user can try again.
        getPresenter()
                .registerCallback(LoginPresenter.LOGIN_FAILURE, new ValueCallback() {
                    @Override
                    public void accept(Object result) {
                        hideProgress();

                        AppUtils.postEvent(result);
                    }
                });
    }

    @Override
    protected Class<? extends LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_regfree_login;
    }

    @Override
    public void bindViews(View view) {

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                getActivity().finish();
            }
        });

        // The menu is inflated only while its item is missing, so binding the views again does not
        // add a second copy.
        if (toolbar.getMenu()
                .findItem(R.id.edit_download) == null) {
            toolbar.inflateMenu(R.menu.menu_download);
        }

        toolbar.setTitle(R.string.btn_login);
        // The item keeps the edit_download id but is retitled with the register string.
        toolbar.getMenu()
                .findItem(R.id.edit_download)
                .setTitle(R.string.register)
        ;

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);

                // Without an activityCallback the click does nothing. Otherwise it reports code 1
                // and logs the switch to both the Umeng and Analytics trackers.
                if (activityCallback != null) {
                    activityCallback.onResult(1, null);
                    UmengEvents2.trackEvent(getActivity(),
                            "id_social_click",
                            "切换注册页面");

                    Analytics.logEvent(getActivity(), 100003001, 301);
                }
                // Reports the result to VdsAgent and returns false, so the click is not marked as
                // handled.
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });

        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        sendCodeButton = (Button) view.findViewById(R.id.btn_code);
        voiceCodeHelper = VoiceCodeButton.create(view.findViewById(R.id.ll_voice_code),
                (TextView) view.findViewById(R.id.tv_voice_tips));
        // Phone and code checks use PhoneValidator and VoiceCodeValidator, and each reports into
        // its own tips view.
        phoneValidator = InputValidator.create(phoneInput);
        phoneValidator
                .setValidator(new PhoneValidator())
                .attach((View) view.findViewById(R.id.tv_phone_tips))
        ;
        codeValidator = InputValidator.create(codeInput);
        codeValidator
                .setValidator(new VoiceCodeValidator())
                .attach((View) view.findViewById(R.id.tv_code_tips))
        ;
        sendCodeButton.setOnClickListener(this);
        voiceCodeHelper.setClickListener(this);

        view.findViewById(R.id.tv_account_login)
                .setOnClickListener(this)
        ;
        view.findViewById(R.id.btn_login)
                .setOnClickListener(this)
        ;
        // The social-login child fragment is optional. When it is present, getArguments() must be
        // non-null, since its "tag" string is passed on.
        FragmentSocialLogin socialLogin = (FragmentSocialLogin) getChildFragmentManager()
                .findFragmentById(R.id.social_login);
        if (socialLogin != null) {
            socialLogin.setSource("page_login");
            socialLogin.setLoginState(getArguments().getString("tag"));
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_code:
                // isValid gives the last known state. When it is false, validate re-checks the
                // phone, and the code is sent only if that fresh result is valid.
                if (phoneValidator.isValid()) {
                    // The voice-code option becomes visible as soon as an SMS code is requested.
                    voiceCodeHelper.show();
                    sendSmsCode();
                } else {
                    phoneValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View v, InputValidator.ValidationResult validationResult) {
                            if (validationResult.isValid()) {
                                voiceCodeHelper.show();
                                sendSmsCode();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_voice_code:
                if (phoneValidator.isValid()) {
                    // The voice helper's countdown starts before the voice-code request goes out.
                    voiceCodeHelper.startCountdown();
                    releaseController();
                } else {
                    phoneValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View v, InputValidator.ValidationResult validationResult) {
                            if (validationResult.isValid()) {
                                voiceCodeHelper.startCountdown();
                                releaseController();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_login:
                if (phoneValidator.isValid() && codeValidator.isValid()) {
                    initController();
                } else {
                    // Both fields are re-checked so each can show its error. Only the code check
                    // has a callback, and it logs in only if the phone validator also reports
                    // valid at that moment.
                    phoneValidator.validate();
                    codeValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View v, InputValidator.ValidationResult validationResult) {
                            if (validationResult.isValid() && phoneValidator.isValid()) {
                                initController();
                            }
                        }
                    });
                }
                break;
            // Last case, so it has no break. It reports code 5 only when an activityCallback is
            // set.
            case R.id.tv_account_login:
                if (activityCallback != null) {
                    activityCallback.onResult(5, null);
                }
        }
    }

    /**
     * Logs the login tap, reads both fields as typed without trimming, and shows progress. The
     * LOGIN_SUCCESS or LOGIN_FAILURE callback hides that progress again.
     */
    private void initController() {
        UmengEvents2.trackEventWithParam(getActivity(), "page_login",
                "page_login", "登录");

        Analytics.logEvent(getActivity(), 208001002, 2202);

        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        showProgress();
        presenter.register(phone, code);
    }

    /**
     * onStart starts the countdown before showing progress, and onFinish hides
     * it. Both failure paths also call cancelCountdown.
     */
    private void releaseController() {
        ((LoginPresenter) getPresenter())
                .sendCode(4,
                        phoneInput.getText().toString(),
                        (Callback) new EmptyCallback<BaseResponse3>() {
                            // Success logs the event and posts the voice-code success string. The
                            // countdown is left running.
                            @Override
                            public void handleSuccess(BaseResponse3 result) {

                                Analytics.logEvent(getActivity(), 208001006, 2307);

                                AppUtils.postEvent(R.string.voice_code_request_succeeded);
                            }

                            @Override
                            public void handleFailure(BaseResponse3 result) {
                                // super.handleFailure runs first. An empty server message is
                                // replaced with the generic voice-code failure string; otherwise
                                // the server text is shown.
                                super.handleFailure(result);
                                presenter.cancelCountdown();

                                if (TextUtils.isEmpty(result.getMsg())) {
                                    AppUtils.postEvent(R.string.voice_code_request_failed);
                                } else {
                                    AppUtils.postEvent(result.getMsg());
                                }
                            }

                            @Override
                            public void onException(Response error) {
                                // An exception always posts the fixed failure string, never a
                                // server message.
                                super.onException(error);
                                AppUtils.postEvent(R.string.voice_code_request_failed);
                                presenter.cancelCountdown();
                            }

                            @Override
                            public void onFinish() {
                                hideProgress();
                            }

                            @Override
                            public void onStart() {
                                presenter.startCountdown();
                                showProgress();
                            }
                        });
    }

    /**
     * This request shows no progress. A failure posts the server message as it is and calls
     * cancelCountdown.
     */
    private void sendSmsCode() {
        ((LoginPresenter) getPresenter())
                .loadCourses(phoneInput.getText()
                                .toString(), 5,
                        new EmptyCallback<BaseResponse3>() {
                            // The countdown starts when the request starts, before any reply
                            // arrives.
                            @Override
                            public void onStart() {
                                getPresenter().startCountdown();
                            }

                            @Override
                            public void handleSuccess(BaseResponse3 result) {
                                Analytics.logEvent(getActivity(), 208001005, 2306);

                                AppUtils.postEvent(R.string.sms_code_request_succeeded);
                            }

                            @Override
                            public void handleFailure(BaseResponse3 result) {
                                // The server message is posted unchanged, with no fallback for an
                                // empty text as the voice path has.
                                AppUtils.postEvent(result.getMsg());
                                getPresenter().cancelCountdown();
                            }

                            @Override
                            public void onException(Response error) {
                                // Exceptions post get_verify_code_failed, a different string from
                                // the one the voice-code path uses.
                                AppUtils.postEvent(R.string.get_verify_code_failed);
                                getPresenter().cancelCountdown();
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // Resets both validators before super.onDestroy. Both are created in bindViews.
        InputValidator.resetAll(phoneValidator, codeValidator);
        super.onDestroy();
    }
}
