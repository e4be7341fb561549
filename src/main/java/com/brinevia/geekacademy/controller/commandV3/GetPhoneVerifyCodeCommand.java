/*
 * Requests an SMS verification code through BaseCommand using the SMS-code URI. The reply is a
 * StatusData posted as this command's own event type.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.StatusData;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

public class GetPhoneVerifyCodeCommand extends BaseCommand {
	
	public static class Event extends SimpleStateEvent<StatusData> {
		/**
		 * A fixed serialVersionUID keeps serialized instances of this event compatible across
		 * class changes.
		 */
		private static final long serialVersionUID = 6691717465467046609L;
	}

	@Override
	public String getCommandName() {
		return GetPhoneVerifyCodeCommand.class.getCanonicalName();
	}

	@Override
	protected Class<? extends IResponseV3<?>> getResponseClass() {
		return StatusData.class;
	}

	@Override
	protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
		return Event.class;
	}

	@Override
	protected String getUrl(UrlDataV3 urlData) {
		return urlData.getAccount_verify_sms_code_uri();
	}

	@Override
	protected boolean shouldReportError() {
		return false;
	}
	
}
