/*
 * Requests an SMS code for a phone number and logs in with that code through ApiService, handing
 * each response straight to the caller's callback. It does not use the event bus or a command
 * dispatcher.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.entity.BaseResponse3;

public class PhoneLoginPresenter extends CountdownPresenter {

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    public void fetchUser(String mobile, Callback<BaseResponse3> callback) {
        // The numeric arguments are sent as given; the response reaches the caller's callback
        // directly.
        sendRequest(getCommands2().sendSmsCode(mobile, 1, 0)
                .setCallback(callback));
    }

    public void loginWithCode(String mobile, String code, Callback<BaseResponse3> callback) {
        // Login parameters travel as a Bundle: mobile, code, and needUid set to 1.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("code", code);
        bundle.putInt("needUid", 1);
        sendRequest(getCommands2().authMobile(bundle).setCallback(callback));
    }

}
