/*
 * Performs the extended login with a nickname and avatar, Base64-encoding both bundle values in
 * place before the base network request. A valid reply is converted to UserInfo and saved through
 * ModelFacade, and the command needs no prior login. Both keys must be present in the bundle,
 * because their values are dereferenced. Since the bundle is rewritten in place, running doRequest
 * twice on the same request would encode the values twice.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.platform.utils.Base64Codec;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoV3;

public class LoginExtendCommand extends BaseCommand {

    public static class Event extends SimpleStateEvent<UserInfoV3> {
        /**
         * A fixed serialVersionUID keeps serialized instances of this event compatible across
         * class changes.
         */
        private static final long serialVersionUID = 5527589134615221078L;
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return UserInfoV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getAccount_login_extend_uri();
    }


    @Override
    public String getCommandName() {
        return LoginExtendCommand.class.getCanonicalName();
    }

    @Override
    protected IResponseV3<?> doRequest(Context context, GreekRequest request) throws NetworkException {

        // 转换 nickname 和 avatar 字段后再发送
        Bundle b = request.getBundle();
        // getBytes uses the platform default charset, so the encoded value depends on it.
        b.putString("nickname", new String(Base64Codec.encode(b.getString("nickname").getBytes())));
        b.putString("avatar", new String(Base64Codec.encode(b.getString("avatar").getBytes())));

        return super.doRequest(context, request);
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {

        // Only a valid reply replaces the current user.
        if (result.isDataValid()) {
            // Stores the converted user before base handling, so event listeners see the new user
            // already saved.
            UserInfo userInfo = ((UserInfoV3) result).transfer();
            ModelFacade.getInstance().saveUserInfo(userInfo);
        }

        return super.onResponse(context, request, result);
    }
}
