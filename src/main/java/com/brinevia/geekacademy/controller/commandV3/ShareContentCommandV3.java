/*
 * Fetches third-party share content from the share URL in UrlDataV3 and parses it as
 * ShareContentV3. Instead of the base handling, handleResponse posts one of two events chosen by
 * the request bundle's "third" string: WeiboEvent for "2" and WeixinEvent otherwise, each with
 * state 0 and the response as its result.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.ShareContentV3;

public class ShareContentCommandV3 extends BaseCommand {
  @Override public String getCommandName() {
    return ShareContentCommandV3.class.getCanonicalName();
  }

  @Override protected Class<? extends IResponseV3<?>> getResponseType() {
    return ShareContentV3.class;
  }

  @Override protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
    return Event.class;
  }

  @Override protected String resolveUrl(UrlDataV3 dataV3) {
    return dataV3.getActivity_share_third_uri();
  }

  @Override protected int getCacheMode() {
    return 0;
  }

  /**
   * Delegates straight to BaseCommand.run.
   */
  @Override public CommandResult run(Context context, GreekRequest request) {
    return super.run(context, request);
  }

  public static class Event extends SimpleStateEvent<ShareContentV3> {
  }


  /**
   * Posted for any "third" value other than "2", including a missing one.
   */
  public static class WeixinEvent extends SimpleStateEvent<ShareContentV3> {
    private static final long serialVersionUID = 5842496022332973402L;
  }

  /**
   * Posted only when "third" is exactly "2".
   */
  public static class WeiboEvent extends SimpleStateEvent<ShareContentV3> {
    private static final long serialVersionUID = 5842496022332973402L;
  }


  @Override protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> response) {

    // The request must carry a bundle, or the getString call below throws.
    Bundle mBundle=request.getBundle();

    // A missing key gives null. "2".equals(null) is false, so that case takes the WeixinEvent
    // branch.
    String extraParam3=mBundle.getString("third");
        Log.d("Custom View","third="+extraParam3);

    // The event is posted whatever the response code or data validity, because nothing here checks
    // them.
    if("2".equals(extraParam3)){
      ShareContentCommandV3.WeiboEvent event = new ShareContentCommandV3.WeiboEvent();
      event.setState(0);
      // The cast relies on getResponseType returning ShareContentV3.class.
      ShareContentV3 xx= (ShareContentV3) response;
      event.setResult(xx);
      postEvent(event);
    }else{
      ShareContentCommandV3.WeixinEvent event = new ShareContentCommandV3.WeixinEvent();
      event.setState(0);
      ShareContentV3 xx= (ShareContentV3) response;
      event.setResult(xx);
      postEvent(event);
    }
    // Returns true without calling super.handleResponse, so of the event classes, this method
    // posts only WeiboEvent or WeixinEvent.
    return true;
  }


}
