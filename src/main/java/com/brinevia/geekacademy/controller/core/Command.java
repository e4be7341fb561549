/*
 * Contract for a dispatchable operation: CommandDispatcher keys it by getAction, calls execute for
 * SYNC requests and run for ASYNC or REALM ones.
 */
package com.brinevia.geekacademy.controller.core;

import android.content.Context;

/**
 * 所有操作的基类
 */
public interface Command {

    //异步执行(一般IO或者网络耗时操作)
    public void run(Context context, GreekRequest request);

    public ControllerResponse execute(Context context, GreekRequest request);

    /**
     * 返回job的唯一标识
     */
    public String getAction();
}
