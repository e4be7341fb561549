/*
 * Passes text from the view through a network command that makes no network call. fetchData wraps
 * the given parameter in a DataResponse, and sendCommand delivers it to the callback. getLabel and
 * buildParam return their argument unchanged, and load simply forwards to fetch.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

/**
 * 调试页面的文字：界面给出的文字原样异步交给回调（DataResponse&lt;String&gt;），这里不做还原
 */
public class DebugLogPresenter extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * 选项文字的键
     */
    public String getLabel(String text) {
        // Returns the text unchanged; an empty or null text comes back the same.
        return text;
    }

    /**
     * 标题请求的参数
     */
    public String buildParam(String text) {
        return text;
    }

    public void load(String label, SimpleCallback callback) {
        fetch(label, callback);
    }

    public void fetch(final String param, SimpleCallback callback) {
        // The anonymous command's result is param itself; the Request handed to fetchData is not
        // read, and the second sendCommand argument is null.
        sendCommand(new AbstractNetworkCommand() {
            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                return new DataResponse<>(param);
            }
        }, null, callback);
    }
}
