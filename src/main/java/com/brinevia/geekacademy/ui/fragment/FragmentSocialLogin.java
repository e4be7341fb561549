/*
 * Social login panel with three buttons. A click starts QQ, WeChat or Weibo login and records the
 * tap with the panel's source and an event id pair. QQ and Weibo report back through the
 * ResultCallback methods, while WeChat reports through an event-bus message that is accepted only
 * when the login state taken at click time still matches. A successful result bundle goes to
 * LoginPresenter.loginWithBundle under a progress dialog. The presenter's success and failure
 * callbacks, registered in onCreate, hide the dialog and post the result; on success they also
 * open home and finish the host activity.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.EventReporter;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.QqShare;
import com.brinevia.geekacademy.component.share.WeChatShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.component.share.callback.ResultCallback;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.presentor.LoginPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.wxapi.WXEntryActivity;
import com.brinevia.geekacademy.wxapi.WXUserInfo;

public class FragmentSocialLogin extends BaseFragment<LoginPresenter> implements View.OnClickListener, ResultCallback {

    View wechatButton, qqButton, sinaButton;

    /**
     * Starts as "", which matches no form's state, so a panel that was not clicked ignores the
     * WeChat result. A panel outside the forms (the entrance) has a null state on both sides.
     */
    String requestState = "";

    /**
     * Passed to every click-tracking call to tag where the panel sits; it stays null unless
     * setSource is called before a click.
     */
    String source;

    /**
     * Set by the host through setLoginState; each click copies it into requestState, and WeChat
     * results are checked against it.
     */
    String loginState;

    @Override
    protected Class<? extends LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    /**
     * @param source 用来标注在哪个位置
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.social_login_panel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates the LoginPresenter from getPresenterClass(), so getPresenter() is
        // usable only after this call.
        super.onCreate(savedInstanceState);

        // On success it records "platform" as "social" in ModelFacade, posts the data, opens home
        // and finishes the host activity.
        getPresenter().registerCallback(LoginPresenter.LOGIN_SUCCESS, new ValueCallback() {
            @Override
            public void accept(Object data) {
                hideProgress();
                ModelFacade.getInstance().put("platform", "social");
                AppUtils.postEvent(data);
                AppUtils.openHome(getActivity());
                getActivity().finish();
            }
        });


        getPresenter().registerCallback(LoginPresenter.LOGIN_FAILURE, new ValueCallback() {
            @Override
            public void accept(Object data) {
                hideProgress();
                AppUtils.postEvent(data);
            }
        });
    }

    @Override
    public void bindViews(View view) {
        qqButton = view.findViewById(R.id.btn_qq);
        sinaButton = view.findViewById(R.id.btn_sina);
        wechatButton = view.findViewById(R.id.btn_wechat);

        qqButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The state is captured at click time so that the WeChat result arriving later can be
        // matched to this panel.
        requestState = getLoginState();
        // Both ids stay 0 for a view id outside the switch, and logEvent still runs with those
        // zeros.
        int actId = 0;
        int subId = 0;
        switch (v.getId()) {
            case R.id.btn_qq:

                // A QQ login failure is only printed; the tracking calls after it still run.
                try {
                    QqShare.getInstance().login(getActivity(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                UmengEvents2.trackEventWithParam(app, source, "id_social_click", "qq第三方登录");
                actId = 208001005;
                subId = 2305;
                break;
            case R.id.btn_wechat:
                // No callback is passed; the WeChat result comes back as a WXLoginSuccess event
                // handled below.
                WeChatShare.authorize(getActivity());

                UmengEvents2.trackEventWithParam(app, source, "id_social_click", "微信第三方登录");

                actId = 208001003;
                subId = 2303;
                break;
            case R.id.btn_sina:
                WeiboShare.login(getActivity(), this);

                UmengEvents2.trackEventWithParam(app, source, "id_social_click", "微博第三方登录");

                actId = 208001004;
                subId = 2304;
                break;
        }

        EventReporter.logEvent(getActivity(), actId, subId);
    }


    @Override
    public void registerEvents() {
        super.registerEvents();
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        EventBusHolder.getInstance().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(WXEntryActivity.WXLoginSuccess msg) {
        // Results that carry an exception are dropped without any message.
        if (msg.getException() == null) {
            // 微信成功的登录回调根据 state 来判断是否是我们需要的回调
            if (TextUtils.equals(requestState, getLoginState())) {
                WXUserInfo wxUserInfo = msg.getResult();
                if (wxUserInfo != null) {
                    // The shared login bundle is tagged "weixin", then the access token and union
                    // id are added for the presenter.
                    Bundle bundle = ShareUtils.buildLoginBundle(wxUserInfo.getUid(), wxUserInfo.getNickname(), wxUserInfo.getAvatarUrl(), "weixin");
                    bundle.putString("access_token", wxUserInfo.getAccessToken());
                    bundle.putString("unionid", wxUserInfo.getUnionId());
                    handleBundleResult(bundle);
                } else {
                    // A success message without user info is reported as an error text that
                    // includes the WeChat state.
                    handleObjectResult("发生错误：" + msg.wxState);
                }
            }
        }
    }

    @Override
    public void handleBundleResult(Bundle extra) {
        // A detached or removing fragment ignores late results, so showProgress never runs without
        // an activity.
        if (getActivity() == null || isRemoving()) {
            return;
        }

        showProgress();
        // The outcome arrives through the LOGIN_SUCCESS or LOGIN_FAILURE callbacks registered in
        // onCreate, and both hide this progress dialog.
        presenter.loginWithBundle(extra);
    }


    @Override
    public void handleObjectResult(Object data) {
        if (getActivity() == null || isRemoving()) {
            return;
        }
        AppUtils.postEvent(data.toString());
    }

    public String getLoginState() {
        return loginState;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }
}
