/*
 * Queries the course group list by supplying three things to BaseCommand: the CourseGroup response
 * class, its event class, and the category-group URI from the V3 URL data. Request building,
 * parsing and event posting are all inherited.
 */
package com.brinevia.geekacademy.controller.commandV3;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.CourseGroup;

/**
 * 查询课程分组列表
 */
public class CourseGroupCommandV3 extends BaseCommand {


    /**
     * 查询课程分组列表 结果V3版
     */
    public static class Event extends SimpleStateEvent<CourseGroup> {
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return CourseGroup.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getCategory_group_uri();
    }

    @Override
    public String getCommandName() {
        return CourseGroupCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        // Returns request mode 0, the same value the sibling commands in this package return.
        return 0;
    }

}
