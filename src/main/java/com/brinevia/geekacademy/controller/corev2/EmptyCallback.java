package com.brinevia.geekacademy.controller.corev2;

/**
 * No-op callback that getCallback() puts in when none was given, so callers need no null checks.
 */
public class EmptyCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onFailure(T response) {
    }

    @Override
    public void onException(Response response) {
    }

    @Override
    public void onFinish() {
    }
}
