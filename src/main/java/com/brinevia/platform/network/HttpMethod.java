/*
 * Kinds of request that a NetworkRequest can be tagged with.
 */
package com.brinevia.platform.network;

/**
 * @description: HTTP方法
 * 
 */
enum HttpMethod {
    GET,POST,HEAD,UPLOAD
    ,POST_STREAM
    ,POST_TEXT
}
