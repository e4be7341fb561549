/*
 * Implements NetworkClient2 on OkHttp, sharing one OkHttpClient with 30-second connect, read and
 * write timeouts. GET and POST build a request from the URL with params appended as a query and
 * the caller's headers copied in. Each request runs synchronously with execute, non-success
 * statuses are rejected through checkResponse, and the status, headers and still-open body stream
 * are wrapped in a NetworkResponse. Form posts turn fields into a query string and send it as a
 * UTF-8 form-urlencoded body. Timeouts map to NetworkException code 6 and other I/O failures to
 * code 0.
 */
package com.brinevia.geekacademy.component.network;

import android.os.Bundle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpNetworkClient implements NetworkClient2 {
    private static final int TIMEOUT_SECONDS = 30;
    /**
     * Both static fields are volatile so the double-checked getInstance publishes them safely
     * across threads.
     */
    private static volatile NetworkClient2 sInstance;
    /**
     * Static, but assigned in the private constructor, which getInstance runs once. getClient
     * reads it for every request.
     */
    private static volatile OkHttpClient client;
    /**
     * Used as the media type of every POST body, including raw strings passed to postBody.
     */
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private OkHttpNetworkClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build();
    }

    public static NetworkClient2 getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpNetworkClient.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpNetworkClient();
                }
            }
        }
        return sInstance;
    }

    private OkHttpClient getClient() {
        return client;
    }

    /**
     * Copies each bundle entry into the Headers.Builder with add, which appends rather than
     * replaces, so the bundle becomes the request headers. A null or empty bundle adds none.
     */
    private void addFormFields(Headers.Builder builder, Bundle params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    builder.add(key, params.getString(key));
                }
            }
        }
    }

    /**
     * A null response passes without error. Otherwise response.body() is closed before code 1 is
     * thrown.
     */
    private void checkResponse(Response response) throws NetworkException {
        if (response != null && !response.isSuccessful()) {
            response.body().close();
            throw new NetworkException(1, "Server error,Code:" + response.code());
        }
    }

    /**
     * Keeps one value per name. When a name repeats, the later value overwrites the earlier one,
     * so two Set-Cookie headers a then b leave only b.
     */
    private static HashMap<String, String> parseHeaders(Headers responseHeaders) {
        HashMap<String, String> headers = new HashMap<String, String>();
        for (int i = 0; i < responseHeaders.size(); i++) {
            headers.put(responseHeaders.name(i), responseHeaders.value(i));
        }
        return headers;
    }

    @Override
    public NetworkResponse get(String url) throws NetworkException {
        return get(url, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params) throws NetworkException {
        return get(url, params, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers) throws NetworkException {
        try {
            String fullUrl = NetworkUtils.appendQuery(url, params);
            NetworkUtils.logRequest(fullUrl, null);
            OkHttpClient client = getClient();
            Headers.Builder builder = new Headers.Builder();
            addFormFields(builder, headers);
            // execute blocks the calling thread until the response headers arrive.
            Response response = client.newCall(new Request.Builder().url(fullUrl).headers(builder.build()).build()).execute();
            checkResponse(response);

            return buildResponse(response);
        } catch (SocketTimeoutException e) {
            throw new NetworkException(6, e);
        } catch (IllegalStateException e) {
            // IllegalStateException maps to code -1.
            throw new NetworkException(-1, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    /**
     * The body is neither read nor closed here. Its byte stream becomes the content, and the
     * ResponseBody itself is passed to setConnection, so it stays open with the NetworkResponse.
     */
    private NetworkResponse buildResponse(Response response) {
        return
                new NetworkResponse.Builder()
                        .setStatusCode(response.code())
                        .setContent(response.body().byteStream())
                        .setHeaders(parseHeaders(response.headers()))
                        .setConnection(response.body())
                        .build();
    }

    @Override
    public NetworkResponse post(String url, Bundle fields) throws NetworkException {
        return post(url, null, fields);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle fields) throws NetworkException {
        return postForm(url, params, fields, null);
    }

    @Override
    public NetworkResponse postForm(String url, Bundle params, Bundle fields, Bundle headers) throws NetworkException {
        // Fields are form-encoded by NetworkUtils.toQueryString, and params still go into the URL.
        return postBody(url, params, NetworkUtils.toQueryString(fields), headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, String body, Bundle headers) throws NetworkException {
        try {
            String fullUrl = NetworkUtils.appendQuery(url, params);
            NetworkUtils.logRequest(fullUrl, null);
            // RequestBody.create encodes the string with the utf-8 charset named in the media
            // type.
            RequestBody reqBody = RequestBody.create(FORM_MEDIA_TYPE, body);
            OkHttpClient client = getClient();
            Headers.Builder builder = new Headers.Builder();
            addFormFields(builder, headers);
            Response response = client.newCall(new Request.Builder().url(fullUrl).headers(builder.build()).post(reqBody).build()).execute();
            checkResponse(response);

            return buildResponse(response);
        } catch (SocketTimeoutException e) {
            throw new NetworkException(6, e);
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException maps to code 2.
            throw new NetworkException(2, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    @Override
    public NetworkResponse uploadStream(String url, Bundle params, Bundle data, Bundle headers, ProgressListener listener) throws NetworkException {
        return null;
    }

    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params, Bundle data, Bundle headers, ProgressListener listener) throws NetworkException {
        return null;
    }


}
