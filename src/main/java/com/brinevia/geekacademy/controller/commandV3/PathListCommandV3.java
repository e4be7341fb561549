/*
 * Fetches the learning path list by supplying three things to BaseCommand: the PathListV3 response
 * class, its event class, and the knowledge-list URI from the V3 URL data. Request building,
 * parsing and event posting are all inherited.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.PathListV3;

/**
 * 学习路径命令
 * <p/>
 * 返回结果：{@link PathListV3}
 *
 * @see PathListV3
 */
public class PathListCommandV3 extends BaseCommand {

    /**
     * Subscribers listen for this typed event to receive a PathListV3.
     */
    public static class Event extends SimpleStateEvent<PathListV3> {
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return PathListV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getKnowledge_list_uri();
    }

    @Override
    public String getCommandName() {
        return PathListCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

}
