/*
 * Marks or unmarks a course as a favourite by sending the bundle's "cid" and int "type" to the
 * do-course URI, then delivers the parsed DoFavourite. The URI comes from the stored config
 * through accessConfig. When that value is null or empty, resolveFavUri takes the URI from
 * loadConfig instead. The reply goes through the expired-login and "false" status checks before
 * succeed, every Throwable ends in fail, and the NetLogger is flushed in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.DoFavourite;

/**
 * 收藏课程或取消收藏
 * data => 收藏数据操作(是否成功)
 */
public class FavActionCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return FavActionCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        return (T) new DoFavEvent();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        final NetLogger logger = new NetLogger();
        try {
        // 发送请求，获取给服务器的数据，然后返回给view层
            final Bundle bundle = gRequest.getBundle();
            String cid = bundle.getString("cid");
            // Bundle.getInt returns 0 when "type" is absent, so a missing type is sent as "0".
            int type = bundle.getInt("type");

            String localUri = accessConfig(context, null,
                    1).getData().getDo_course_uri();
            // When the stored value was empty, the uri used for the request differs from localUri.
            String uri = resolveFavUri(context, localUri);

            logger.setUrl(localUri);

            ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(uri, 0);
            Bundle params = request.getParams();
            params.putString("cid", cid);
            // The int is sent as text; for example, 1 becomes "1".
            params.putString("type", ""+type);
            String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            DoFavourite result = ModelFacade.parseJson(src, DoFavourite.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "doFav:"+result);

            // An expired login is reported as OauthErrorException before the status is checked.
            if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                return;
            }

            // Only the exact string "false" fails; any other status, null included, succeeds.
            if("false".equals(result.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
            } else {// API返回ture：接口可用
                succeed(result);
            }
        } catch (Throwable throwable) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, throwable);
            fail(throwable);
        } finally {
            logger.markFlushDone();
        }
    }

    /**
     * Returns the stored value unchanged when it has text; otherwise it reads the URI from
     * loadConfig's data and, unlike the banner and favourites-list commands, saves nothing through
     * accessConfig.
     */
    private String resolveFavUri(Context context, String localUri){
        if (TextUtils.isEmpty(localUri)){
           return loadConfig(context).getData().getDo_course_uri();
        }else {
            return localUri;
        }
    }

    /**
     * 收藏操作发送的事件定义
     *
     */
    public static class DoFavEvent extends SimpleStateEvent<DoFavourite> {

        private static final long serialVersionUID = 6481430074669636871L;
    }
}
