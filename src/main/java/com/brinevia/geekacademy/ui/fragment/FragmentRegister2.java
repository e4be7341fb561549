/*
 * Phone registration screen: the user enters a phone number, password and verification code,
 * requests the code by SMS or voice, then submits. initViews binds one validator with one rule and
 * a tips view to each input and routes the code button, the voice-code area and the register
 * button to onClick. onClick calls the send or register methods only when the needed validators
 * pass; otherwise it runs validation with a callback that holds this fragment. Requests go through
 * the presenter with response callbacks, and onDestroy releases the three validators.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.AnalysisTracker;
import com.brinevia.geekacademy.component.statistics.EventReporter;
import com.brinevia.geekacademy.controller.corev2.ResponseCallback;
import com.brinevia.geekacademy.ui.presenter.RegisterPresenter;
import com.brinevia.geekacademy.ui.helper.CodeRule;
import com.brinevia.geekacademy.ui.helper.FieldValidator;
import com.brinevia.geekacademy.ui.helper.PasswordRule;
import com.brinevia.geekacademy.ui.helper.PhoneRule;
import com.brinevia.geekacademy.ui.helper.VoiceCodeHelper;

/**
 * 发送手机验证码注册
 */
public class FragmentRegister2 extends BaseMvpFragment<RegisterPresenter>
    implements  View.OnClickListener {

  private EditText phoneInput;
  private EditText passwordInput;
  private EditText codeInput;

  FieldValidator phoneValidator;
  FieldValidator passwordValidator;
  private FieldValidator codeValidator;

  Button codeButton;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter callback is registered under key 0 and wraps this fragment.
    getPresenter().setCallback(0, new PresenterLoadCallback(this));
  }


  @Override protected Class<? extends RegisterPresenter> getPresenterClass() {
    return RegisterPresenter.class;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_register;
  }

  @Override public void initViews(View view) {
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_close);
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    if (null == toolbar.getMenu().findItem(R.id.edit_download)) {
      toolbar.inflateMenu(R.menu.menu_download);
    }

    toolbar.setTitle(R.string.quick_register);
    toolbar.getMenu().findItem(R.id.edit_download).setTitle("登录");
    toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));


    phoneInput = (EditText) view.findViewById(R.id.et_phone);
    passwordInput = (EditText) view.findViewById(R.id.et_pwd);
    codeInput = (EditText) view.findViewById(R.id.et_code);
    codeButton = (Button) view.findViewById(R.id.btn_code);
    voiceCodeHelper = VoiceCodeHelper.create(view.findViewById(R.id.ll_voice_code),
        (TextView) view.findViewById(R.id.tv_voice_tips));

    // Each validator is later asked isValid() before any request is sent.
    phoneValidator = FieldValidator.attach(phoneInput);
    phoneValidator.addRule(new PhoneRule())
        .setTipsView((View) view.findViewById(R.id.tv_phone_tips));
    passwordValidator = FieldValidator.attach(passwordInput);
    passwordValidator.addRule(new PasswordRule())
        .setTipsView((View) view.findViewById(R.id.tv_pwd_tips));
    codeValidator = FieldValidator.attach(codeInput);
    codeValidator.addRule(new CodeRule())
        .setTipsView((View) view.findViewById(R.id.tv_code_tips));

    codeButton.setOnClickListener(this);
    voiceCodeHelper.setOnClickListener(this);
    view.findViewById(R.id.btn_register).setOnClickListener(this);

    // 分析统计埋点
    AnalysisTracker.track(getActivity(), 100002002, 202);

    EventReporter.onEvent(getActivity(), "page_register", "id_register_click",
        "手机注册");

    FragmentSocialLogin socialLogin = (FragmentSocialLogin) getChildFragmentManager()
        .findFragmentById(R.id.social_login);
    if (socialLogin != null) {
      socialLogin.setSource("page_register_phone");
    }
  }

  /**
   * Field set in initViews and used by onClick for both code buttons.
   */
  VoiceCodeHelper voiceCodeHelper;

  @Override public void onClick(View v) {
    switch (v.getId()) {

      case R.id.ll_voice_code:
        // A voice code needs only a valid phone; the helper is told before the request, and an
        // invalid phone triggers validation with a voice-specific callback instead.
        if (phoneValidator.isValid()) {
          voiceCodeHelper.onVoiceCodeRequested();
          sendVoiceCode();
        } else {
          phoneValidator.validate(new VoiceEmptyCallback(this));
        }
        break;
      case R.id.btn_code: // 发送手机注册码
        if (phoneValidator.isValid()) {

          voiceCodeHelper.onCodeRequested();
          sendCode();
        } else {
          phoneValidator.validate(new CodeEmptyCallback(this));
        }
        break;
      case R.id.btn_register:
        // All three fields must pass; otherwise all three validate so each shows its tips, and
        // only the code validator gets a callback.
        if (phoneValidator.isValid() && passwordValidator.isValid()
            && codeValidator.isValid()) {
          register();
        } else {
          phoneValidator.validate();
          passwordValidator.validate();
          codeValidator.validate(new RegisterEmptyCallback(this));
        }
        break;

      default:
        break;
    }
  }

  /**
   * 手机注册
   */
  final void register() {
    // The checks are repeated here because this method is callable outside onClick; if any field
    // fails, nothing is sent and nothing is tracked.
    if (phoneValidator.isValid() && passwordValidator.isValid() && codeValidator.isValid()) {
      Bundle bundle = new Bundle();
      // The raw input text is sent under the keys phone, password and verify_code.
      bundle.putString("phone", phoneInput.getText().toString());
      bundle.putString("password", passwordInput.getText().toString());
      bundle.putString("verify_code", codeInput.getText().toString());

      presenter.register(bundle, new RegisterResponseCallback(this));

      // 分析统计
      AnalysisTracker.track(getActivity(), 100002002, 204);
    }
  }

  /**
   * 发送语音验证码
   */
  final void sendVoiceCode() {
    // The same value 4 is passed to both code requests, but it is the first argument here and the
    // second in sendCode.
    getPresenter().requestVoiceCode(4, phoneInput.getText().toString(),
        (ResponseCallback) new VoiceCodeResponseCallback(this));
  }

  /**
   * 发送手机注册码
   */
  final void sendCode() {
    getPresenter().requestSmsCode(phoneInput.getText().toString(), 4,
        new SendCodeResponseCallback(this));

  }

  @Override public void onDestroy() {
    // All three validators are released before super.onDestroy.
    FieldValidator.release(phoneValidator, passwordValidator, codeValidator);
    super.onDestroy();
  }

}
