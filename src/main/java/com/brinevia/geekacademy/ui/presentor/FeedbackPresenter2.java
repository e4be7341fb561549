/*
 * Submits user feedback with its origin, message and subject through FeedbackCommand. The view
 * receives true or false under resultCode.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.commandV4.FeedbackCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

public class FeedbackPresenter2 extends BasePresenter {
    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void submitFeedback(String message, String title, String origin) {
        Bundle bundle = new Bundle();
        bundle.putString("from", origin);
        bundle.putString("message", message);
        bundle.putString("subject", title);

        // onSuccess casts the result to DataResponse, so the command must return one. Its data
        // flag decides the outcome, and an exception reports false.
        sendCommandByClass(FeedbackCommand.class, bundle, new SimpleCallback() {

            @Override
            public void onSuccess(Object data) {
                onFeedbackSent((DataResponse) data);
            }

            public void onFeedbackSent(DataResponse<Boolean> data) {
                if (data.getData()) {
                    handleMessage(resultCode, true);
                } else {
                    handleMessage(resultCode, false);
                }
            }

            @Override
            public void onException(Response response) {
                handleMessage(resultCode, false);
            }
        });
    }

    /**
     * Public, static and not final, so any assignment changes the message code for every instance.
     */
    public static int resultCode = 0;
}
