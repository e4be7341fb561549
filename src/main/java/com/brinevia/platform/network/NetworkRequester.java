/*
 * Request operations that each return a NetworkResponse or throw NetworkException. They cover GET
 * with optional query and header bundles, POST of an encoded Bundle or a raw string body, a raw
 * byte-array upload, and a multipart upload with progress reporting. NetworkClient.getInstance
 * hands out this type.
 */
package com.brinevia.platform.network;

import android.os.Bundle;

interface NetworkRequester {
    NetworkResponse get(String url) throws NetworkException;

    NetworkResponse get(String url, Bundle params) throws NetworkException;

    NetworkResponse get(String url, Bundle params, Bundle headers) throws NetworkException;

    NetworkResponse post(String paramString, Bundle paramBundle) throws NetworkException;

    NetworkResponse postBody(String url, Bundle params, String body, Bundle headers) throws NetworkException;

    NetworkResponse post(String url, Bundle params, Bundle body) throws NetworkException;

    NetworkResponse post(String url, Bundle params, Bundle body, Bundle headers) throws NetworkException;

    NetworkResponse uploadFiles(String url, Bundle params, Bundle byteArray, Bundle headers,
            ProgressListener listener) throws NetworkException;

    NetworkResponse uploadMultipart(String url, Bundle params, Bundle httpParams,
            Bundle headers, ProgressListener listener) throws NetworkException;
}
