/*
 * Submits user feedback by packing the message, subject, sender and attachments into a Bundle and
 * handing it to FeedbackCommand through sendCommand. Success and exceptions are ignored. When the
 * command finishes, an API log upload is started.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.controller.commandV4.FeedbackCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.ui.service.ApiLogUploadService;

/**
 * 发布反馈
 */
public class FeedbackPresenter extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void submitFeedback(String message, String subject, String from, String attachments) {
        // The keys must match what FeedbackCommand reads; the attachments argument is stored under
        // the singular key "attachment".
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("message", message);
        bundle.putString("subject", subject);
        bundle.putString("attachment", attachments);
        sendCommand(FeedbackCommand.class, bundle, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onException(Response response) {

            }

            @Override
            public void onFinish() {
                // Runs in onFinish rather than onSuccess, so the upload is tied to completion
                // rather than to success, and it uses the application instance as its context.
                ApiLogUploadService.startBackup(GreekApplication.getInstance());
            }
        });
    }
}
