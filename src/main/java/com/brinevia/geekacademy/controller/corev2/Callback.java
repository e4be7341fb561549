/*
 * Request.deliver calls onSuccess, onFailure or onException and then onFinish, while
 * Hannibal.performAsync calls onStart before queuing the work.
 */
package com.brinevia.geekacademy.controller.corev2;

/**
 * Hannibal的请求回调
 */
public interface Callback<T> {
    void onStart();

    void onSuccess(T response);

    void onFailure(T response);

    void onException(Response<T> response);

    void onFinish();
}
