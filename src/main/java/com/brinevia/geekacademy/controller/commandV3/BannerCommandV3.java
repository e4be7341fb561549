/*
 * Connects the activity banner request to BaseCommand by supplying three things: the BannerV3
 * response class, the event class that carries the outcome, and the banner URI from the V3 URL
 * data. All request, response and posting logic is inherited unchanged.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.BannerV3;

public class BannerCommandV3 extends BaseCommand {

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return BannerV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getActivity_bannber_uri();
    }

    @Override
    public String getCommandName() {
        return BannerCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

    /**
     * Subscribers listen for this typed event to receive a BannerV3 from this command only.
     */
    public static class Event extends SimpleStateEvent<BannerV3> {
    }

}
