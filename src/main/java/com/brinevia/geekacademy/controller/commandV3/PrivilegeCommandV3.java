/*
 * Queries the payment privilege list by supplying three things to BaseCommand: the PrivilegeResp
 * response class, its event class, and the payment-privilege URI from the V3 URL data. Request
 * building, parsing and event posting are all inherited.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.PrivilegeResp;

/**
 * 支付权限接口定义
 */
public class PrivilegeCommandV3 extends BaseCommand {

    /**
     * Subscribers listen for this typed event to receive a PrivilegeResp.
     */
    public static class Event extends SimpleStateEvent<PrivilegeResp> {
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return PrivilegeResp.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getPayment_privilege_list_uri();
    }

    @Override
    public String getCommandName() {
        return PrivilegeCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }


}
