/*
 * Fetches the common FAQ list and passes the reply straight to the caller's callback. There are no
 * view messages or bus events.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.entityV3.FaqResp;

public class RecommendPresenter extends BasePresenter {
  @Override
  protected boolean usesEventBus() {
    return false;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  public void loadRecommendations(Callback<FaqResp> callback) {
    sendRequest(getCommands2().getCommonFaq().withCallback(callback));
  }
}
