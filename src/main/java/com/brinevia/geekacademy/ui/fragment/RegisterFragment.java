/*
 * Runs the phone registration screen: it wires the toolbar, three validated inputs, the SMS and
 * voice code controls and an embedded social login panel, then sends its requests through
 * CourseListPresenter2. A click on either code control validates the phone number first and only
 * then requests a code. Each code request starts the presenter's countdown in its onStart. The
 * countdown's states come back through the MSG_COUNTDOWN callback registered in onCreate, which
 * drives the code button's text and whether it is enabled. The register click needs all three
 * inputs valid before it sends phone, password and code, and the server's reply code decides which
 * message is posted and whether the host is told through activityCallback.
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
import com.brinevia.geekacademy.component.analysis.UserIdentity;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.PasswordStrengthValidator;
import com.brinevia.geekacademy.ui.helper.PhoneValidator;
import com.brinevia.geekacademy.ui.helper.VoiceCodeButton;
import com.brinevia.geekacademy.ui.helper.VoiceCodeValidator;
import com.brinevia.geekacademy.ui.presentor.CountdownPresenter;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter2;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

/**
 * Views and validators are fields set in bindViews and then read by the click handler, the
 * countdown callback and the request callbacks.
 */
public class RegisterFragment extends BaseFragment<CourseListPresenter2> implements View.OnClickListener {

    private EditText phoneInput;
    private EditText passwordInput;
    private EditText codeInput;
    private Button sendCodeButton;
    /**
     * Wraps the voice-code container and its tip text; its clicks reach this fragment's onClick,
     * where they are matched by the container's id.
     */
    private VoiceCodeButton voiceCodeHelper;

    /**
     * One validator per input, each attached to its own tip view; onClick gates every request on
     * their state and onDestroy resets all three together.
     */
    private InputValidator phoneValidator;
    private InputValidator passwordValidator;
    private InputValidator codeValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This is registered in onCreate, before bindViews sets sendCodeButton and
        // voiceCodeHelper. In this class the countdown starts only from request callbacks, which
        // are triggered by clicks wired in bindViews, so those fields are set by the time a
        // message arrives.
        getPresenter()
                .registerCallback(CountdownPresenter.MSG_COUNTDOWN, new ValueCallback<Pair<Integer, Long>>() {
                    @Override
                    public void accept(Pair<Integer, Long> onAction) {
                        // countdown state: 0 started, 1 tick, 2 finished; second is the remaining time
                        switch (onAction.first) {
                            // A pair such as (1, 42) only rewrites the button text with 42, while
                            // state 0 also disables the button and notifies the voice helper.
                            // Values other than 0, 1 and 2 match no case and have no effect.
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
                                // Re-enabling the button and restoring its default text is what
                                // lets the user request a new code; the voice helper is reset at
                                // the same time.
                                sendCodeButton.setEnabled(true);
                                sendCodeButton.setText(R.string.request_code);
                                voiceCodeHelper.reset();
                                break;
                        }
                    }
                });
    }

    @Override
    protected Class<? extends CourseListPresenter2> getPresenterClass() {
        return CourseListPresenter2.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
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

        // The menu is inflated only when its item is missing, so calling bindViews again on the
        // same toolbar does not add a second copy.
        if (toolbar.getMenu()
                .findItem(R.id.edit_download) == null) {
            toolbar.inflateMenu(R.menu.menu_download);
        }

        toolbar.setTitle(R.string.quick_register);
        // The inflated item acts as the switch to the login page. Its title is replaced with a
        // literal string, which needs the lookup above to have succeeded.
        toolbar.getMenu()
                .findItem(R.id.edit_download)
                .setTitle("登录");

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);

                // Both the switch and its tracking happen only when a host callback is set; result
                // 2 is handed over with no data.
                if (activityCallback != null) {
                    activityCallback.onResult(2, null);

                    UmengEvents2.trackEvent(getActivity(),
                            "id_social_click",
                            "切换登录页面");

                    Analytics.logEvent(getActivity(), 100002001, 201);
                }
                // Returning false reports the menu click as not consumed, and the same value is
                // passed on to the tracking agent.
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });

        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        passwordInput = (EditText) view.findViewById(R.id.et_pwd);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        sendCodeButton = (Button) view.findViewById(R.id.btn_code);
        voiceCodeHelper = VoiceCodeButton.create(view.findViewById(R.id.ll_voice_code),
                (TextView) view.findViewById(R.id.tv_voice_tips));
        // All three validators follow one pattern: create on the input, set the rule, attach the
        // tip view. The chain relies on setValidator returning an object that accepts attach.
        phoneValidator = InputValidator.create(phoneInput);
        phoneValidator
                .setValidator(new PhoneValidator())
                .attach((View) view.findViewById(R.id.tv_phone_tips))
        ;
        passwordValidator = InputValidator.create(passwordInput);
        passwordValidator
                .setValidator(new PasswordStrengthValidator())
                .attach((View) view.findViewById(R.id.tv_pwd_tips))
        ;
        codeValidator = InputValidator.create(codeInput);
        codeValidator
                .setValidator(new VoiceCodeValidator())
                .attach((View) view.findViewById(R.id.tv_code_tips))
        ;
        // The SMS button, the voice-code area and the register button all share this fragment's
        // onClick, which switches on the view id.
        sendCodeButton.setOnClickListener(this);
        voiceCodeHelper.setClickListener(this);

        view.findViewById(R.id.btn_register)
                .setOnClickListener(this)
        ;
        // This page event is logged each time the views are bound, before any click.
        Analytics.logEvent(getActivity(), 100002002, 202);

        UmengEvents2.trackEventWithParam(getActivity(), "page_register",
                "id_register_click", "手机注册");

        // The social login panel is a child fragment and may be absent from the layout, so its
        // setup is skipped when the lookup returns null.
        FragmentSocialLogin socialLogin = (FragmentSocialLogin) getChildFragmentManager()
                .findFragmentById(R.id.social_login);

        // Arguments must be set on this fragment. A missing "tag" key gives null, which is passed
        // on to setLoginState unchanged.
        String tag = getArguments().getString("tag");

        if (socialLogin != null) {
            socialLogin.setSource("page_register_phone");
            socialLogin.setLoginState(tag);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_code:
                // This is the fast path for a phone that already reports valid. Otherwise the
                // validator runs and the code is requested only from its callback when the result
                // is valid, so an invalid number sends no request from this branch.
                if (phoneValidator.isValid()) {
                    // The voice helper is shown at the same moment the SMS code is requested, on
                    // both the fast path and the callback path.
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
                // Same gating as the SMS button. Here the voice helper's own countdown starts
                // first, then releaseController sends the voice-code request.
                if (phoneValidator.isValid()) {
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
            case R.id.btn_register:
                // Registration goes ahead at once only if all three validators already report
                // valid.
                if (phoneValidator.isValid() && passwordValidator.isValid() && codeValidator.isValid()) {
                    initController();
                } else {
                    // Phone and password are validated without callbacks, and only the code
                    // validator reports back. Its callback re-reads the other two with isValid, so
                    // registration proceeds only if all three are valid at that moment.
                    phoneValidator.validate();
                    passwordValidator.validate();
                    codeValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View v, InputValidator.ValidationResult validationResult) {
                            if (validationResult.isValid() &&
                                    phoneValidator.isValid() &&
                                    passwordValidator.isValid()) {
                                initController();
                            }
                        }
                    });
                }
                break;
        }
    }

    private void initController() {
        // The validity check is repeated here because this method is also reached from the
        // validation callback; if any input is invalid, no request is sent and no event is logged.
        if (phoneValidator.isValid() && passwordValidator.isValid() && codeValidator.isValid()) {
            Bundle args = new Bundle();
            // The request carries the raw text of the three inputs under these keys, with no
            // trimming.
            args.putString("phone", phoneInput.getText().toString());
            args.putString("password", passwordInput.getText().toString());
            args.putString("verify_code", codeInput.getText().toString());
            ((CourseListPresenter2) presenter)
                    .loadCoursesByBundle(args, new EmptyCallback<UserInfoResponse>() {
                        @Override
                        public void handleSuccess(UserInfoResponse result) {
                            // On code 200 the success message is posted, the host gets result 4,
                            // the user id is read from the nested response and a refresh event is
                            // posted. The chained getData().getUser().getUid() expects those
                            // objects to be present on success.
                            if (result.getCode()==200) {
                                AppUtils.postEvent(R.string.register_successed);
                                if (activityCallback != null) {
                                    activityCallback.onResult(4, null);
                                }
                                UserIdentity.setUserId(result.getData()
                                        .getUser()
                                        .getUid());
                                AppUtils.postRefreshEvent();
                            } else if (result.getCode() == 10204) {
                                // Code 10204 shows the server's own message. Every other non-200
                                // code, and both failure paths below, show the same generic retry
                                // string.
                                AppUtils.postEvent(result.getMsg());
                            } else {
                                AppUtils.postEvent(R.string.register_failed_try_again);
                            }
                        }

                        @Override
                        public void handleFailure(UserInfoResponse failureResult) {
                            AppUtils.postEvent(R.string.register_failed_try_again);
                        }

                        @Override
                        public void onException(Response error) {
                            AppUtils.postEvent(R.string.register_failed_try_again);
                        }

                        @Override
                        public void onFinish() {
                            // onStart and onFinish pair showProgress with hideProgress around the
                            // request.
                            hideProgress();
                        }

                        @Override
                        public void onStart() {
                            showProgress();
                        }
                    });
            // This event is logged as soon as the request is issued, without waiting for its
            // outcome.
            Analytics.logEvent(getActivity(), 100002002, 204);
        }
    }

    /**
     * onStart starts the countdown before showing progress, and onFinish hides it. Both failure
     * paths call cancelCountdown.
     */
    private void releaseController() {
        ((CourseListPresenter2) getPresenter())
                .sendCode(4,
                        phoneInput.getText().toString(),
                        (Callback) new EmptyCallback<BaseResponse3>() {
                            @Override
                            public void handleSuccess(BaseResponse3 result) {
                                // Success posts only a message; the countdown started in onStart
                                // keeps running.
                                AppUtils.postEvent(R.string.voice_code_request_succeeded);
                            }

                            @Override
                            public void handleFailure(BaseResponse3 result) {
                                // The base failure handling runs before the countdown is cancelled
                                // and a message posted.
                                super.handleFailure(result);
                                presenter.cancelCountdown();

                                // A null or empty server message falls back to
                                // voice_code_request_failed; otherwise the server's text is shown
                                // as it is.
                                if (TextUtils.isEmpty(result.getMsg())) {
                                    AppUtils.postEvent(R.string.voice_code_request_failed);
                                } else {
                                    AppUtils.postEvent(result.getMsg());
                                }
                            }

                            @Override
                            public void onException(Response error) {
                                // Unlike handleFailure, the message here is posted before
                                // cancelCountdown.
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
     * No progress is shown for this request. The event in onStart is logged only once the request
     * actually starts. A failure posts the server message unchanged and calls cancelCountdown.
     */
    private void sendSmsCode() {
        ((CourseListPresenter2) getPresenter())
                .loadCourses(phoneInput.getText()
                                .toString(), 4,
                        new EmptyCallback<BaseResponse3>() {
                            @Override
                            public void onStart() {
                                // Starting the countdown here ties it to the request actually
                                // starting; the failure paths below undo it with cancelCountdown.
                                presenter.startCountdown();
                                Analytics.logEvent(getActivity(), 100002002, 203);

                            }

                            @Override
                            public void handleSuccess(BaseResponse3 result) {
                                // Success only confirms with a message; the countdown keeps
                                // running until it finishes on its own.
                                AppUtils.postEvent(R.string.sms_code_request_succeeded);
                            }

                            @Override
                            public void handleFailure(BaseResponse3 result) {
                                AppUtils.postEvent(result.getMsg());
                                presenter.cancelCountdown();
                            }

                            @Override
                            public void onException(Response error) {
                                // An exception shows get_verify_code_failed, a different string
                                // from the one the voice-code path uses.
                                AppUtils.postEvent(R.string.get_verify_code_failed);
                                presenter.cancelCountdown();
                            }
                        });
    }


    @Override
    public void onDestroy() {
        // The three validators created in bindViews are reset together before the base class's
        // onDestroy runs.
        InputValidator.resetAll(phoneValidator, passwordValidator, codeValidator);
        super.onDestroy();
    }

}
