/*
 * Thin request wrappers for user data. Each method builds a request for the current uid from
 * ModelFacade and hands the result straight to the caller's callback, with no handleMessage step.
 * The uid is read on each call, so every request uses the user stored at that moment.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;
import com.brinevia.geekacademy.model.entityV3.UserGroupResp;

/**
 * 用户Presenter
 */
public class UserPresenter extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * The key and value are passed through unchanged, one field per request.
     */
    public void updateUser(String key, String value, Callback<BaseResponse3> callback) {
        sendRequest(getCommands2().setUserCustomInfo(ModelFacade.getInstance().getUid(), key, value).withCallback(callback));
    }

    public void loadUserGroups(Callback<UserGroupResp> callback) {
        sendRequest(getCommands2().getUserGroup(ModelFacade.getInstance().getUid()).withCallback(callback));
    }

    public void loadUserInfo(Callback<UserInfoResponse> callback) {
        sendRequest(getCommands2().getUserInfo(ModelFacade.getInstance().getUid()).withCallback(callback));
    }

    public void loadFavoriteState(int courseId, Callback<BaseResponse3> callback) {
        // Sends setUserCustomSwitch with the uid and the course id and passes the BaseResponse3
        // result to the callback.
        sendRequest(getCommands2().setUserCustomSwitch(ModelFacade.getInstance().getUid(), courseId).withCallback(callback));
    }
}
