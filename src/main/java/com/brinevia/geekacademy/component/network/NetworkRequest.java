/*
 * Describes one request. The URL and HttpMethod are given at construction, and params, headers,
 * body, progress listener and a ResultHolder are set afterwards. Of the constructor values, only
 * the method can be changed later, because the URL has no setter.
 */
package com.brinevia.geekacademy.component.network;

import android.os.Bundle;

/**
 * 网络请求
 *
 */
class NetworkRequest {
    private String url;
    private HttpMethod method;
    private Bundle params;
    private Bundle headers;
    private String body;
    private ProgressListener listener;
    /**
     * Receives this request's response once one is set on it.
     */
    private ResultHolder responseHolder;

    public NetworkRequest(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setResponseHolder(ResultHolder responseHolder) {
        this.responseHolder = responseHolder;
    }

    public ResultHolder getResponseHolder() {
        return responseHolder;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getHeaders() {
        return headers;
    }

    public void setHeaders(Bundle headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ProgressListener getListener() {
        return listener;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
