/*
 * Lists the request kinds a NetworkRequest can carry.
 */
package com.brinevia.geekacademy.component.network;

enum HttpMethod {
    GET, POST, HEAD, UPLOAD, POST_STREAM, POST_TEXT
}
