/*
 * Loads the course list for one category, saves valid results into Realm, and posts an event
 * tagged with the requested category id. doRequest stores cate_id from the bundle in the cateId
 * field before the network call. postResult later copies that field into the event. doRequest must
 * therefore run before postResult on the same instance for the tag to be set.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.CourseListV3;

import io.realm.Realm;

public class CourseListCommandV3 extends BaseCommand {


    /**
     * Category id captured in doRequest; postResult reads it to tag the outgoing event.
     */
    private String cateId;

    /**
     * Carries the category id beside the result so listeners can tell which category's list
     * arrived.
     */
    public static class Event extends SimpleStateEvent<CourseListV3> {
        private String courseId;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return CourseListV3.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getCourse_list_uri();
    }

    @Override
    public String getCommandName() {
        return CourseListCommandV3.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

    @Override
    protected IResponseV3<?> doRequest(Context context, GreekRequest request) throws NetworkException {
        // Read before the base request so the id is available to postResult after the response has
        // been handled.
        cateId = request.getBundle().getString("cate_id");
        return super.doRequest(context, request);
    }

    @Override
    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {

        if (result.isDataValid()) {    //  如果请求到的结果有效
            Realm r = Realm.getInstance(context);
            // The base handler receives the object returned by EntityPersister.save, not the raw
            // parsed reply.
            return super.onResponse(context, request, EntityPersister.save(r, result));
        }
        return super.onResponse(context, request, result);
    }


    @Override
    public void postResult(IResponseV3<?> courseList) {
        JkLogger.log(Enum.Developer.HAILONG, Enum.Module.EVENT, "分发事件 result:" + courseList);
        try {
            // Overrides the base posting so the event can carry the category id. The instance is
            // created reflectively from getEventClass, and the cast holds because getEventClass
            // returns Event.class.
            Event event = (Event) getEventClass().newInstance();
            // State is set to 0 on this success path; reflection failures go to postError instead.
            event.setState(0);
            event.setCourseId(cateId);
            event.setResult((CourseListV3) courseList);
            EventBusHolder.getInstance().post(event);
        } catch (InstantiationException e) {
            e.printStackTrace();
            postError(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            postError(e);
        }
    }

    @Override
    protected boolean shouldReportError() {
        return false;
    }

}
