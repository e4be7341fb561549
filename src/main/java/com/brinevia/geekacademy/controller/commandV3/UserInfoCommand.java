/*
 * Loads the current user's info from the user-info URL in UrlDataV3, with cache mode 0 and a
 * UserInfoV3 response. When the data is valid, it converts the response to UserInfo, saves it in
 * ModelFacade, and then persists it in Realm through two PersistUserInfoCommand requests, method 2
 * followed by method 0. The base handling runs afterwards for every response.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoV3;

public class UserInfoCommand extends BaseCommand {

  @Override protected Class<? extends IResponseV3<?>> getResponseType() {
    return UserInfoV3.class;
  }

  @Override protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
    return Event.class;
  }

  @Override protected String resolveUrl(UrlDataV3 dataV3) {
    return dataV3.getUser_info_uri();
  }

  @Override protected int getCacheMode() {
    return 0;
  }

  @Override protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> response) {
    // Gated on isDataValid rather than on the response code.
    if (response.isDataValid()) {
      UserInfo info = ((UserInfoV3) response).transfer();
      ModelFacade.getInstance().saveUserInfo(info);
      // The order matters: the method 2 request is run to completion before the method 0 request
      // for the same info.
      persistUserInfo(context, info, 2);
      persistUserInfo(context, info, 0);
    }
    return super.handleResponse(context, request, response);
  }

  @Override public String getCommandName() {
    return UserInfoCommand.class.getCanonicalName();
  }

  /**
   * Builds a Realm-mode request whose bundle holds info under "data" and the given method. A new
   * PersistUserInfoCommand is created on each call and driven through run rather than execute.
   */
  private void persistUserInfo(Context context, UserInfo info, int method) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", info);
    bundle.putInt("method", method);
    GreekRequest request = new GreekRequest.Builder()
            .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
            .setBundle(bundle)
            .setMode(GreekRequest.MODE.REALM)
            .build();
    new PersistUserInfoCommand().run(context, request);
  }

  public static class Event extends SimpleStateEvent<UserInfoV3> {
  }
}
