/*
 * Runs two award-code requests for the stored uid, each answered through the caller's callback.
 * BooleanHolder and logout bus events are forwarded to the view under code 10086, with the event
 * itself as payload.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp;
import com.brinevia.geekacademy.model.entityV3.FcodeAwardEntity;

public class UserPresenter2 extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void loadUserInfo(Callback<ExchangeCodeResp> callback) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2().getFcodeAwardList(uid).withCallback(callback));
    }

    /**
     * The setting string is passed through unchanged alongside the stored uid.
     */
    public void updateUserSetting(String setting, Callback<FcodeAwardEntity> callback) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2().getFcodeAwardGet(uid, setting).withCallback(callback));
    }

    /**
     * Both handlers use code 10086, so the view tells them apart by the payload's type.
     */
    public void onEventMainThread(BooleanHolder booleanHolder) {
        handleMessage(10086, booleanHolder);
    }

    public void onEventMainThread(LogoutCommand.LogoutEvent logoutEvent) {
        handleMessage(10086, logoutEvent);
    }
}
