/*
 * Fetches share content for a course and posts it on one of two event types, depending on the
 * share channel. execute reads the integer channel, type and course id from the request bundle and
 * sends them as string parameters to the share-content endpoint from ConfigStore. It then sorts
 * the parsed ShareContent into error or result. resolveShareUri refreshes the stored config first
 * when that endpoint is empty. Failures are printed and posted, and the NetLogger is marked
 * flushed in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.ShareContent;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;

public class ShareContentCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return ShareContentCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new ShareContentWeixinEvent();
    }

    @Override
    public void execute(Context appContext, GreekRequest greekRequest) {
        NetLogger logger = new NetLogger();
        try {
            Bundle bundle = greekRequest.getBundle();
            // Missing keys read as 0 from Bundle.getInt and are then sent as the string "0".
            int sChannel = bundle.getInt("schannel");
            int sType = bundle.getInt("stype");
            int courseId = bundle.getInt("courseid");// 课程ID
            String uri = ConfigStore.access(appContext, null, 1).getData().getGet_share_content_uri();
            uri = resolveShareUri(appContext, uri);
            logger.setUrl(uri);
            ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(uri, 0);
            Bundle conBundle = apiRequest.getParams();
            // Example: schannel 2, stype 1 and courseid 57 become the parameters "2", "1" and
            // "57".
            conBundle.putString("schannel", sChannel + "");
            conBundle.putString("stype", sType + "");
            conBundle.putString("courseid", courseId + "");
            String dataString = ModelFacade.getInstance().request(apiRequest);
            logger.setEndTime(System.currentTimeMillis());
            ShareContent content = ModelFacade.parseJson(dataString, ShareContent.class);
            JkLogger.debug(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "content:" + dataString);
            if ("403".equals(content.getCode()) && "接口鉴权错误".equals(content.getMsg())) {
                postError(new OauthErrorException());
            } else if ("false".equals(content.getStatus())) {
                postError(new IllegalArgumentException("result is not valid"));
            } else if (2 == sChannel) {
                ShareContentWeiboEvent event = new ShareContentWeiboEvent();
                event.setResult(content);
                event.setState(0);
                postEvent(event);
            } else {
                postResult(content);
            }
        } catch (Throwable e) {
            // Unlike the other commands here, failures are printed with printStackTrace instead of
            // JkLogger before being posted.
            e.printStackTrace();
            postError(e);
        } finally {
            logger.markFlushDone();
        }
    }

    /**
     * When the share URI is empty, refreshes the stored config synchronously through ConfigCommand
     * and ConfigStore. It then returns the URI re-read from ConfigStore, which can still be empty.
     */
    private String resolveShareUri(Context appContext, String uri) {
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
        return ConfigStore.access(appContext, null, 1).getData().getGet_share_content_uri();
    }

    /**
     * createEvent returns this type; the channel-2 reply is posted on ShareContentWeiboEvent
     * instead.
     */
    public static class ShareContentWeixinEvent extends SimpleStateEvent<ShareContent> {
        private static final long serialVersionUID = 5842496022332973402L;
    }

    public static class ShareContentWeiboEvent extends SimpleStateEvent<ShareContent> {
        private static final long serialVersionUID = 5842496022332973402L;
    }
}
