/*
 * Drives password recovery by phone. A user can ask for a code by SMS or by voice, then continue
 * to the reset screen. Both requests send the phone number with type 6, and each starts the
 * presenter's countdown in onStart and cancels it on failure or exception. The presenter's
 * MSG_COUNTDOWN messages then update the SMS button and the voice helper. The next button passes
 * the phone number, the code and "6" to ActivityResetPwd.start once both validators pass.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.PhoneValidator;
import com.brinevia.geekacademy.ui.helper.VoiceCodeButton;
import com.brinevia.geekacademy.ui.helper.VoiceCodeValidator;
import com.brinevia.geekacademy.ui.presentor.CountdownPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class ActivityFindPwdByPhone extends BaseActivity<CountdownPresenter> {
    private EditText phoneInput;
    private EditText codeInput;

    private InputValidator phoneValidator;
    private InputValidator codeValidator;

    /**
     * Disabled from countdown state 0 until state 2, and its label shows the seconds that remain.
     */
    private Button getCodeButton;
    /**
     * Assigned near the end of onCreate. The click listeners read it only when a click happens,
     * which is after onCreate has run.
     */
    private VoiceCodeButton voiceCodeHelper;

    /**
     * Shared callback for SMS requests. onStart calls startCountdown, and both failure paths call
     * cancelCountdown to undo it. Success leaves it in place.
     */
    private EmptyCallback<BaseResponse3> smsCallback = new EmptyCallback<BaseResponse3>() {
        @Override
        public void onStart() {
            getPresenter().startCountdown();
        }

        @Override
        public void onFinish() {
            dismissTipDialog();
        }

        @Override
        public void onSuccess(BaseResponse3 data) {
            // Logs a fixed analytics event for a successful SMS request. The voice request logs a
            // different pair of ids.
            Analytics.logEvent(app, 208001005, 2306);
            AppUtils.postEvent(R.string.sms_code_request_succeeded);
        }

        @Override
        public void onFailure(BaseResponse3 entry) {
            // Any message the server returns is shown to the user. The countdown that onStart
            // began is then cancelled so the button can be used again.
            AppUtils.postEvent(entry.getMsg());
            getPresenter().cancelCountdown();
        }

        @Override
        public void onException(Response rsp) {
            AppUtils.postEvent(R.string.get_verify_code_failed);
            getPresenter().cancelCountdown();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_findpwd_byphone);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Turns on the up arrow only when an action bar exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phoneInput = (EditText) findViewById(R.id.input_phonenum);
        // Phone and code validators each write into their own tip view. They are used again by the
        // next button.
        phoneValidator = InputValidator.create(phoneInput);
        phoneValidator.setValidator(new PhoneValidator())
                .attach(findViewById(R.id.tv_phone_tips));

        codeInput = (EditText) findViewById(R.id.input_code);
        codeValidator = InputValidator.create(codeInput);
        codeValidator.setValidator(new VoiceCodeValidator())
                .attach(findViewById(R.id.tv_code_tips));

        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An SMS request first reveals the voice helper and then sends the SMS. When the
                // phone number is not yet known to be valid, both steps wait for the validation
                // callback.
                if (phoneValidator.isValid()) {
                    voiceCodeHelper.show();
                    applyStatusBarTint();
                } else {
                    phoneValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View target, InputValidator.ValidationResult result) {
                            if (result.isValid()) {
                                voiceCodeHelper.show();
                                applyStatusBarTint();
                            }
                        }
                    });
                }
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Moves on only when both fields are valid. Otherwise both are validated so both
                // tips appear, and the code callback checks the phone result again before moving
                // on.
                if (phoneValidator.isValid() && codeValidator.isValid()) {
                    unregisterNetworkReceiver();
                } else {
                    phoneValidator.validate();
                    codeValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View target, InputValidator.ValidationResult result) {
                            if (result.isValid() && phoneValidator.isValid()) {
                                unregisterNetworkReceiver();
                            }
                        }
                    });
                }
            }
        });

        // countdown states: 0 started, 1 tick, 2 finished
        getPresenter().registerCallback(CountdownPresenter.MSG_COUNTDOWN,
                new ValueCallback<Pair<Integer, Long>>() {
                    @Override
                    public void accept(Pair<Integer, Long> pair) {
                        // pair.first follows the states listed above, and pair.second is formatted into
                        // request_code_later. State 0 disables the SMS button and updates the
                        // voice helper. State 1 only refreshes the text. State 2 re-enables the
                        // button, restores its label and resets the voice helper.
                        switch (pair.first) {
                            case 0:
                                // Disabling the button in state 0 stops a second SMS request while
                                // the countdown runs. It stays disabled until state 2.
                                getCodeButton.setEnabled(false);
                                // pair.second fills request_code_later. If it is 60, for example,
                                // the label shows that 60 is left, and each state 1 message
                                // updates it.
                                getCodeButton.setText(getString(R.string.request_code_later, pair.second));
                                voiceCodeHelper.updateCountdown();
                                break;

                            case 1:
                                getCodeButton.setText(getString(R.string.request_code_later, pair.second));
                                break;

                            case 2:
                                getCodeButton.setEnabled(true);
                                getCodeButton.setText(R.string.request_code);
                                voiceCodeHelper.reset();
                                break;
                        }
                    }
                });

        // voice code helper
        voiceCodeHelper = VoiceCodeButton.create(findViewById(R.id.ll_voice_code),
                (TextView) findViewById(R.id.tv_voice_tips));
        // A voice request starts the helper's own countdown before the request goes out. As with
        // SMS, the request is sent only after the phone number validates.
        voiceCodeHelper.setClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (phoneValidator.isValid()) {
                    voiceCodeHelper.startCountdown();
                    registerNetworkReceiver();
                } else {
                    phoneValidator.validate(new InputValidator.ValidationCallback() {
                        @Override
                        public void onResult(View target, InputValidator.ValidationResult result) {
                            if (result.isValid()) {
                                voiceCodeHelper.startCountdown();
                                registerNetworkReceiver();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the tip dialog, then sends the SMS request through sendCodeQuiet with the shared
     * smsCallback. smsCallback's onFinish dismisses the dialog.
     */
    private void applyStatusBarTint() {
        showTipDialog(0);
        getPresenter().sendCodeQuiet(6, phoneInput.getText().toString(), smsCallback);
    }

    private void registerNetworkReceiver() {
        showTipDialog(0);
        // Voice-code request with the same type 6 as the SMS request and the same
        // startCountdown/cancelCountdown pairing. It has its own success toast and analytics event.
        getPresenter().sendCode(6, phoneInput.getText().toString(), new EmptyCallback() {
            @Override
            public void onStart() {
                getPresenter().startCountdown();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }

            @Override
            public void onSuccess(Object entity) {
                Analytics.logEvent(app, 208001006, 2307);
                AppUtils.postEvent(R.string.voice_code_request_succeeded);
            }

            // The callback is raw, so the failure entry is cast to BaseResponse3 to read its msg.
            @Override
            public void onFailure(Object entry) {
                AppUtils.postEvent(((BaseResponse3) entry).getMsg());
                getPresenter().cancelCountdown();
            }

            @Override
            public void onException(Response rsp) {
                AppUtils.postEvent(R.string.get_verify_code_failed);
                getPresenter().cancelCountdown();
            }
        });
    }

    /**
     * Called only after both validators pass. The "6" passed here matches the type used for both
     * code requests.
     */
    private void unregisterNetworkReceiver() {
        ActivityResetPwd.start(this, phoneInput.getText().toString(), codeInput.getText().toString(), "6");
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        // Items other than home go to super, and VdsAgent gets that result before it is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    // receiver
    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    // presenter
    @Override
    protected Class<CountdownPresenter> getPresenterClass() {
        return CountdownPresenter.class;
    }

    @Override
    protected void onDestroy() {
        // Both validators are reset before super.onDestroy.
        InputValidator.resetAll(phoneValidator, codeValidator);
        super.onDestroy();
    }
}
