package com.brinevia.geekacademy.component.network;

import android.os.Bundle;

/**
 * 网络请求接口类，统一管理HTTP/HTTPS请求，包括
 * GET请求、POST请求、文件上传、码流上传
 */
interface NetworkClient2 {
    /**
     * Equivalent to calling {@link #get(String, Bundle, Bundle)} with null
     * params and null headers.
     */
    public NetworkResponse get(String url) throws NetworkException;

    /**
     * Equivalent to calling {@link #get(String, Bundle,Bundle)} with null
     * headers.
     */
    public NetworkResponse get(String url, Bundle params) throws NetworkException;

    /**
     * Performs a GET request.
     */
    public NetworkResponse get(String url, Bundle params, Bundle headers)
            throws NetworkException;

    /**
     * Performs a POST request with the given fields as a form-encoded body.
     */
    public NetworkResponse postForm(String url, Bundle params, Bundle postData, Bundle headers)
            throws NetworkException;

    /**
     * Performs a POST request with the given body.
     */
    public NetworkResponse postBody(String url, Bundle params, String postData, Bundle headers)
            throws NetworkException;

    /**
     * Equivalent to calling {@link #postForm(String, Bundle, Bundle, Bundle)} with
     * null params and null headers.
     */
    public NetworkResponse post(String url, Bundle postData) throws NetworkException;

    /**
     * Equivalent to calling {@link #postForm(String, Bundle, Bundle, Bundle)} with
     * null headers.
     */
    public NetworkResponse post(String url, Bundle params, Bundle postData) throws NetworkException;

    /**
     * Performs a POST request whose body is the given raw bytes.
     */
    public NetworkResponse uploadStream(String url, Bundle params, Bundle data,
            Bundle headers, ProgressListener listener) throws NetworkException;

    /**
     * Performs a multipart POST request.
     */
    public NetworkResponse uploadMultipart(String url, Bundle params, Bundle data,
            Bundle headers, ProgressListener listener) throws NetworkException;
}
