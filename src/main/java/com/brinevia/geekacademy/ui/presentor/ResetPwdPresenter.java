/*
 * Sends the account password-reset request, with the rest of its behaviour inherited from
 * CountdownPresenter.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.entity.BaseResponse3;

public class ResetPwdPresenter extends CountdownPresenter {
    /**
     * All arguments and the callback go straight to findAccountPassword, so the caller handles
     * every outcome.
     */
    public void submit(int type, String rule, String newPwd, Bundle validations, EmptyCallback<BaseResponse3> callback) {
        sendRequest(commands().findAccountPassword(type, rule, newPwd, validations).setCallback(callback));
    }

}
