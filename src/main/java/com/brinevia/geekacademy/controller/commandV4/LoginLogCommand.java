/*
 * Adds login reporting on top of UserLoginCommand. postProcess hands every response to the
 * inherited login handling, and sendLoginLog sends the current user id and a millisecond timestamp
 * to a fixed log endpoint.
 */
package com.brinevia.geekacademy.controller.commandV4;

import static com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN;
import static com.brinevia.geekacademy.component.debug.Enum.Module.LOG;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiResponse;

/**
 * 用户统计
 */
public class LoginLogCommand extends UserLoginCommand
{

    /**
     * Target of the request built in sendLoginLog, which is created with method code 0.
     */
    private static final String LOG_URL = "http://log.example/applog.gif";

    public LoginLogCommand(Class<? extends ApiResponse<?>> commandClass, String action, int method)
    {
        super(commandClass, action, method);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request req, ApiResponse<?> resp)
    {
        if (resp.isDataValid())
        {
        }

        // For UserInfoResponse results, the inherited postProcess stores the user, reports the
        // push id and posts the login event.
        return super.postProcess(context, req, resp);
    }

    @SuppressWarnings("unused")
    private void sendLoginLog()
    {
        ModelFacade.ApiRequest req = new ModelFacade.ApiRequest(LOG_URL, 0);
        Bundle params = req.getParams();
        params.putString("uid", ModelFacade.getInstance().getUid());
        params.putString("time", System.currentTimeMillis() + "");
        try
        {
            // The request is sent synchronously and its result string is logged. A
            // NetworkException is printed and logged but not rethrown.
            String result = ModelFacade.getInstance().sendRequest(req);
            JkLogger.logFatal(CHAOBIN, LOG, "login log, result=" + result);
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
            JkLogger.logFatal(CHAOBIN, LOG, "login log failed");
        }
    }
}
