/*
 * Presents the welcome screen with three choices: login, register, or browse without an account.
 * The login and register buttons open ActivityLogin with the login_or_register extra set to
 * LOGIN_TYPE or REGISTER_TYPE, and this screen stays underneath. The browse option opens home and
 * finishes this screen. Each click is also reported to both analytics trackers.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.ui.fragment.FragmentSocialLogin;

public class ActivityLoginEntrance extends BaseActivity implements View.OnClickListener {

    /**
     * ActivityLogin reads this same key into loginMode. It shows the register form first for 2 and
     * treats both values as coming from this screen.
     */
    public static final String EXTRA_LOGIN_OR_REGISTER = "login_or_register";

    public static final int LOGIN_TYPE = 1;
    public static final int REGISTER_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        AppUtils.applyStatusBarColor(getWindow(),0);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_quick_start).setOnClickListener(this);

        // The embedded social login fragment is tagged with this page name only when the layout
        // actually holds a fragment at that id.
        FragmentSocialLogin social = (FragmentSocialLogin)getSupportFragmentManager().findFragmentById(R.id.social_login);
        if(social != null) {
            social.setSource("page_entrance");
        }
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only WeiboShare gets the result here, whereas ActivityLogin also forwards it to QqShare.
        WeiboShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_login:
                openLogin(LOGIN_TYPE);
                UmengEvents2.trackEventWithParam(ActivityLoginEntrance.this, "page_entrance", "id_leave_entrance", "登录");
                Analytics.logEvent(this, 100001001, 102);
                break;
            case R.id.btn_register:
                openLogin(REGISTER_TYPE);
                UmengEvents2.trackEventWithParam(ActivityLoginEntrance.this, "page_entrance", "id_leave_entrance", "快速注册");
                Analytics.logEvent(this, 100001001, 101);
                break;
            case R.id.tv_quick_start:
                AppUtils.openHome(this);
                UmengEvents2.trackEventWithParam(ActivityLoginEntrance.this, "page_entrance", "id_leave_entrance", "浏览课程库");
                Analytics.logEvent(this, 100001001, 103);
                // Finishing removes the entrance, so pressing back from home does not return to
                // it; the login and register paths keep it open.
                finish();
                break;
        }
    }

    private void openLogin(int loginOrRegister){
        Intent intent = new Intent(this, ActivityLogin.class);
        intent.putExtra(EXTRA_LOGIN_OR_REGISTER, loginOrRegister);
        startActivity(intent);
    }

    /**
     * Finishes on any BooleanHolder event, whatever value it carries.
     */
    public void onEventMainThread(BooleanHolder holder) {
        finish();
    }

    @Override
    public void onBackPressed() {
        UmengEvents2.trackEventWithParam(this, "page_entrance", "id_leave_entrance", "退出欢迎页");
        super.onBackPressed();
    }
}
