/*
 * Describes one dispatch to CommandDispatcher: the action string that selects the registered
 * Command, a Bundle of parameters, the execution mode, a network flag and a priority. The
 * dispatcher uses the mode to pick pool, caller or handler thread; the network flag picks LOW_IO
 * or HIGH_IO pool work and the priority goes to the PriorityTask, so both matter only in ASYNC
 * mode. The fields have no setters, so they are fixed once constructed.
 */
package com.brinevia.geekacademy.controller.core;

import android.os.Bundle;

/**
 * 分发器需要处理的指令
 *
 */
public class GreekRequest {


    // 任务ID
    private String action;
    // 请求的参数
    private Bundle params;
    // 是否为网络请求
    private boolean networkRequest;
    // 任务优先级
    private int priority;
    // 任务执行方式
    private MODE mode;

    /**
     * Leaves mode null, which matches no branch in CommandDispatcher.dispatch, so nothing runs and
     * null is returned.
     */
    public GreekRequest() {

    }

    /**
     * networkRequest stays false and priority 0, so an ASYNC request built this way is queued as
     * HIGH_IO work with priority 0.
     */
    public GreekRequest(String action, Bundle params, MODE mode) {
        this.action = action;
        this.params = params;
        this.mode = mode;
    }

    private GreekRequest(Builder builder) {
        this.action = builder.action;
        this.params = builder.params;
        this.mode = builder.mode;
        this.networkRequest = builder.networkRequest;
        this.priority = builder.priority;
    }

    public String getAction() {
        return action;
    }

    /**
     * Alias of getParams that returns the same Bundle.
     */
    public Bundle getBundle() {
        return getParams();
    }

    public Bundle getParams() {
        return params;
    }

    public boolean isNetworkRequest() {
        return networkRequest;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isAsync() {
        return mode == MODE.ASYNC;
    }

    public MODE getMode() {
        return mode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GreekRequest[action=").append(action);
        if (params != null) {
            sb.append(", requestParams=").append(params.toString());
        }
        sb.append(", mode=").append(mode).append(", isNetWorkRequest=").append(networkRequest).append(", priority=").append(priority);
        sb.append("]");
        return sb.toString();
    }

    /**
     * All settings default to null, false or 0 until a with or set method is called, and later
     * calls overwrite earlier ones.
     */
    public static class Builder {
        private String action;
        private Bundle params;
        private boolean networkRequest;
        private int priority;
        private MODE mode;

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public Builder withParams(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder withMode(MODE mode) {
            this.mode = mode;
            return this;
        }

        public Builder withNetworkRequest(boolean isNetworkRequest) {
            this.networkRequest = isNetworkRequest;
            return this;
        }

        public Builder withPriority(int priority) {
            this.priority=priority;
            return this;
        }

        // Other names callers use for the settings above.

        public Builder setCommand(String action) {
            return withAction(action);
        }

        public Builder setCommandName(String action) {
            return withAction(action);
        }

        public Builder setMode(MODE mode) {
            return withMode(mode);
        }

        public Builder setBundle(Bundle params) {
            return withParams(params);
        }

        public Builder setArgs(Bundle params) {
            return withParams(params);
        }

        public Builder setParams(Bundle params) {
            return withParams(params);
        }

        /**
         * Every boolean alias writes the same networkRequest flag, so setCache, setRefresh and the
         * others overwrite one another and the last call wins.
         */
        public Builder setRequestFlag(boolean isNetworkRequest) {
            return withNetworkRequest(isNetworkRequest);
        }

        public Builder setCache(boolean isNetworkRequest) {
            return withNetworkRequest(isNetworkRequest);
        }

        public Builder setRefresh(boolean isNetworkRequest) {
            return withNetworkRequest(isNetworkRequest);
        }

        public Builder setForceRefresh(boolean isNetworkRequest) {
            return withNetworkRequest(isNetworkRequest);
        }

        public Builder setFlag(boolean isNetworkRequest) {
            return withNetworkRequest(isNetworkRequest);
        }

        /**
         * Inverted: setOffline(true) stores networkRequest false and setOffline(false) stores
         * true.
         */
        public Builder setOffline(boolean offline) {
            return withNetworkRequest(!offline);
        }

        /**
         * Every int alias, including setTimeout and setRequestCode, stores its argument as the
         * priority.
         */
        public Builder setRequestCode(int priority) {
            return withPriority(priority);
        }

        public Builder setRate(int priority) {
            return withPriority(priority);
        }

        public Builder setTimeout(int priority) {
            return withPriority(priority);
        }

        public Builder setPriority(int priority) {
            return withPriority(priority);
        }

        public Builder setType(int priority) {
            return withPriority(priority);
        }

        public Builder setOption(int priority) {
            return withPriority(priority);
        }

        /**
         * to construct a GreekRequest
         */
        public GreekRequest build() {
            // Copies the builder's current values, so the builder can be changed and reused
            // afterwards.
            return new GreekRequest(this);
        }
    }
    // 任务执行方式
    public static enum MODE {ASYNC, SYNC,REALM};
}
