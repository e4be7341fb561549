/*
 * Handles sign-in three ways: by username and password, through loginNoRegister, and with an
 * extended Bundle. All three share one callback built by createLoginCallback. That callback
 * reports LOGIN_SUCCESS or LOGIN_FAILURE through handleMessage, with either a string resource id
 * or the server message as the payload. On success it also records the user name and platform in
 * ModelFacade, sets the UserIdentity user id and posts a refresh event.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.UserIdentity;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;
import com.brinevia.platform.utils.Base64Codec;

/**
 * 用户登录
 */
public class LoginPresenter extends CourseListPresenter2 {

    public static final int LOGIN_SUCCESS = 6;

    public static final int LOGIN_FAILURE = 7;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void login(String username, String password) {
        sendRequest(getCommands2().loginCommon(username, password).withCallback(createLoginCallback()));
    }

    @android.support.annotation.NonNull
    private EmptyCallback<UserInfoResponse> createLoginCallback() {
        return new EmptyCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse data) {
                // Success needs the response, its data and the nested user all to be present. A
                // response missing any of them falls through to the failure branches, which prefer
                // the server message over the generic login_failed text.
                if (data != null && data.getData() != null && data.getData().getUser() != null) {
                    UserInfo userInfo = data.transfer();
                    // Stores the uname from the converted UserInfo under "user" and sets
                    // "platform" to "app".
                    ModelFacade.getInstance().put("user", userInfo.getData().getUname());
                    ModelFacade.getInstance().put("platform", "app");
                    handleMessage(LOGIN_SUCCESS, R.string.login_successed);
                    // 设置用户id
                    UserIdentity.setUserId(data.getData().getUser().getUid());
                    // The refresh event is posted last, after the user id has been set.
                    AppUtils.postRefreshEvent();
                } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                    handleMessage(LOGIN_FAILURE, data.getMsg());
                } else {
                    handleMessage(LOGIN_FAILURE, (R.string.login_failed));
                }
            }

            @Override
            public void onException(Response response) {
                // Exceptions carry no server text, so the generic login_failed resource is sent.
                handleMessage(LOGIN_FAILURE, R.string.login_failed);
            }

            @Override
            public void onFailure(UserInfoResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    handleMessage(LOGIN_FAILURE, response.getMsg());
                } else {
                    handleMessage(LOGIN_FAILURE, R.string.login_failed);
                }
            }
        };
    }

    public void register(String username, String password) {
        sendRequest(getCommands2().loginNoRegister(username, password).withCallback(createLoginCallback()));
    }

    public void loginWithBundle(Bundle bundle) {
        // The bundle must hold both nickname and avatar, because a missing one makes getBytes
        // throw NullPointerException. Each value is replaced in the same bundle by its Base64 form
        // before sending, so the caller's bundle is changed.
        String nickname = bundle.getString("nickname");
        String encodeNickname = new String(Base64Codec.encode((nickname).getBytes()));
        bundle.putString("nickname", encodeNickname);

        String avatar = bundle.getString("avatar");
        String encodeAvatar = new String(Base64Codec.encode((avatar).getBytes()));
        bundle.putString("avatar", encodeAvatar);

        sendRequest(getCommands2().accountLoginExtend(bundle).withCallback(createLoginCallback()));
    }
}
