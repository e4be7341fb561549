/*
 * Registers an account by phone number. BaseCommand sends the request to the phone-register URL
 * from UrlDataV3, parses the reply as UserInfoV3 and calls handleResponse with it. On code 200 the
 * response is converted to UserInfo and saved in ModelFacade. Two Realm-mode
 * PersistUserInfoCommand requests then run on one instance, method 2 first and method 0 second.
 * Every code ends with a return of false, and super.handleResponse is never called.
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

public class RegisterWithPhoneNumberCommand extends BaseCommand {

  @Override protected Class<? extends IResponseV3<?>> getResponseType() {
    return UserInfoV3.class;
  }

  @Override protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
    return Event.class;
  }

  @Override protected String resolveUrl(UrlDataV3 dataV3) {
    return dataV3.getAccount_register_phone_uri();
  }

  @Override protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> response) {
    // Any code other than exactly 200 leaves ModelFacade and Realm untouched.
    if (response.getCode() == 200) {
      UserInfo info =((UserInfoV3) response).transfer();
      ModelFacade.getInstance().saveUserInfo(info);
      // Shared by both requests. Each request has its own Bundle, but both carry the same info
      // under "data".
      final PersistUserInfoCommand instance = new PersistUserInfoCommand();
      Bundle deleteBundle = new Bundle();
      deleteBundle.putSerializable("data", info);
      deleteBundle.putInt("method", 2);
      GreekRequest deleteCommand = new GreekRequest.Builder()
              .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
              .setBundle(deleteBundle)
              .setMode(GreekRequest.MODE.REALM)
              .build();
      // Runs before the method 0 request is even created, which fixes the order of the two writes.
      instance.execute(context, deleteCommand);

      Bundle updateBundle = new Bundle();
      updateBundle.putSerializable("data", info);
      updateBundle.putInt("method", 0);
      GreekRequest updateCommand = new GreekRequest.Builder()
              .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
              .setBundle(updateBundle)
              .setMode(GreekRequest.MODE.REALM)
              .build();
      instance.execute(context, updateCommand);
      JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "RegisterCommand execute successed!"+info);
    }
    // Returns false on every path without calling super.handleResponse, so the base class's own
    // handling of the response is not run from here. How false is read is up to BaseCommand.
    return false;
  }

  @Override public String getCommandName() {
    return RegisterWithPhoneNumberCommand.class.getCanonicalName();
  }

  public static class Event extends SimpleStateEvent<UserInfoV3> {
    /**
     * A fixed serialization id, so serialized Event instances keep matching this class as long as
     * the value is unchanged.
     */
    private static final long serialVersionUID = 4943668364052726616L;
  }
}
