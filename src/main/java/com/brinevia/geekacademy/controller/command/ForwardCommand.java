/*
 * Wraps the request's id, page and data parameters in a ForwardEvent, posts it on the shared
 * EventBus, and also returns it inside the response for synchronous callers. run only calls
 * execute and discards the response, so the event is posted exactly once whichever entry point is
 * used.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;

/**
 * 页面间跳转/通知: 把请求里的id, page和data作为ForwardEvent发出
 */
public class ForwardCommand implements Command {

    @Override
    public void run(Context context, GreekRequest request) {
        execute(context, request);
    }

    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        // Missing params are replaced by an empty Bundle, so the event then has id 0, a null page
        // and null data instead of failing.
        Bundle params = request.getParams() == null ? new Bundle() : request.getParams();
        ForwardEvent event = new ForwardEvent(params.getInt("id"), params.getString("page"),
                params.getSerializable("data"));
        EventBusHolder.getInstance().post(event);
        return new ControllerResponse(null, event);
    }

    @Override
    public String getAction() {
        return ForwardCommand.class.getCanonicalName();
    }

    /**
     * Immutable carrier; object is whatever Serializable was stored under "data", so receivers
     * must cast it themselves.
     */
    public static class ForwardEvent {
        private final int id;
        private final String page;
        private final Object object;

        public ForwardEvent(int id, String page, Object object) {
            this.id = id;
            this.page = page;
            this.object = object;
        }

        public int getId() {
            return id;
        }

        public String getPage() {
            return page;
        }

        public Object getObject() {
            return object;
        }
    }
}
