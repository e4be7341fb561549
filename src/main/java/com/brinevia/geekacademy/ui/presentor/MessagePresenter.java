/*
 * Loads the user's favorite courses page by page, PAGE_SIZE at a time. It reloads page 1 whenever
 * a BooleanHolder, logout or EmptyEventA event arrives on the bus. The view gets STATE_LOADED for
 * both success and server failure, STATE_ERROR for exceptions, and STATE_REFRESH before each
 * reload.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EmptyEventA;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CollectResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;

public class MessagePresenter extends BasePresenter {

  public static final int STATE_LOADED = 0;
  public static final int STATE_ERROR = 1;
  public static final int STATE_REFRESH = 2;

  /**
   * Page size for this list, also used by NotificationPresenter.
   */
  public static final int PAGE_SIZE = 10;

  @Override
  protected boolean usesEventBus() {
    return true;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  /**
   * Fetches a page of favorites for the stored uid. A server failure is sent with the same
   * STATE_LOADED code as success, so the view must inspect the response itself. Only an exception
   * sends STATE_ERROR, with the raw Response.
   */
  public void loadMessages(int page) {
    String uid = ModelFacade.getInstance().getUid();
    sendRequest(getCommands2().getCourseFavoriteList(uid, page, PAGE_SIZE).
            withCallback(new EmptyCallback<CourseItemsResp>() {

              public void onMessagesLoaded(CourseItemsResp o) {
                super.onSuccess(o);
                handleMessage(STATE_LOADED, o);
              }

              public void onMessagesFailed(CourseItemsResp o) {
                super.onFailure(o);
                handleMessage(STATE_LOADED, o);
              }

              @Override
              public void onException(Response response) {
                super.onException(response);
                handleMessage(STATE_ERROR, response);
              }

              @Override
              public void onSuccess(CourseItemsResp data) {
                onMessagesLoaded(data);
              }

              @Override
              public void onFailure(CourseItemsResp data) {
                onMessagesFailed(data);
              }
            }));
  }

  /**
   * Passes the stored uid, then the uid argument and page, to batchFavoriteCourse. The caller's
   * callback gets the reply.
   */
  public void requestMessagePage(String uid, int page, Callback<CollectResponse> callback) {
    sendRequest(getCommands2().batchFavoriteCourse(ModelFacade.getInstance().getUid(), uid, page).withCallback(callback));
  }

  /**
   * Each bus handler sends STATE_REFRESH with value 1 before reloading from page 1.
   */
  public void onEventMainThread(BooleanHolder holder) {
    handleMessage(STATE_REFRESH, 1);
    loadMessages(1);
  }

  public void onEventMainThread(LogoutCommand.LogoutEvent logoutEvent) {
    handleMessage(STATE_REFRESH, 1);
    loadMessages(1);
  }

  // Refresh after a favorite change
  public void onEventMainThread(EmptyEventA eventA) {
    handleMessage(STATE_REFRESH, 1);
    loadMessages(1);
  }
}
