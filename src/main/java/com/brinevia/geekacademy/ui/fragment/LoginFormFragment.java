/*
 * Runs the password login form. onCreate registers the presenter's success and failure callbacks.
 * bindViews wires the toolbar, the account and password fields with their validators, and the
 * click targets. A login tap goes through both validators, then initController shows progress and
 * calls presenter.login, and the callbacks hide the progress again. The host activity is reached
 * only through activityCallback.onResult: code 1 from the toolbar register item, 6 from the
 * tv_regfree link, and 4 after a successful login. The find-password ActionSheet's button index
 * opens the phone or mail recovery screen.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.activity.ActivityFindPwdByMail;
import com.brinevia.geekacademy.ui.activity.ActivityFindPwdByPhone;
import com.brinevia.geekacademy.ui.adapter.FilterableListAdapter;
import com.brinevia.geekacademy.ui.helper.AccountInputValidator;
import com.brinevia.geekacademy.ui.helper.InputValidator;
import com.brinevia.geekacademy.ui.helper.PasswordLengthValidator;
import com.brinevia.geekacademy.ui.presentor.LoginPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionSheet;

import java.util.ArrayList;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class LoginFormFragment extends BaseFragment<LoginPresenter> implements View.OnClickListener, ActionSheet.ActionSheetListener {

    /**
     * Created in bindViews and attached to its tip view; onDestroy resets both.
     */
    private InputValidator phoneValidator;
    /**
     * Checks passwordInput with PasswordLengthValidator and writes its message to tv_pwd_tips;
     * onClick reads it together with phoneValidator before any login starts.
     */
    private InputValidator passwordValidator;
    /**
     * Built on the first "find password" tap and reused. build() is still called on every tap to
     * show the sheet.
     */
    private ActionSheet.ActionSheetBuilder findPwdDialog;

    /**
     * initController reads both fields only at submit time, sending the raw text without trimming.
     */
    private AutoCompleteTextView accountInput;
    private EditText passwordInput;


    public LoginFormFragment() {
        // Required empty public constructor
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Success path for login. Progress is hidden before anything else so the spinner always
        // closes. The activity is then told with result 4.
        getPresenter().registerCallback(LoginPresenter.LOGIN_SUCCESS, new ValueCallback<Object>() {
            @Override
            public void accept(Object args) {
                hideProgress();
                AppUtils.postEvent(args);
                // The second argument is a fresh placeholder object, never null, and code 4 is
                // sent only from this success path.
                activityCallback.onResult(4, new Object());
            }
        });
        // Failure path. It hides progress and posts the message but sends no activity result, so
        // the user stays on this screen and can retry.
        getPresenter().registerCallback(LoginPresenter.LOGIN_FAILURE, new ValueCallback<Object>() {
            @Override
            public void accept(Object args) {
                hideProgress();
                AppUtils.postEvent(args);
            }
        });
    }

    @Override
    public void bindViews(View view) {
        Toolbar toolBar = (Toolbar) view.findViewById(R.id.toolbar);
        toolBar.setNavigationIcon(R.drawable.ic_close);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The navigation icon finishes the whole host activity, not just this fragment,
                // and reports no result code.
                getActivity().finish();
            }
        });
        // The menu is inflated only if the item is missing, so binding views again does not add a
        // second register item. The next lines assume the item exists.
        if (toolBar.getMenu().findItem(R.id.edit_download) == null)
            toolBar.inflateMenu(R.menu.menu_download);
        toolBar.setTitle(R.string.btn_login);
        // The menu comes from menu_download, so its edit_download item is relabeled here to serve
        // as the register action.
        toolBar.getMenu().findItem(R.id.edit_download).setTitle(R.string.register);

        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);
                // Switching to register needs the host activity. Without a callback the tap does
                // nothing and is not tracked.
                if (activityCallback != null) {
                    // Code 1 is the register switch from the toolbar; the tv_regfree link sends
                    // code 6 instead.
                    activityCallback.onResult(1, null);

                    UmengEvents2.trackEvent(getActivity(), "id_social_click", "切换注册页面");
                    Analytics.logEvent(getActivity(), 100003001, 301);
                }
                // The value passed to handleClickResult must match the return value. Both are
                // false, so the click is reported as not consumed.
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });
        accountInput = (AutoCompleteTextView) view.findViewById(R.id.et_account);
        // Focus starts on the account field.
        accountInput.requestFocus();
        passwordInput = (EditText) view.findViewById(R.id.et_pwd);
        // The password field's keyboard action is "done".
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Suggestions start from an empty list.
        FilterableListAdapter accountAdapter = new FilterableListAdapter(app,  R.layout.view_autocomplateview, new ArrayList());
        accountInput.setAdapter(accountAdapter);
        // The drop-down is as tall as its suggestions and is placed against anchor_view rather
        // than against the account field.
        accountInput.setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        accountInput.setDropDownAnchor(R.id.anchor_view);

        // The account is prefilled only when the stored platform is "app" and a user name is
        // stored. The cursor is placed after the last character.
        String account = ModelFacade.getInstance().getString("user");
        // For example, with platform "app" and user "geek01" the field shows geek01 and the cursor
        // sits at 6; with any other platform the field stays empty even if a user is stored.
        if (ModelFacade.getInstance().getString("platform").equals("app") && !TextUtils.isEmpty(account)) {
            accountInput.setText(account);
            accountInput.setSelection(account.length());
        }

        // Each validator wraps one input and writes its message into the tip view passed to
        // attach.
        phoneValidator = InputValidator.create(accountInput);
        phoneValidator.setValidator(new AccountInputValidator())
                .attach(view.findViewById(R.id.tv_phone_tips));

        passwordValidator = InputValidator.create(passwordInput);
        passwordValidator.setValidator(new PasswordLengthValidator())
                .attach(view.findViewById(R.id.tv_pwd_tips));

        // All three targets go to onClick, which dispatches on the view id.
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.tv_find_pwd).setOnClickListener(this);
        view.findViewById(R.id.tv_regfree).setOnClickListener(this);
        // The social login child is looked up by its id in the child fragment manager; when the
        // layout holds none, the lookup is null and the setup below is skipped.
        FragmentSocialLogin socialLogin = (FragmentSocialLogin) getChildFragmentManager().findFragmentById(R.id.social_login);
        if (socialLogin != null) {
            // Social logins started from this form are tagged with the page_login source.
            socialLogin.setSource("page_login");
            // This requires the fragment to have been created with an arguments bundle whenever
            // the social login child is present.
            socialLogin.setLoginState(getArguments().getString("tag"));
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_regfree:
                // As with the toolbar item, the tap does nothing when no activity callback is set.
                if (activityCallback != null)
                    activityCallback.onResult(6, null);
                break;
            case R.id.tv_find_pwd:
                if (findPwdDialog == null) {
                    // Button indexes map to onOtherButtonClick: 0 is phone recovery, 1 is mail
                    // recovery.
                    findPwdDialog = ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                            .setOtherButtonTitles("取消")
                            .setOtherButtonTitles("手机找回密码", "邮箱找回密码")
                            .setCancelable(true)
                            .setListener(this);
                }
                findPwdDialog.build();
                break;
            case R.id.btn_login:
                // Fast path: if both fields are already valid, log in without validating again.
                if (phoneValidator.isValid() && passwordValidator.isValid()) {
                    initController();
                    return;
                }
                // Otherwise both fields are validated, so each tip view shows its own error. Login
                // starts only from the password result, and only if the account check also passed.
                phoneValidator.validate();
                passwordValidator.validate(new InputValidator.ValidationCallback() {
                    @Override
                    public void onResult(View v, InputValidator.ValidationResult result) {
                        // For example, if the account is valid but the password fails,
                        // result.isValid() is false and login does not start. If the password
                        // passes but the account failed, phoneValidator.isValid() stops it.
                        if (result.isValid() && phoneValidator.isValid())
                            initController();
                    }
                });
                break;
        }

    }

    /**
     * Analytics are logged before the request. The progress shown here is hidden only by callback
     * 6 or 7.
     */
    private void initController() {
        UmengEvents2.trackLoginOperation(app, 1);
        Analytics.logEvent(getActivity(), 208001001, 2201);
        UmengEvents2.trackEvent(getActivity(), "page_login", "page_login", "登录");

        String account = accountInput.getText().toString();
        String pw = passwordInput.getText().toString();
        // Progress opens before the request is sent, so even a result that arrives quickly finds a
        // spinner to close.
        showProgress();
        presenter.login(account, pw);
    }

    /**
     * Closing the sheet needs no action.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes other than 0 and 1 are ignored.
        switch (index) {
            case 0:
                // Each choice opens its recovery screen first and then records which method was
                // picked.
                startActivity(new Intent(getActivity(), ActivityFindPwdByPhone.class));

                UmengEvents2.trackEvent(getActivity(), "page_findpwd", "id_findpwd_leave", "手机号码找回");
                break;
            case 1:
                startActivity(new Intent(getActivity(), ActivityFindPwdByMail.class));

                UmengEvents2.trackEvent(getActivity(), "page_findpwd", "id_findpwd_leave", "邮箱找回");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The validators are reset before the base class tears down.
        InputValidator.resetAll(phoneValidator, passwordValidator);
        super.onDestroy();
    }
}
