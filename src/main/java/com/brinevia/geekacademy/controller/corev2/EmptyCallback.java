/*
 * Routes each callback event to a protected hook that subclasses can override one at a time. Start
 * and finish become showLoading and hideLoading, and exceptions go through onError to
 * onNetworkError. Request.getCallback installs this class when a request has none, so every event
 * is then silently absorbed.
 */
package com.brinevia.geekacademy.controller.corev2;

public class EmptyCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onSuccess(T response) {
        handleSuccess(response);
    }

    @Override
    public void onFailure(T response) {
        handleFailure(response);
    }

    @Override
    public void onException(Response<T> response) {
        onError(response);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    // Hooks the callbacks above hand over to; all empty here.

    protected void showLoading() {
    }

    protected void hideLoading() {
    }

    protected void handleSuccess(T response) {
    }

    protected void handleFailure(T response) {
    }

    /**
     * Subclasses can override onError to handle every exception, or only onNetworkError to keep
     * this routing.
     */
    protected void onError(Response<T> response) {
        onNetworkError(response);
    }

    protected void onNetworkError(Response<T> response) {
    }
}
