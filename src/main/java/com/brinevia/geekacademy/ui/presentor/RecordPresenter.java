/*
 * Requests a page of video download records of the given size and passes the reply straight to the
 * caller's callback. There are no view messages or bus use.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.entityV3.UrlResp;

public class RecordPresenter extends BasePresenter {

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  public void loadRecords(int page, int size, Callback<UrlResp> callback) {
    sendRequest(getCommands2().getVideoDownload(page, size).withCallback(callback));
  }
}
