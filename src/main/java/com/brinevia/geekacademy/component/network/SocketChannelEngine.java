/*
 * Implements NetworkClient2 on top of the shared NetworkThread. Each call becomes a NetworkRequest
 * carrying url, method, params, headers, body and progress listener, plus a ResultHolder for the
 * outcome. perform queues it and then blocks the calling thread, polling the holder until it is
 * done or 30 seconds pass. Form posts are encoded to a query string and sent through postBody, and
 * the post overloads add no headers.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.os.Bundle;

/**
 * 基于NetworkThread(SocketChannel + Selector)的请求引擎: 请求排入NetworkThread,
 * 调用线程等待结果
 */
class SocketChannelEngine implements NetworkClient2 {

    private static final long TIMEOUT_MS = 30 * 1000;
    /**
     * Polling interval; with the 30-second limit the loop checks the holder up to about 1,500
     * times.
     */
    private static final long POLL_MS = 20;

    private static SocketChannelEngine instance;

    private final NetworkThread networkThread;

    private SocketChannelEngine(Context context) {
        // The engine keeps the NetworkThread singleton for its whole life.
        networkThread = NetworkThread.getInstance(context);
    }

    public static synchronized NetworkClient2 getInstance(Context context) {
        if (instance == null) {
            instance = new SocketChannelEngine(context);
        }
        return instance;
    }

    private NetworkResponse perform(String url, HttpMethod method, Bundle params, Bundle headers,
            String body, ProgressListener listener) throws NetworkException {
        NetworkRequest request = new NetworkRequest(url, method);
        request.setParams(params);
        request.setHeaders(headers);
        request.setBody(body);
        request.setListener(listener);
        ResultHolder holder = new ResultHolder();
        request.setResponseHolder(holder);
        // Called on every request, before the request is queued.
        networkThread.startThread();
        networkThread.addRequest(request);
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!holder.isDone()) {
            // The deadline is fixed once before the loop, so the wait lasts at most about 30
            // seconds plus one poll interval.
            if (System.currentTimeMillis() > deadline) {
                throw new NetworkException(6, "timeout: " + url);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                // Catching the interrupt clears the thread's interrupt status; it is reported as
                // type 5.
                throw new NetworkException(5, e);
            }
        }
        // A holder marked done without a response is reported as an I/O failure, type 0.
        if (holder.getResponse() == null) {
            throw new NetworkException(0, "no response: " + url);
        }
        return holder.getResponse();
    }

    @Override
    public NetworkResponse get(String url) throws NetworkException {
        return get(url, null, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params) throws NetworkException {
        return get(url, params, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers) throws NetworkException {
        // The url is passed unchanged, with params given both as request params and, encoded, in
        // the body slot.
        return perform(url, HttpMethod.GET, params, headers, NetworkUtils.toQueryString(params), null);
    }

    @Override
    public NetworkResponse postForm(String url, Bundle params, Bundle postData, Bundle headers)
            throws NetworkException {
        return postBody(url, params, NetworkUtils.toQueryString(postData), headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, String postData, Bundle headers)
            throws NetworkException {
        // Params are appended to the url and also passed as request params.
        return perform(NetworkUtils.appendQuery(url, params), HttpMethod.POST, params, headers,
                postData, null);
    }

    @Override
    public NetworkResponse post(String url, Bundle postData) throws NetworkException {
        return postForm(url, null, postData, null);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle postData) throws NetworkException {
        return postForm(url, params, postData, null);
    }

    @Override
    public NetworkResponse uploadStream(String url, Bundle params, Bundle data, Bundle headers,
            ProgressListener listener) throws NetworkException {
        // For uploads the data Bundle goes in the params slot, there is no body, and the listener
        // receives progress.
        return perform(NetworkUtils.appendQuery(url, params), HttpMethod.POST_STREAM, data, headers,
                null, listener);
    }

    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params, Bundle data, Bundle headers,
            ProgressListener listener) throws NetworkException {
        return perform(NetworkUtils.appendQuery(url, params), HttpMethod.UPLOAD, data, headers,
                null, listener);
    }
}
