/*
 * Fetches the learning path list. execute takes the path-list URI from ConfigStore, and
 * resolvePathListUri force-refreshes the config synchronously when that URI is blank. It then
 * requests the URI and parses a PathList. An auth-error reply delivers OauthErrorException, a
 * "false" status delivers IllegalArgumentException, and anything else delivers the parsed list.
 * Thrown failures are logged and delivered, and the network logger is marked done in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.PathList;

public class PathListCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return PathListCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Supplies the base class with a PathListEvent, the event type carrying PathList.
        return (T) new PathListEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        final NetLogger netLogger = new NetLogger();
        try {
            // Reads the cached config; its path-list URI may be blank, which the next step
            // handles.
            ConfigData configData = ConfigStore.access(context, null, 1);
            String url = configData.getData().getPath_list_uri();
            url = resolvePathListUri(context,url);
            netLogger.setUrl(url);
            ApiRequest mainApiRequest = new ApiRequest(url, 0);
            String mainRetVal = ModelFacade.getInstance().request(mainApiRequest);
            // The end time is set once the response string has arrived.
            netLogger.setEndTime(System.currentTimeMillis());

            PathList jsonObj = ModelFacade.parseJson(mainRetVal, PathList.class);

            // Logged before the checks, so error replies are logged too.
            JkLogger.debug(Developer.TIANXI, Module.CONTROLLER, "pathList:"+jsonObj);

            // Code "403" with this exact message is an auth error. The "false" status test is
            // case-sensitive, and any other status, null included, counts as success.
            if ("403".equals(jsonObj.getCode()) && "接口鉴权错误".equals(jsonObj.getMsg())) {
                deliverError(new OauthErrorException());
            } else if ("false".equals(jsonObj.getStatus())) {
                deliverError(new IllegalArgumentException("result is not valid"));
            }else {
                deliverResult(jsonObj);
            }
        } catch (Throwable e) {
            // Catches Throwable, so parse failures and a failed config refresh are delivered as
            // errors.
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, e);
            deliverError(e);
        } finally {
            // Runs on every path, so the logger is marked done exactly once here.
            netLogger.markFlushDone();
        }
    }

    /**
     * Refreshes the config only when the given URI is blank. It runs ConfigCommand synchronously
     * at priority 8, then calls ConfigStore with null and 2 and stores the fetched data with 0.
     */
    private String resolvePathListUri(Context context,String url){
        if(TextUtils.isEmpty(url)){
            final ConfigCommand configCommand = new ConfigCommand();
            final GreekRequest req = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC).setForceRefresh(true)
                    .setPriority(8)
                    .build();
            ConfigData  data = (ConfigData) configCommand.fetchSync(context, req).getData();
            ConfigStore.access(context, null, 2);
            ConfigStore.access(context,data, 0);
        }
        // Always re-reads the store, so the returned URI is the store's current value even when
        // the argument was non-empty.
        ConfigData configData = ConfigStore.access(context, null, 1);
        return configData.getData().getPath_list_uri();
    }

    /**
     * Event type delivered with the parsed path list.
     */
    public static class PathListEvent extends SimpleStateEvent<PathList> {
        private static final long serialVersionUID = 1L;
    }
}
