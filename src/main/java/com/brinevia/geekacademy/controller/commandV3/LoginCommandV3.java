/*
 * Performs the standard account login. On a valid reply it converts the V3 user info to the app's
 * UserInfo model, saves it through ModelFacade, and sends a login log request. It declares that no
 * existing login is needed and that its errors are reported. The log request runs synchronously
 * inside onResponse before base handling continues.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoV3;

public class LoginCommandV3 extends BaseCommand {

	public static class Event extends SimpleStateEvent<UserInfoV3> {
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
		return urlData.getAccount_login_common_uri();
	}

	@Override
	protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {
		// Only a valid reply replaces the stored user and triggers the log request.
		if (result.isDataValid()) {
			UserInfo userInfo = ((UserInfoV3) result).transfer();
			ModelFacade.getInstance().saveUserInfo(userInfo);

			// 发送log日志
			sendLoginLog();
		}
		return super.onResponse(context, request, result);
	}

	/**
	 * Fixed endpoint for the login log request; nothing user-specific is added to it here.
	 */
	private static final String logUrl = "http://log.example/applog.gif";

	@Override
	protected boolean needLogin() {
		return false;
	}

	@Override
	protected boolean shouldReportError() {
		return true;
	}

	@Override
	public String getCommandName() {
		return LoginCommandV3.class.getCanonicalName();
	}

	private void sendLoginLog() {
		ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(logUrl, 0);

		// The request is prepared before ModelFacade sends it.
		request.prepare();

		try {
			String result = ModelFacade.getInstance().request(request);
			JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.LOG, "login log, result=" + result);
		} catch (NetworkException e) {
			e.printStackTrace();
			JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.LOG, "login log failed");
		}
	}

}
