/*
 * Holds one request's response. done becomes true on setResponse, even when the response given is
 * null.
 */
package com.brinevia.geekacademy.component.network;

/**
 * 网络请求结果
 */
class ResultHolder {
    private boolean done = false;
    private NetworkResponse response;

    public boolean isDone() {
        return done;
    }

    public NetworkResponse getResponse() {
        return response;
    }

    public void setResponse(NetworkResponse response) {
        this.response = response;
        this.done = true;
    }
}
