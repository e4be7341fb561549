/*
 * Runs a username and password login and reports the outcome to the host through actionCallback.
 * initView prefills the last app username from ModelFacade, wires the login button, title bar and
 * find-password link, and sets up the username drop-down. submitLogin is reached from the button
 * or from an ActionEvent carrying ACTION_LOGIN; it validates the fields and executes
 * LoginCommandV3. The result event persists the converted UserInfo twice, stores "user" and
 * "platform" for the next prefill, and calls onAction(4). loadData registers both commands, and
 * result events arrive only between e() and f().
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analytics.AnalyticsTracker;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.ActionCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.commandV3.LoginCommandV3;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoV3;
import com.brinevia.geekacademy.ui.adapter.AutoCompleteAdapter;
import com.brinevia.geekacademy.ui.view.CommonTitleBar;
import com.brinevia.geekacademy.ui.view.material.edittext.MaterialClearAutoCompleteTextView;

import java.util.ArrayList;

public class FragmentLogin extends BaseFragment {

    String pendingPage;

    private MaterialClearAutoCompleteTextView usernameInput;
    EditText passwordInput;
    private Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n();
    }

    @Override
    public void e() {
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void f() {
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void loadData() {
        LoginCommandV3 loginCommandV3 = new LoginCommandV3();
        commandController.register(loginCommandV3);

        PersistUserInfoCommand persistUserInfoCommand = new PersistUserInfoCommand();
        commandController.register(persistUserInfoCommand);
    }

    /**
     * 返回str的长度，码点0~255的字符计1，其余字符计2
     */
    public int byteLength(String str) {
        int strLen = 0;
        if (str != null) {
            char[] chs = str.toCharArray();
            // The loop walks UTF-16 chars, so "ab中" gives 1+1+2 = 4. A character outside the Basic
            // Multilingual Plane counts 4: codePointAt returns the full code point at its high
            // surrogate, then the lone low surrogate at the next index, and both are above 255.
            for (int i = 0; i < chs.length; i++) {
                int unicode = Character.codePointAt(chs, i);
                if (unicode < 0 || unicode > 255) {
                    strLen = strLen + 2;
                } else {
                    strLen++;
                }
            }
        }
        return strLen;
    }

    /**
     * The username is checked first, so when both fields are empty only the username toast
     * appears. Returns false after the first failed check, true otherwise.
     */
    private boolean validateInput(Editable username, Editable password) {
        boolean isEmailValid = true;

        if (TextUtils.isEmpty(username)) {
            AppUtils.showToast(context, "用户名不能为空");
            isEmailValid = false;
        } else if (TextUtils.isEmpty(password)) {
            AppUtils.showToast(context, "密码不能为空");
            isEmailValid = false;
        }

        return isEmailValid;
    }

    final void submitLogin() {
        // The tracking event is sent before validation, so attempts with empty fields are counted
        // too.
        AnalyticsTracker.trackEvent(getActivity(), "page_login", "page_login", "登录");
        Editable username = usernameInput.getText();
        Editable password = passwordInput.getText();

        String uname = username.toString();
        String pwd = password.toString();

        if (validateInput(username, password)) {
            Bundle arg = new Bundle();
            arg.putString("uname", uname);
            arg.putString("password", pwd);

            // The username and password travel in the bundle as plain strings under "uname" and
            // "password".
            GreekRequest loginReq = new GreekRequest.Builder()
                    .setCommand(LoginCommandV3.class.getCanonicalName())
                    .setArgs(arg)
                    .setMode(GreekRequest.MODE.REALM)
                    .setFlag(true).setOption(8)
                    .build();

            commandController.execute(context, loginReq);
            // The loading dialog opens after execute is called, and the LoginCommandV3 event
            // handler dismisses it whether the login failed or succeeded.
            showLoadingDialog();
        }
    }

    /**
     * Lets another component start a login by posting an ActionEvent. The result is unboxed
     * directly, so the event must carry a non-null byte.
     */
    public void onEventMainThread(ActionCommand.ActionEvent event) {
        Byte result = event.getResult();
        if (result.byteValue() == ActionCommand.ACTION_LOGIN) {
            submitLogin();
        }
    }

    public void onEventMainThread(LoginCommandV3.Event event) {
        dismissLoadingDialog();
        // Any exception gives the generic login_failed toast. A success result without data or
        // user shows nothing, and the dialog is already dismissed.
        if (null != event.getException()) {
            AppUtils.showToast(context, getResources().getString(R.string.login_failed));
        } else {
            UserInfoV3 userInfo = event.getResult();
            if (userInfo != null && userInfo.getData() != null
                    && userInfo.getData().getUser() != null) {
                UserInfo newUserInfo = userInfo.transfer();
                // The same UserInfo is persisted twice, first with method 2 and then with method
                // 0, each as its own PersistUserInfoCommand request.
                persistUserInfo(newUserInfo, 2);
                persistUserInfo(newUserInfo, 0);

                // initView reads these two keys: with platform "app", the next login screen
                // prefills this username.
                ModelFacade.getInstance().put("user", newUserInfo.getData().getUname());
                ModelFacade.getInstance().put("platform", "app");

                AppUtils.showToast(context, getResources().getString(R.string.login_successed));
                AppUtils.postRefreshEvent();
                // This is the same action code as the title bar's left button, so a successful
                // login and backing out report the same way to the host.
                actionCallback.onAction(4, new Object());
            }
        }
    }

    /**
     * Sends the user under "data" and the method code under "method" in REALM mode. It needs the
     * PersistUserInfoCommand that loadData registers.
     */
    private void persistUserInfo(UserInfo newUserInfo, int method) {
        Bundle args = new Bundle();
        args.putSerializable("data", newUserInfo);
        args.putInt("method", method);

        GreekRequest request = new GreekRequest.Builder()
                .setCommand(PersistUserInfoCommand.class.getCanonicalName())
                .setArgs(args)
                .setMode(GreekRequest.MODE.REALM)
                .build();

        commandController.execute(context, request);
    }

    @Override
    public void initView(View rootView) {
        usernameInput = (MaterialClearAutoCompleteTextView) rootView.findViewById(R.id.login_user);

        String userName = ModelFacade.getInstance().getString(
                "user");
        String platform = ModelFacade.getInstance().getString(
                "platform");
        // platform is dereferenced without a null check, so this line needs ModelFacade to return
        // a non-null string. The username is prefilled only for the "app" platform.
        if (platform.equals("app")) {
            usernameInput.setText(userName);
        }
        // With no stored username, the field's error indicator is cleared.
        if (TextUtils.isEmpty(userName)) {
            usernameInput.setError(null);
        }
        passwordInput = (EditText) rootView.findViewById(R.id.login_passwd);
        loginButton = (Button) rootView.findViewById(R.id.login_confirm);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });
        AppUtils.setCursorDrawable(R.drawable.white_blink, usernameInput, passwordInput);
        // The adapter starts with an empty list, so the drop-down shows no suggestions until items
        // are added to it.
        final AutoCompleteAdapter arrayAdapter = new AutoCompleteAdapter<>(
                context, R.layout.view_autocomplateview, new ArrayList());

        usernameInput
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Picking a suggestion moves focus straight to the password field.
                        passwordInput.requestFocus();
                    }
                });
        usernameInput.setAdapter(arrayAdapter);

        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The drop-down is 90dp tall, anchored to the username field and shifted 30dp upward.
        usernameInput.setDropDownHeight(AppUtils.dpToPx(getActivity(), 90.0F));
        usernameInput.setDropDownAnchor(R.id.login_user);
        usernameInput
                .setDropDownVerticalOffset(-AppUtils.dpToPx(getActivity(), 30.0F));

        // The left button sends action 4 and the "注册" right button action 5, and the find-password
        // link below sends action 10, each with a new empty Object.
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.title_container);
        commonTitleBar.getRightMenuView().setVisibility(View.VISIBLE);
        commonTitleBar.setMiddleText("")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionCallback.onAction(4, new Object());
                    }
                }).setRightText("注册")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionCallback.onAction(5, new Object());

                    }
                }).setBackgroundColor(0);

        rootView.findViewById(R.id.findpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onAction(10, new Object());
            }
        });
        // The social login child fragment is null-checked. When present, it gets the same
        // "page_login" source that submitLogin uses for tracking.
        FragmentSocialLogin socialLogin = (FragmentSocialLogin) getChildFragmentManager().findFragmentById(
                R.id.social_login);
        if (null != socialLogin)
            socialLogin.setSource("page_login");
    }

}
