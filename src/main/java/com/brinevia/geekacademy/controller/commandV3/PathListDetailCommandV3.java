/*
 * Fetches the detail of a learning path by supplying three things to BaseCommand: the
 * PathListDetailV3 response class, its event class, and the knowledge-detail URI from the V3 URL
 * data. Request building, parsing and event posting are all inherited.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.PathListDetailV3;

/**
 * 学习路径明细命令
 * <p/>
 * 返回结果：{@link PathListDetailV3}
 *
 * @see PathListDetailV3
 */
public class PathListDetailCommandV3 extends BaseCommand {

    /**
     * Subscribers listen for this typed event to receive a PathListDetailV3.
     */
    public static class Event extends SimpleStateEvent<PathListDetailV3> {
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return PathListDetailV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getKnowledge_detail_uri();
    }

    @Override
    public String getCommandName() {
        return PathListDetailCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

}
