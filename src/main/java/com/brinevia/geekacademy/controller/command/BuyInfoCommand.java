/*
 * Fetches purchase information from the buy-info URL in the cached URL configuration and posts the
 * parsed BuyInfo, or an error, as a BuyInfoEvent. A NetLogger records the request URL and the
 * parse start time, and its flush report is sent from the finally block whether the request
 * succeeds or fails.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.BuyInfo;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

public class BuyInfoCommand extends BaseCommand2 {

    @Override
    public String getName() {
        return BuyInfoCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new BuyInfoEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        NetLogger logger = new NetLogger();
        try {
            UrlDataV3 urlDataV3 = ModelFacade.getUrlData();

            // When no URL data is cached or it has no base URI, the persisted configuration is
            // loaded into ModelFacade and read back; a failure during loading lands in the catch
            // below.
            if (urlDataV3 == null || TextUtils.isEmpty(urlDataV3.getBase_uri())){
                ModelFacade.getInstance().setUrlData(DataPersistence.loadConfig(context).getData());
                urlDataV3 = ModelFacade.getUrlData();
            }

            String url = urlDataV3.getBuy_info_uri();

            logger.setUrl(url);
            ApiRequest apiRequest = new ApiRequest(url, 0);
            String result = ModelFacade.getInstance().request(apiRequest);
            // Stamped after the response arrives, so the reported flush window covers only parsing
            // and posting.
            logger.setFlushStartTime(System.currentTimeMillis());
            BuyInfo buyInfo = ModelFacade.parseJson(result, BuyInfo.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "buyInfo:" + buyInfo);
            // The server's authentication-error code and message together give
            // OauthErrorException, a status of "false" gives IllegalArgumentException, and any
            // other reply is posted as the BuyInfo itself.
            if ("403".equals(buyInfo.getCode()) && "接口鉴权错误".equals(buyInfo.getMsg())){
                postResult(new OauthErrorException());
            }else if("false".equals(buyInfo.getStatus())){
                postResult(new IllegalArgumentException("result is not valid"));
            }else {
                postResult(buyInfo);
            }


        } catch (Throwable e) {
            // Any Throwable from loading, requesting or parsing is logged and posted as the
            // result.
            JkLogger.error(Developer.TIANXI,Module.CONTROLLER,e);
            postResult(e);
        }finally {
            logger.markFlushDone();
        }
    }

    public static class BuyInfoEvent extends SimpleStateEvent<BuyInfo>{

        private static final long serialVersionUID = -7674988725700568464L;
    }

}
