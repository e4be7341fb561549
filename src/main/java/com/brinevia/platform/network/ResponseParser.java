package com.brinevia.platform.network;

/**
 * @description: 返回解析类
 * 
 */
interface ResponseParser<T> {
    /**
     * Turns a response into T. The listener is passed through for progress reporting.
     */
    T parse(NetworkResponse response, ProgressListener listener) throws NetworkException;
}
