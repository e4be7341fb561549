/*
 * Base for v3 commands that use getName as the command name and route replies from onResponse to
 * handleResult to handleResponse, so a subclass overrides handleResult to change handling. The
 * defaults are no retries and no Realm.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.model.entity.IResponseV3;

/**
 * v3接口命令: 命名为getName, 结果经handleResult处理后发出
 */
public abstract class ApiCommand extends BaseCommand {

    public abstract String getName();

    @Override
    public String getCommandName() {
        return getName();
    }

    /**
     * 失败后重试的次数
     */
    protected int getRetryCount() {
        return 0;
    }

    /**
     * 处理结果时是否需要Realm
     */
    protected boolean isRealmRequired() {
        return false;
    }

    @Override
    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {
        return handleResult(context, request, result);
    }

    protected boolean handleResult(Context context, GreekRequest request, IResponseV3<?> result) {
        return handleResponse(context, request, result);
    }
}
