/*
 * Fetches banner data for the "banner_type" taken from the request bundle and delivers it as a
 * Banner. The banner URI comes from the stored config through accessConfig. resolveBannerUri
 * refreshes that config from the server with ConfigCommand.fetchSync only when the stored URI is
 * null or empty. The reply is checked for an expired login first, then for a "false" status, and
 * is otherwise passed to succeed. Every Throwable is logged and passed to fail, and the NetLogger
 * is flushed in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.Banner;
import com.brinevia.geekacademy.model.entity.ConfigData;

public class BannerCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return BannerCommand.class.getCanonicalName();
    }


    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        return (T) new BannerEvent();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        final NetLogger logger = new NetLogger();
        try {

            final Bundle bundle = gRequest.getBundle();
            final String banner_type = bundle.getString("banner_type");

            // If the stored config has no data, this chain throws and the outer catch turns it
            // into fail.
            String uri = accessConfig(context, null, 1)
                    .getData().getGet_banner_uri();
            uri = resolveBannerUri(context, uri);

            logger.setUrl(uri);

            final ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(uri, 0);
            // A missing banner_type is sent as a null bundle value.
            request.getParams().putString("banner_type", banner_type);

            final String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            final Banner banner = ModelFacade.parseJson(src, Banner.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "banner:"+banner);

            // The login check runs before the status check, so an expired login is reported as
            // OauthErrorException even when status is also "false".
            if("403".equals(banner.getCode()) && "接口鉴权错误".equals(banner.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                // The return still runs the finally block, so the logger is flushed on this path
                // too.
                return;
            }

            if("false".equals(banner.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
                return;
            } else {// API返回ture：接口可用
                succeed(banner);
            }

        } catch (Throwable throwable) {
            // Catching Throwable also catches Errors, so no failure leaves execute without
            // reaching fail.
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, throwable);
            fail(throwable);
        } finally {
            logger.markFlushDone();
        }
    }

    /**
     * 从服务器获取banner接口的uri，若已获取过则直接返回
     */
    private String resolveBannerUri(Context context, String localUri){

        // A null or empty stored URI triggers a synchronous config fetch, and the fetched data
        // replaces the stored config after the old one is deleted.
        if (TextUtils.isEmpty(localUri)){// 未获取
            // 配置文件获取，服务端的config接口
            ConfigCommand configCommand = new ConfigCommand();
            GreekRequest request = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC)
                    .setCache(true)
                    .setTimeout(8)
                    .build();
            CommandResult configData = configCommand.fetchSync(context, request);

            // 将config内容缓存下来
            accessConfig(context, null, 2);//删除上一次的
            accessConfig(context, (ConfigData) configData.getData(), 0);//保存本次的

        }

        // The URI is always read back from the store, refreshed or not.
        return accessConfig(context, null,
                1).getData().getGet_banner_uri();
    }

    /**
     * 发送的事件类型
     */
    public static class BannerEvent extends SimpleStateEvent<Banner> {

        private static final long serialVersionUID = 1827873015150692696L;

    }
}
