/*
 * Loads the server's config from Host.getInstance().url in two ways. execute reports a ConfigEvent
 * through succeed or fail. fetchSync returns a CommandResult, and the banner, QQ login and
 * favourites-list commands call it to refresh their stored URIs. execute also attaches a locally
 * stored ConfigDataV3 to the event when ConfigStore.loadV3 returns one that isConfigValid accepts;
 * a failure there only shows a toast and does not stop the command. Neither method stores the
 * config, so callers of fetchSync save it themselves.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;

/**
 * config接口访问
 */
public class ConfigCommand extends BaseCommand {

    /**
     * Overwritten at the start of both execute and fetchSync, so it holds the URL of the latest
     * call on this instance.
     */
    private String requestUrl;

    @Override
    public String getCommandName() {
        return ConfigCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        requestUrl = Host.getInstance().url;
        // setUrl returns the logger, so it is built and set in one line; fetchSync uses no logger
        // at all.
        NetLogger logger = new NetLogger().setUrl(requestUrl);
        ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(requestUrl, 0);
        try {
            final String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            final ConfigData result = ModelFacade.parseJson(src, ConfigData.class);

            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "ConfigCommand execute successed!");

            final ConfigEvent configEvent = new ConfigEvent();
            // The V3 load has its own catch, so an error there cannot reach the outer catch and
            // fail an otherwise good config response.
            try {
                ConfigDataV3 configDataV3 = ConfigStore.loadV3(context);
                // The null check runs first, so isConfigValid only sees a loaded object.
                if(configDataV3 != null && isConfigValid(context, configDataV3)){
                    configEvent.configDataV3 = configDataV3;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AppUtils.showToast(context, "Get ConfigV3 failed:"+throwable.getLocalizedMessage());
            }

            if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                return;
            }
            // ConfigData gives status as a boolean, so false fails here, where the other commands
            // compare the string "false".
            if(!result.isStatus()) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
                return;
            } else {// API返回ture：接口可用
                // succeed gets the whole event, with the config as its result and the V3 data
                // alongside, not the ConfigData itself.
                configEvent.setResult(result);
                succeed(configEvent);
            }

        } catch (Throwable throwable) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, throwable);
            fail(throwable);
        } finally {
            logger.markFlushDone();
        }
    }

    @Override
    public CommandResult fetchSync(Context context, GreekRequest gRequest) {

         // The gRequest argument is not read; every call goes to the same host URL.
         requestUrl = Host.getInstance().url;
        ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(requestUrl, 0);
        CommandResult result = new CommandResult();
        try {
            ConfigData configData = ModelFacade.parseJson(
                    ModelFacade.getInstance().request(request), ConfigData.class);

            result.setData(configData);
        } catch (Throwable e) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, e);
            // Network and parse errors end up in the result's error field with no data set, so
            // fetchSync never throws.
            result.setError(e);
        }
        return result;
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        return (T) new ConfigEvent();
    }

    /**
     * 发送的事件类型
     */
    public static class ConfigEvent extends SimpleStateEvent<ConfigData> {

        private static final long serialVersionUID = 1;

        /**
         * Stays null when no V3 config was loaded or isConfigValid rejected it.
         */
        public ConfigDataV3 configDataV3;

    }
}
