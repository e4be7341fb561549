/*
 * Connects the single award fetch to BaseCommand by supplying three things: the AwardGetResp
 * response class, the event class that carries the outcome, and the award-get URI from the V3 URL
 * data. All request, response and posting logic is inherited unchanged.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.AwardGetResp;

public class AwardGetCommand extends BaseCommand {

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return AwardGetResp.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getActivity_award_get_uri();
    }

    @Override
    public String getCommandName() {
        return AwardGetCommand.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

    /**
     * Subscribers listen for this typed event to receive an AwardGetResp from this command only.
     */
    public static class Event extends SimpleStateEvent<AwardGetResp> {
    }

}
