/*
 * Posts the byte stored under "action" in the request params as an ActionEvent on the shared event
 * bus and returns the same byte in a ControllerResponse. run does the same but discards the
 * response.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;

/**
 * 把请求参数"action"中的动作码作为ActionEvent发给订阅的界面
 */
public class ActionCommand implements Command {

    public static final byte ACTION_LOGIN = 1;

    @Override
    public void run(Context context, GreekRequest request) {
        execute(context, request);
    }

    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        ActionEvent event = new ActionEvent();
        // Null params give 0, and Bundle.getByte also returns 0 for a missing key, so no action
        // means 0.
        event.setResult(request.getParams() == null ? 0 : request.getParams().getByte("action"));
        EventBusHolder.getInstance().post(event);
        return new ControllerResponse(null, event.getResult());
    }

    @Override
    public String getAction() {
        // The canonical class name serves as the action string.
        return ActionCommand.class.getCanonicalName();
    }

    public static class ActionEvent extends SimpleStateEvent<Byte> {
    }
}
