/*
 * Logs the current user out through ModelFacade and reports the resulting user. execute does the
 * work and captures any exception in the response. run wraps that response into a LogoutEvent and
 * posts it on the EventBus, so subscribers receive either the new user or the error.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;

/**
 * 注销: 清除当前登录用户, 结果为注销后的(访客)用户; 异步执行时发出LogoutEvent
 */
public class LogoutCommand implements Command {

    @Override
    public void run(Context context, GreekRequest request) {
        ControllerResponse response = execute(context, request);
        LogoutEvent event = new LogoutEvent();
        event.setException(response.getError());
        // When execute caught an error the result is null, so the event carries only the
        // exception.
        event.setResult((UserInfo) response.getResult());
        EventBusHolder.getInstance().post(event);
    }

    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        ControllerResponse response = new ControllerResponse();
        try {
            // Passing null makes ModelFacade replace any signed-in user with a visitor holding
            // empty data and delete the saved user and profile. If nobody was signed in, the
            // session stays empty, and the result is whatever getUserInfo then returns.
            ModelFacade.getInstance().saveUserInfo(null);
            response.setResult(ModelFacade.getInstance().getUserInfo());
        } catch (Exception e) {
            e.printStackTrace();
            response.setError(e);
        }
        return response;
    }

    @Override
    public String getAction() {
        return LogoutCommand.class.getCanonicalName();
    }

    public static class LogoutEvent extends SimpleStateEvent<UserInfo> {
    }
}
