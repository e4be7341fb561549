/*
 * Loads the stored user's feed page by page and reloads page 1 when a BooleanHolder or logout
 * event arrives on the bus. Results reach the view as EVENT_LOADED or EVENT_FAILED.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FeedListResp;

public class NotificationPresenter extends BasePresenter {

  /**
   * loadNotifications sends only EVENT_LOADED and EVENT_FAILED.
   */
  public static final int EVENT_FAILED = 0;
  public static final int EVENT_LOADED = 1;
  public static final int EVENT_EMPTY = 2;

  @Override
  protected boolean usesEventBus() {
    return true;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  /**
   * Requests a page with MessagePresenter.PAGE_SIZE items. Success and server failure both send
   * EVENT_LOADED with the response, leaving the view to check it. An exception sends EVENT_FAILED
   * with the Response.
   */
  public void loadNotifications(int page) {
    String uid = ModelFacade.getInstance().getUid();
    sendRequest(getCommands2().getUserFeed(uid, page, com.brinevia.geekacademy.ui.presentor.MessagePresenter.PAGE_SIZE).
            withCallback(new EmptyCallback<FeedListResp>() {

              public void onNotificationsLoaded(FeedListResp data) {
                handleMessage(EVENT_LOADED, data);
              }

              public void onNotificationsFailed(FeedListResp data) {
                handleMessage(EVENT_LOADED, data);
              }

              @Override
              public void onException(Response response) {
                handleMessage(EVENT_FAILED, response);
              }

              @Override
              public void onSuccess(FeedListResp data) {
                onNotificationsLoaded(data);
              }

              @Override
              public void onFailure(FeedListResp data) {
                onNotificationsFailed(data);
              }
            }));
  }

  /**
   * Both handlers reload from page 1 with no refresh message first, unlike MessagePresenter.
   */
  public void onEventMainThread(BooleanHolder booleanHolder) {
    loadNotifications(1);
  }

  public void onEventMainThread(LogoutCommand.LogoutEvent logoutEvent) {
    loadNotifications(1);
  }
}
