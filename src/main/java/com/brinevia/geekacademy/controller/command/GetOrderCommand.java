/*
 * Requests an order for a product: execute sends the pid from the request bundle, with client set
 * to ANDROID, to the buy-action URL from the cached URL configuration, parses the reply as
 * GetOrder and posts it, or an error, as a GetOrderResultEvent. A NetLogger tracks the request URL
 * and the parse start, and its flush report is sent from the finally block on every path.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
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
import com.brinevia.geekacademy.model.entity.GetOrder;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

/**
 * Description:获取订单
 */

public class GetOrderCommand extends BaseCommand2 {

    @Override
    public String getName() {
        return GetOrderCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new GetOrderResultEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        NetLogger logger = new NetLogger();
        try {
            Bundle params = request.getBundle();

            String pid = params.getString("pid");

            UrlDataV3 urlDataV3 = ModelFacade.getUrlData();

            // Falls back to the persisted configuration when no URL data is cached or its base URI
            // is empty, then reads the data back from ModelFacade.
            if (urlDataV3 == null || TextUtils.isEmpty(urlDataV3.getBase_uri())){
                ModelFacade.getInstance().setUrlData(DataPersistence.loadConfig(context).getData());
                urlDataV3 = ModelFacade.getUrlData();
            }

            String url = urlDataV3.getBuy_action_uri();

            logger.setUrl(url);
            ApiRequest apiRequest = new ApiRequest(url, 0);
            Bundle getOrderParams = apiRequest.getParams();
            getOrderParams.putString("client", "ANDROID");
            getOrderParams.putString("pid", pid);
            String result = ModelFacade.getInstance().request(apiRequest);
            // Stamped after the response arrives, so the reported window covers parsing and
            // posting only.
            logger.setFlushStartTime(System.currentTimeMillis());
            GetOrder getOrder = ModelFacade.parseJson(result, GetOrder.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "getOrder:" + getOrder);
            // The authentication-error code and message together give OauthErrorException, a
            // "false" status gives IllegalArgumentException, and any other reply is posted as the
            // GetOrder.
            if ("403".equals(getOrder.getCode()) && "接口鉴权错误".equals(getOrder.getMsg())){
                postResult(new OauthErrorException());
            }else if("false".equals(getOrder.getStatus())){
                postResult(new IllegalArgumentException("result is not valid"));
            }else {
                postResult(getOrder);
            }


        } catch (Throwable e) {
            // Failures anywhere from config loading to parsing are logged and posted;
            // markFlushDone still runs, and if the request itself failed the flush start is still
            // 0.
            JkLogger.error(Developer.TIANXI,Module.CONTROLLER,e);
            postResult(e);
        }finally {
            logger.markFlushDone();
        }


    }

    public static class GetOrderResultEvent extends SimpleStateEvent<GetOrder>{

        private static final long serialVersionUID = -8785311455999321535L;
    }

}
