/*
 * Loads the current user's favourite courses and reports the outcome through handleMessage with
 * RESULT_SUCCESS or RESULT_FAILURE. It subscribes to the event bus and reloads whenever a
 * BooleanHolder or logout event arrives.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;

public class ListPresenter2 extends BasePresenter {

	/**
	 * Message codes passed to handleMessage: 0 for success and 1 for failure.
	 */
	public static final int RESULT_SUCCESS = 0, RESULT_FAILURE = 0 + 1;
	public static final int DEFAULT_PAGE_SIZE = 10;

	@Override
	public Command[] getCommands() {
		return new Command[0];
	}

	@Override
	protected boolean usesEventBus() {
		return true;
	}

	public void restoreRenderActions() {
		String uid = ModelFacade.getInstance().getUid();
		// Always asks for page 1 with up to 50 items.
		sendRequest(getCommands2().getCourseFavoriteList(uid, 1, 50).withCallback(
				new EmptyCallback() {
					@Override
					public void onFailure(Object t) {
						postItemsResult((CourseItemsResp) t);
					}

					@Override
					public void onSuccess(Object t) {
						postItems((CourseItemsResp) t);
					}

					void postItems(CourseItemsResp ps) {
						handleMessage(RESULT_SUCCESS, ps);
					}

					void postItemsResult(CourseItemsResp t) {
						handleMessage(RESULT_FAILURE, t);
					}

					// On exception the RESULT_FAILURE payload is a Response, not a CourseItemsResp
					// as in onFailure, so receivers must check its type.
					@Override
					public void onException(Response e) {
						handleMessage(RESULT_FAILURE, e);
					}

				}
		));
	}

	public void onEventMainThread(BooleanHolder holder) {
		restoreRenderActions();
	}

	public void onEventMainThread(LogoutCommand.LogoutEvent holder) {
		restoreRenderActions();
	}

}
