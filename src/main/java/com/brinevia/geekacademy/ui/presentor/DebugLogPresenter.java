package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;
import android.util.Base64;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

import java.io.UnsupportedEncodingException;

/**
 * 调试页面的文字：界面中的文字以 Base64 保存，经这里还原后异步交给回调（DataResponse&lt;String&gt;）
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
    public String getLabel(String encoded) {
        return decode(encoded);
    }

    /**
     * 标题请求的参数
     */
    public String buildParam(String encoded) {
        return decode(encoded);
    }

    public void load(String label, SimpleCallback callback) {
        fetch(label, callback);
    }

    public void fetch(final String param, SimpleCallback callback) {
        sendCommand(new AbstractNetworkCommand() {
            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                return new DataResponse<>(param);
            }
        }, null, callback);
    }

    private static String decode(String encoded) {
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return encoded;
        }
    }
}
