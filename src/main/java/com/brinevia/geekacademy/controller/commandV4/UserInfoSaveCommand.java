/*
 * Persists the user profile from a valid response: it converts the UserInfoResponse to a UserInfo,
 * saves it through ModelFacade, then runs PersistUserInfoCommand twice, first with method 2 and
 * then with method 0, before the superclass's postProcess.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;

public class UserInfoSaveCommand extends CustomRequestSpec {
    public UserInfoSaveCommand(Class<? extends ApiResponse<?>> clazz, String resourceUri, int httpMethod) {
        super(clazz, resourceUri, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> result) {
        if (result.isDataValid()) {
            // The cast requires the configured response class to yield a UserInfoResponse; any
            // other type throws ClassCastException here.
            UserInfoResponse userInfoResponse = (UserInfoResponse) result;
            UserInfo userInfo=userInfoResponse.transfer();
            ModelFacade.getInstance().saveUserInfo(userInfo);
            saveUserInfo(context,userInfo,2);
            saveUserInfo(context,userInfo,0);
        }
        return super.postProcess(context, request, result);
    }

    private void saveUserInfo(Context context, UserInfo userInfo,int method) {
        Bundle bundlev = new Bundle();
        bundlev.putSerializable("data", userInfo);
        bundlev.putInt("method",method);
        // The request is handed straight to a new PersistUserInfoCommand's execute on the current
        // thread rather than through CommandDispatcher, whose REALM handling would post it to the
        // dispatcher's handler thread.
        GreekRequest commandRequest = new GreekRequest.Builder().withAction(PersistUserInfoCommand.class.getCanonicalName()).withParams(bundlev).withMode(GreekRequest.MODE.REALM).build();
        PersistUserInfoCommand presistCommand=new PersistUserInfoCommand();
        presistCommand.execute(context, commandRequest);
    }
}
