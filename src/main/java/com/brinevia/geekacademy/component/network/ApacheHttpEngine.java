/*
 * Carries out HTTP requests for NetworkClient2 with Apache HttpClient. Every get and post variant
 * builds an HttpGet or HttpPost, appending the query Bundle to the url through NetworkUtils, and
 * hands it to perform. perform applies the timeouts and headers, runs the request on a fresh
 * client and wraps the reply in a NetworkResponse. That response keeps the client and the unread
 * body stream, so the caller reads the content and then releases it. Failures come out as
 * NetworkException: type 1 with the status for non-2xx replies, 6 for socket timeouts, 0 for other
 * I/O errors and 4 for the unsupported upload methods.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.os.Bundle;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

/**
 * 基于Apache HttpClient的请求引擎; 每个请求一个client, 由NetworkResponse.release()关闭
 */
class ApacheHttpEngine implements NetworkClient2 {

    /**
     * 30 seconds, used for both the connect and the socket read timeout.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    private static ApacheHttpEngine instance;

    private ApacheHttpEngine() {
    }

    /**
     * One shared instance; the context is not used.
     */
    public static synchronized NetworkClient2 getInstance(Context context) {
        if (instance == null) {
            instance = new ApacheHttpEngine();
        }
        return instance;
    }

    private NetworkResponse perform(HttpRequestBase request, Bundle headers) throws NetworkException {
        request.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setSocketTimeout(TIMEOUT_MS).build());
        if (headers != null) {
            for (String name : headers.keySet()) {
                // String.valueOf turns any Bundle value into header text, so an int 5 is sent as
                // "5".
                request.addHeader(name, String.valueOf(headers.get(name)));
            }
        }
        // A new client per request, because the returned response owns it and closes it on
        // release.
        CloseableHttpClient client = HttpClients.createDefault();
        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // Only 200 to 299 pass; a 404, for example, closes the client and throws type 1 with
            // statusCode 404.
            if (statusCode < 200 || statusCode >= 300) {
                client.close();
                NetworkException e = new NetworkException(1, "Server error,code:" + statusCode);
                e.setStatusCode(statusCode);
                // NetworkException is not an IOException, so this throw passes the catch blocks
                // below unchanged.
                throw e;
            }
            HashMap<String, String> responseHeaders = new HashMap<String, String>();
            for (Header header : response.getAllHeaders()) {
                // put overwrites, so for a repeated header name only the last value is kept.
                responseHeaders.put(header.getName(), header.getValue());
            }
            return new NetworkResponse.Builder().setUrl(request.getURI().toString())
                    .setStatusCode(statusCode).setHeaders(responseHeaders)
                    .setContent(response.getEntity().getContent()).setConnection(client).build();
        } catch (SocketTimeoutException e) {
            throw new NetworkException(6, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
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
        return perform(new HttpGet(NetworkUtils.appendQuery(url, params)), headers);
    }

    @Override
    public NetworkResponse postForm(String url, Bundle params, Bundle postData, Bundle headers)
            throws NetworkException {
        HttpPost post = new HttpPost(NetworkUtils.appendQuery(url, params));
        post.setEntity(new StringEntity(NetworkUtils.toQueryString(postData),
                ContentType.create("application/x-www-form-urlencoded", "UTF-8")));
        return perform(post, headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, String postData, Bundle headers)
            throws NetworkException {
        HttpPost post = new HttpPost(NetworkUtils.appendQuery(url, params));
        // A null body is sent as an empty text/plain body.
        post.setEntity(new StringEntity(postData == null ? "" : postData, ContentType.create("text/plain", "UTF-8")));
        return perform(post, headers);
    }

    @Override
    public NetworkResponse post(String url, Bundle postData) throws NetworkException {
        // Both post overloads are form posts with no extra headers.
        return postForm(url, null, postData, null);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle postData) throws NetworkException {
        return postForm(url, params, postData, null);
    }

    @Override
    public NetworkResponse uploadStream(String url, Bundle params, Bundle data, Bundle headers,
            ProgressListener listener) throws NetworkException {
        throw new NetworkException(4, "ApacheHttpEngine does not support stream upload");
    }

    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params, Bundle data, Bundle headers,
            ProgressListener listener) throws NetworkException {
        throw new NetworkException(4, "ApacheHttpEngine does not support multipart upload");
    }
}
