/*
 * Fetches the user's privilege data from the server and posts it, or an error, for a
 * PrivilegeEvent. execute reads the endpoint from ConfigStore, and resolvePrivilegeUri refreshes
 * the stored config when that endpoint is empty. execute then sends the request and sorts the
 * parsed response into auth error, invalid status or result. A NetLogger records the URL and
 * finish time and is marked flushed in finally on every path.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.Privilege;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;

/**
 * Description: 获取用户特权uri信息<br/>
 */
public class PrivilegeCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return PrivilegeCommand.class.getCanonicalName();
    }


    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new PrivilegeEvent();
    }

    @Override
    public void execute(Context appContext, GreekRequest greekRequest) {
        NetLogger logger = new NetLogger();
        try {
            String uri = ConfigStore.access(appContext, null, 1).getData().getGet_privilege_uri();
            uri = resolvePrivilegeUri(appContext, uri);
            logger.setUrl(uri);
            ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(uri, 0);
            String privilegeBeanString = ModelFacade.getInstance().request(apiRequest);
            logger.setEndTime(System.currentTimeMillis());
            Privilege privilege = ModelFacade.parseJson(privilegeBeanString, Privilege.class);
            JkLogger.debug(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "privilege:" + privilege);
            // The auth check runs before the status check. So a 403 with exactly this message
            // becomes OauthErrorException even if status is also "false"; any other reply whose
            // status is not "false" is posted as the result.
            if ("403".equals(privilege.getCode()) && "接口鉴权错误".equals(privilege.getMsg())) {
                postError(new OauthErrorException());
            } else if ("false".equals(privilege.getStatus())) {
                postError(new IllegalArgumentException("result is not valid"));
            } else {
                postResult(privilege);
            }
        } catch (Throwable e) {
            // Any failure, including a failed request or parse, is both logged and posted as an
            // error.
            JkLogger.error(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, e);
            postError(e);
        } finally {
            logger.markFlushDone();
        }
    }


    /**
     * Returns the privilege URI, first forcing a synchronous ConfigCommand fetch when the stored
     * URI is empty or null. The fetched ConfigData is passed to ConfigStore.access with code 2 and
     * then with code 0. Either way the URI is re-read with code 1, so it can still be empty if the
     * fresh config lacks it.
     */
    private String resolvePrivilegeUri(Context appContext, String uri) {
        if (TextUtils.isEmpty(uri)) {
            ConfigCommand c = new ConfigCommand();
            GreekRequest request = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC)
                    .setForceRefresh(true)
                    .setType(8)
                    .build();
            ConfigData configData = (ConfigData) c.fetchSync(appContext, request).getPayload();
            ConfigStore.access(appContext, null, 2);
            ConfigStore.access(appContext, configData, 0);
        }
        return ConfigStore.access(appContext, null, 1).getData().getGet_privilege_uri();
    }

    /**
     * 网络获取用户特权信息事件
     */
    public static class PrivilegeEvent extends SimpleStateEvent<Privilege> {
        private static final long serialVersionUID = 1L;
    }
}
