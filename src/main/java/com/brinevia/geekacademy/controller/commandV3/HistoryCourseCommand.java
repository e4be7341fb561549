/*
 * Fetches the course-history list and publishes it as HistoryCourseCommand.Event. Like the
 * favourite command, it stores valid responses in Realm before handing them to the base handler.
 * Only its URL and Event type differ from the favourite command.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.ApiCommand;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.HistoryCourse;

import io.realm.Realm;

public class HistoryCourseCommand extends ApiCommand {
    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return HistoryCourse.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 dataV3) {
        return dataV3.getCourse_history_list_uri();
    }

    @Override
    protected int getRetryCount() {
        return 0;
    }

    @Override
    protected boolean handleResult(Context context, GreekRequest request, IResponseV3<?> data) {
        if (data.isDataValid()) {
            //持久化数据
            data = EntityPersister.persist(Realm.getInstance(context), data);
        }
        return super.handleResult(context, request, data);
    }

    @Override
    protected boolean isRealmRequired() {
        return false;
    }

    @Override
    public String getName() {
        return HistoryCourseCommand.class.getCanonicalName();
    }

    /**
     * This type is distinct from FavouriteCourseCommand.Event although both carry HistoryCourse,
     * so a listener can subscribe to history results by type alone.
     */
    public static class Event extends SimpleStateEvent<HistoryCourse> {
    }
}
