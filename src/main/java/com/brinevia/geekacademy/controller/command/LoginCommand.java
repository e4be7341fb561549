/*
 * Logs a user in. execute posts the bundle's username and password as uname and passwd to the
 * login URI from getConfig, then parses the reply as UserInfo. Code "200" saves the user through
 * ModelFacade, delivers it and then sends a login log request. A 403 auth error or any other code
 * delivers a RuntimeException with the server message and shows a toast. Thrown failures are
 * logged and delivered, and the network logger is marked done in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.UserInfo;

public class LoginCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return LoginCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        NetLogger netLogger = new NetLogger();
        try {
            Bundle bundle = request.getParams();
            String url = getConfig(context).getData().getLogin_uri();
            netLogger.setUrl(url);

            // The caller's keys "username" and "password" are sent under the server's names
            // "uname" and "passwd".
            String username = bundle.getString("username");
            String password = bundle.getString("password");
            ApiRequest rootApiRequest = new ApiRequest(url, 0);
            Bundle bundlePost = rootApiRequest.getParams();
            bundlePost.putString("uname", username);
            JkLogger.debug(Developer.TIANXI, Module.CONTROLLER, "LoginCommand passwd");
            bundlePost.putString("passwd", password);
            String ret = ModelFacade.getInstance().request(rootApiRequest);

            // The end time is set once the login response has arrived.
            netLogger.setEndTime(System.currentTimeMillis());

            UserInfo respObj = ModelFacade.parseJson(ret, UserInfo.class);
            // The auth-error check runs first. It delivers the error and then shows a fixed
            // re-login toast rather than the server message.
            if ("403".equals(respObj.getCode()) && "接口鉴权错误".equals(respObj.getMsg())) {
                deliverError(new RuntimeException(respObj.getMsg()));
                AppUtils.showToast(context,"请重新登录");
            } else if ("200".equals(respObj.getCode())) {
                JkLogger.debug(Developer.TIANXI, Module.CONTROLLER, "LoginCommand execute successed!" + respObj);
                // The user info is saved before the result is delivered and before the log request
                // is sent.
                ModelFacade.getInstance().saveUserInfo(respObj);
                deliverResult(respObj);
                // Runs synchronously after delivery. A NetworkException is caught inside it, so a
                // failed log send does not add a delivered error.
                sendLoginLog();
            } else {
                // Any other code delivers an error and toasts the server's own message.
                deliverError(new RuntimeException(respObj.getMsg()));
                AppUtils.showToast(context,respObj.getMsg());
            }

        } catch (Throwable e) {
            // Catches Throwable, so parse failures and Errors are also logged and delivered.
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, e);
            deliverError(e);
        } finally {
            // Runs on every path, so the logger is marked done exactly here.
            netLogger.markFlushDone();
        }
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Supplies the base class with a LoginEvent, the event type carrying UserInfo.
        return (T) new LoginEvent();
    }

    public static class LoginEvent extends SimpleStateEvent<UserInfo> {
        private static final long serialVersionUID = 1L;
    }

    //登录时发送日志
    private static final String loginLogUrl = "http://log.example/applog.gif";
    /**
     * Sends a bare request to the fixed log endpoint. It logs the response text, or prints the
     * stack trace and logs a failure line when the request throws a NetworkException.
     */
    private void sendLoginLog() {
        ApiRequest apiRequest = new ApiRequest(loginLogUrl, 0);
        apiRequest.getParams();
        try {
            String recv = ModelFacade.getInstance().request(apiRequest);
            JkLogger.info(Developer.CHAOBIN, Module.LOG, "login log, result="+recv);
        } catch (NetworkException e) {
            e.printStackTrace();
            JkLogger.info(Developer.CHAOBIN, Module.LOG, "login log failed");
        }
    }

}
