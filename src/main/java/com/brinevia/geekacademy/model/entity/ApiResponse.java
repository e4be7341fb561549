/*
 * Contract for server responses that carry a status code, a message and a typed payload. The
 * constants are the HTTP status codes compared against getCode.
 */
package com.brinevia.geekacademy.model.entity;

public interface ApiResponse<T> {
    int OK = 200;
    int UN_AUTHORIZED = 401;
    int FORBIDDEN = 403;
    int INTERNAL_ERROR = 500;
    int SERVICE_UNAVAILABLE = 503;

    boolean isDataValid();
    int getCode();
    void setCode(int code);
    void setMsg(String msg);
    String getMsg();
    T getData();
    void setData(T data);
}
