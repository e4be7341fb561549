/*
 * Registers an account by email through the BaseCommand template. The overrides supply the
 * UserInfoV3 response type, the Event class and the URL read from UrlDataV3, and BaseCommand
 * passes the parsed response to handleResponse. On a code of 200 the response is turned into a
 * UserInfo, stored in ModelFacade, and written through PersistUserInfoCommand in two Realm-mode
 * requests on one instance, with method 2 issued before method 0. Every response, successful or
 * not, then goes on to the base handling.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoV3;

public class RegisterWithEmailCommand extends BaseCommand {

    @Override
    protected Class<? extends IResponseV3<?>> getResponseType() {
        return UserInfoV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
        return Event.class;
    }

    @Override
    protected String resolveUrl(UrlDataV3 dataV3) {
        return dataV3.getAccount_register_email_uri();
    }

    @Override
    protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> response) {
        // Only an exact 200 counts. Any other code, including other 2xx values, skips conversion,
        // ModelFacade and Realm.
        if (response.getCode() == 200) {
            UserInfo info = ((UserInfoV3) response).transfer();
            ModelFacade.getInstance().saveUserInfo(info);
            // One command instance serves both requests. Each request gets its own Bundle holding
            // the same info object under "data" and a different "method" int.
            PersistUserInfoCommand instance = new PersistUserInfoCommand();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", info);
            bundle.putInt("method", 2);
            GreekRequest deleteCommand = new GreekRequest.Builder()
                    .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
                    .setBundle(bundle)
                    .setMode(GreekRequest.MODE.REALM)
                    .build();
            // This execute call finishes before the second request is built, so for the same info
            // the method 2 request always comes ahead of the method 0 request.
            instance.execute(context, deleteCommand);
            bundle = new Bundle();
            bundle.putSerializable("data", info);
            bundle.putInt("method", 0);
            GreekRequest updateCommand = new GreekRequest.Builder()
                    .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
                    .setBundle(bundle)
                    .setMode(GreekRequest.MODE.REALM)
                    .build();
            instance.execute(context, updateCommand);
            JkLogger.log(Developer.HAILONG, Module.CONTROLLER, "EmailRegisterCommand execute successed!"+info);
        }
        // Reached for every code, so the base class's handling still follows the local
        // persistence.
        return super.handleResponse(context, request, response);
    }

    @Override
    public String getCommandName() {
        return RegisterWithEmailCommand.class.getCanonicalName();
    }

    public static class Event extends SimpleStateEvent<UserInfoV3> {
    }
}
