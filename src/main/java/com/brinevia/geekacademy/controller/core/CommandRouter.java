package com.brinevia.geekacademy.controller.core;

import android.content.Context;

/**
 * 指令管理器初始化，任务注册等
 *
 */
public interface CommandRouter {

    /**
     * 分发任务
     *
     */
    public ControllerResponse dispatch(Context context, GreekRequest request);

    /**
     * 注册一个请求处理器
     *
     */
    public void register(Command job);

    /**
     * 注册一个请求处理器
     *
     */
    public void registerAs(String action, Command service);

    /**
     * 从CommandRouter中移除一个指定的指令
     *
     */
    public void unregisterCommand(Command command);

    /**
     * 从CommandRouter中移除一个指定的指令
     *
     */
    public void unregister(String action);

    /**
     * 返回所有的操作指令
     *
     * @return 所有的指令
     */
    public String[] listActions();

    /**
     * 清除所有的操作指令
     */
    public void clear();

    /**
     * 查看是不是有该指令
     *
     */
    public boolean contains(String action);

    /**
     * 准备工作
     */
    public void prepare();

    /**
     * 关闭分发器
     */
    public void shutdown();

}
