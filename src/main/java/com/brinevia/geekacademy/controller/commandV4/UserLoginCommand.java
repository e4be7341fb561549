/*
 * Handles the result of a login call. When the reply is a UserInfoResponse, postProcess stores the
 * user through saveUserInfo, reports the JPush registration id through PushReporter and posts
 * UserLoginEvent, then hands the response to MethodRequestSpec's normal processing. saveUserInfo
 * is protected, so subclasses such as LoginLogCommand reuse it, and it stores data only when the
 * reply's data is valid.
 */
package com.brinevia.geekacademy.controller.commandV4;

import static com.brinevia.geekacademy.component.debug.Enum.Developer.HAILONG;
import static com.brinevia.geekacademy.component.debug.Enum.Module.CONTROLLER;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.push.PushReporter;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.UserLoginEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;

/**
 * 用户登录
 */
public class UserLoginCommand extends MethodRequestSpec
{

    public UserLoginCommand(Class<? extends ApiResponse<?>> commandClass, String action, int method)
    {
        super(commandClass, action, method);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request req, ApiResponse<?> resp)
    {
        if (resp instanceof UserInfoResponse)
        {
            // saveUserInfo skips invalid data, but the push report and the login event below still
            // run for any UserInfoResponse.
            saveUserInfo(context, (UserInfoResponse) resp);
            
            // Errors while getting or reporting the registration id are printed and swallowed, so
            // they cannot stop the login event below from being posted.
            try
            {
                String rid = JPushInterface.getRegistrationID(context);
                PushReporter.report(rid);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // 触发登录状态变化的通知事件
            EventBusHolder.getInstance().post(new UserLoginEvent());

        }
        return super.postProcess(context, req, resp);
    }

    protected void saveUserInfo(Context context, UserInfoResponse response)
    {
        if (response.isDataValid())
        {

            // The response is converted into a UserInfo once, and that same object goes to
            // ModelFacade and into both persistence Bundles.
            UserInfo user = response.transfer();

            ModelFacade.getInstance().saveUserInfo(user);

            // One PersistUserInfoCommand instance runs twice, each time with its own Bundle and
            // request. The two runs differ only in the "method" value, 2 for the first and 0 for
            // the second, and both requests use MODE.REALM.
            PersistUserInfoCommand cmd = new PersistUserInfoCommand();

            Bundle params = new Bundle();
            params.putSerializable("data", user);
            params.putInt("method", 2);

            GreekRequest persistRealm = new GreekRequest.Builder()
                    .withAction(PersistUserInfoCommand.class.getCanonicalName()).withParams(params)
                    .withMode(GreekRequest.MODE.REALM).build();
            cmd.run(context, persistRealm);

            Bundle paramss = new Bundle();
            paramss.putSerializable("data", user);
            paramss.putInt("method", 0);

            GreekRequest persistDB = new GreekRequest.Builder()
                    .withAction(PersistUserInfoCommand.class.getCanonicalName()).withParams(paramss)
                    .withMode(GreekRequest.MODE.REALM).build();
            cmd.run(context, persistDB);
            JkLogger.logNotice(HAILONG, CONTROLLER, "RegisterCommand execute successed!" + user);
        }
    }
}
