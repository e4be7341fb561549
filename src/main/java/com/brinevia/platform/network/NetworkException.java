/*
 * Exception for failed network requests that carries a failure type code and, when set afterwards,
 * the HTTP status.
 */
package com.brinevia.platform.network;

/**
 * 网络请求失败. type: 0 读写错误, 1 服务器错误(非2xx), 2 地址错误, 3 无网络, 4 上传错误, 5 其他, 6 超时
 */
public class NetworkException extends Exception {

    /**
     * Stays -1 when the message-only constructor is used, since it sets no type.
     */
    private int type = -1;

    /**
     * HTTP status of the reply that failed, 0 when there was none.
     */
    private int statusCode;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(int type, String message) {
        super(message);
        this.type = type;
    }

    public NetworkException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public NetworkException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * No constructor sets this. Callers that have a reply set it after construction; otherwise it
     * stays 0.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
