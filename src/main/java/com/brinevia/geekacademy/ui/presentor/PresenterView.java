/*
 * Contract between a presenter and its host: sending requests and commands, result and failure
 * hooks, message handling, callback registration and access to a Context.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.GreekRequest;

public interface PresenterView {

    @Deprecated
    Command[] getCommands();

    void sendRequest(GreekRequest request);

    void startCommand(Class<? extends Command> cmd, Bundle args);

    <T> void onResult(T t);

    boolean handleMessage(int what, Object object);

    <T> void onFailure(T t);


    Context getContext3();

    void registerCallback(int id, ValueCallback callback);

}
