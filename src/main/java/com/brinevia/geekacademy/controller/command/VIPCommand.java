/*
 * Fetches the VIP buy-and-share data from the activity URI in the stored config and publishes it
 * as a VIPEvent. execute first resolves that URI, falling back to a synchronous ConfigCommand run
 * when none is stored, then fetches and parses the response and maps it to an OAuth error, a
 * generic error or a result. Every failure on that path, including parse errors and missing config
 * fields, lands in one catch and is posted as an error, and the network logger is flushed in every
 * case.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.VIPBuyAndShare;

public class VIPCommand extends BaseCommand {
    /**
     * Event type this command posts; it carries the parsed VIPBuyAndShare on success or the
     * exception on failure.
     */
    public static class VIPEvent extends SimpleStateEvent<VIPBuyAndShare> {
        private static final long serialVersionUID = 1L;
    }
    @Override
    public String getCommandName() {
        return VIPCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Unchecked cast: callers receive a VIPEvent typed as whatever T they ask for.
        return (T) new VIPEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        NetLogger logger = new NetLogger();
        try {
            // Reads the locally stored activity URI first; resolveActivityUri hands back the URI
            // as re-read from the store, reloading the config only when this one is empty.
            String activityUri = resolveActivityUri(context, ConfigStore
                    .access(context, (ConfigData) null, 1)
                    .getData().getGet_activity_uri());
            logger.setUrl(activityUri);
            ModelFacade.ApiRequest req = new ModelFacade.ApiRequest(activityUri, 0);
            String result = ModelFacade.getInstance().fetch(req);
            // End time is stamped right after the fetch, so parsing and dispatch are not counted
            // in the logged request time.
            logger.setEndTime(System.currentTimeMillis());
            VIPBuyAndShare vip = ModelFacade.parseJson(result,
                    VIPBuyAndShare.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "vip:" + vip);
            
            // Literals sit on the left, so a null code, msg or status falls through instead of
            // throwing; a 403 with any other message goes on to the status check.
            if ("403".equals(vip.getCode()) && "接口鉴权错误".equals(vip.getMsg())) {
                postError(new OauthErrorException());
            } else if ("false".equals(vip.getStatus())) {
                postError(new IllegalArgumentException("result is not valid"));
            } else {
                postResult(vip);
            }
        } catch (Throwable t) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, t);
            postError(t);
        } finally {
            // Runs on success and on failure alike.
            logger.markFlushDone();
        }
    }
    
    // Without a stored activity URI, reload the config synchronously and replace the stored copy first.
    private String resolveActivityUri(Context context, String localUri) {
        if (TextUtils.isEmpty(localUri)) {
            ConfigCommand cmd = new ConfigCommand();
            GreekRequest req = new GreekRequest.Builder()
                    .setCommandName(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC)
                    .setOffline(true)
                    .setRate(8).build();
            // The config comes back directly in the CommandResult rather than through an event, so
            // it can be stored before the read below.
            CommandResult cr = cmd.executeForResult(context, req);
            ConfigData data = (ConfigData) cr.getResult();
            ConfigStore.access(context, (ConfigData) null, 2);
            ConfigStore.access(context, data, 0);
        }
        // The URI always comes from the store rather than from the reloaded data, so the caller
        // sees what was actually stored.
        return ConfigStore.access(context, (ConfigData) null, 1).getData().getGet_activity_uri();
    }
}
