/*
 * Requests the help document from the common help URI and publishes the parsed HelpData as
 * HelpCommand.Event. Unlike the course commands, it overrides no retry count, persistence or
 * result handling.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.ApiCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.HelpData;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

/**
 * 向服务器获取帮助文档
 */
public class HelpCommand extends ApiCommand {
    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return HelpData.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 dataV3) {
        return dataV3.getCommon_help_uri();
    }

    @Override
    public String getName() {
        // Requests target this command by passing this canonical class name to GreekRequest
        // setCommand.
        return HelpCommand.class.getCanonicalName();
    }

    public static class Event extends SimpleStateEvent<HelpData> {
    }
}
