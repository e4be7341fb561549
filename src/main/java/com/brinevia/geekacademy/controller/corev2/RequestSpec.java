/*
 * Describes one API call: its response class, a url resolved from UrlDataV3, flags for caching,
 * security and retry, and the HTTP method. fetch and postProcess do the network work on worker
 * threads.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

/**
 * 请求信息的抽象
 */
public interface RequestSpec {
    Class<? extends ApiResponse<?>> getResponseClass();

    String resolveUrl(UrlDataV3 data);

    boolean isCacheable();

    boolean isSecure();

    boolean isRetryable();

    int getHttpMethod();

    /**
     * 网络获取操作
     * @throws NetworkException 网络请求失败时
     */
    @WorkerThread
    ApiResponse<?> fetch(Context context, Request request) throws NetworkException;

    /**
     * Receives the entity that fetch returned and returns the one passed on to callers.
     */
    @WorkerThread
    ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> entity);

}
