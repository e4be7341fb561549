/*
 * ControllerResponse with generic aliases: data and payload map onto result, and exception maps
 * onto error.
 */
package com.brinevia.geekacademy.controller.core;

/**
 * 同步执行命令的结果; 数据即result, 异常即error
 */
public class CommandResult extends ControllerResponse {

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        // Unchecked cast: a wrong type argument fails with a ClassCastException where the caller
        // assigns the value, not here.
        return (T) getResult();
    }

    public <T> T getPayload() {
        return getData();
    }

    public void setData(Object data) {
        setResult(data);
    }

    public void setException(Exception exception) {
        setError(exception);
    }
}
