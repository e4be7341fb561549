/*
 * Requests the VIP payment list from its URL in UrlDataV3 and leaves the rest to BaseCommand,
 * which parses the reply as VipPayInfoResp with cache mode 0. Because handleResponse is not
 * overridden, the base class's handling, together with the Event type given here, decides what
 * reaches the caller.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.VipPayInfoResp;

public class VipPayInfoCommand extends BaseCommand {

  @Override protected Class<? extends IResponseV3<?>> getResponseType() {
    return VipPayInfoResp.class;
  }

  @Override protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
    return Event.class;
  }

  @Override protected String resolveUrl(UrlDataV3 dataV3) {
    return dataV3.getPayment_vip_list_uri();
  }

  @Override public String getCommandName() {
    return VipPayInfoCommand.class.getCanonicalName();
  }

  @Override protected int getCacheMode() {
    return 0;
  }

  /**
   * Returned by getEventType and typed to carry a VipPayInfoResp result.
   */
  public static class Event extends SimpleStateEvent<VipPayInfoResp> {
  }
}
