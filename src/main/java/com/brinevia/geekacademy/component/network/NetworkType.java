/*
 * Five named transport kinds; no behaviour is attached to them.
 */
package com.brinevia.geekacademy.component.network;

enum NetworkType {
    ApacheHttpClient,
    HttpURLConnection,
    Socket,
    SocketChannel,
    OKHttp
}
