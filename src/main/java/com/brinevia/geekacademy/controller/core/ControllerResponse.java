/*
 * Carries the outcome of a command as an error and a result object, either of which may be null
 * since nothing here checks them. It can be filled through setters after the no-arg constructor,
 * through the two-argument constructor, or with Builder.
 */
package com.brinevia.geekacademy.controller.core;

/**
 * 执行指令（磁盘/数据库磁盘）后返回的结果
 */

public class ControllerResponse {

    //异常信息
    private Throwable error;
    // 数据字段
    private Object result;

    public ControllerResponse() {

    }

    public ControllerResponse(Throwable throwable, Object object) {
        this.error = throwable;
        this.result = object;
    }

    private ControllerResponse(Builder builder) {
        this.error = builder.error;
        this.result = builder.result;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("HotWeiboResponse[");
        sb.append("error=").append(error).append(", result=")
                .append(result).append("]");
        return sb.toString();
    }

    public static class Builder {
        private Throwable error;
        private Object result;

        public Builder withError(Throwable throwable) {
            this.error = throwable;
            return this;
        }

        public Builder withResult(Object object) {
            this.result = object;
            return this;
        }

        /**
         * Builder fields start as null and build copies their current values, so one builder can
         * produce several responses.
         */
        public ControllerResponse build() {
            return new ControllerResponse(this);
        }

    }
}
