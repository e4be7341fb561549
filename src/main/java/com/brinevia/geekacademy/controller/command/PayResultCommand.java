/*
 * Reports a payment outcome to the server: execute sends the trade id and the payment result from
 * the request bundle to the pay-result URL in the cached URL configuration, parses the reply as
 * UserInfo and posts it, or an error, as a PayResultResultEvent. A NetLogger tracks the URL and
 * the parse start, and its flush report is sent from the finally block on every path, early
 * returns included.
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
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;

/**
 * Description: notify server payment result
 */

public class PayResultCommand extends BaseCommand2 {

    @Override
    public String getName() {
        return PayResultCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new PayResultResultEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        NetLogger logger = new NetLogger();
        try {
            Bundle params = request.getBundle();

            String trade = params.getString("trade");
            String payResult = params.getString("result");

            UrlDataV3 urlDataV3 = ModelFacade.getUrlData();

            // Falls back to the persisted configuration when no URL data is cached or its base URI
            // is empty, then reads the data back from ModelFacade.
            if (urlDataV3 == null || TextUtils.isEmpty(urlDataV3.getBase_uri())){
                ModelFacade.getInstance().setUrlData(DataPersistence.loadConfig(context).getData());
                urlDataV3 = ModelFacade.getUrlData();
            }

            String url = urlDataV3.getPay_ret_uri();

            logger.setUrl(url);
            ApiRequest apiRequest = new ApiRequest(url, 0);
            Bundle getOrderParams = apiRequest.getParams();
            getOrderParams.putString("trade", trade);
            // Double quotes are stripped, so "\"success\"" is sent as "success"; a missing result
            // value throws here and is posted through the catch.
            getOrderParams.putString("payresult", payResult.replace("\"",""));
            String result = ModelFacade.getInstance().request(apiRequest);
            // Stamped after the response arrives, so the reported window covers parsing and
            // posting only.
            logger.setFlushStartTime(System.currentTimeMillis());
            UserInfo userInfo = ModelFacade.parseJson(result, UserInfo.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "userInfo:" + userInfo);
            // Each error case returns right after posting, so only a valid reply reaches the final
            // postResult; the finally block still runs on those returns.
            if ("403".equals(userInfo.getCode()) && "接口鉴权错误".equals(userInfo.getMsg())){
                postResult(new OauthErrorException());
                return;
            }else if("false".equals(userInfo.getStatus())){
                postResult(new IllegalArgumentException("result is not valid"));
                return;
            }
            postResult(userInfo);

        } catch (Throwable e) {
            JkLogger.error(Developer.TIANXI,Module.CONTROLLER,e);
            // A Throwable that is not an Exception, such as an Error, is wrapped in a new
            // Exception first, so this path always posts an Exception.
            postResult(e instanceof Exception ? (Exception) e : new Exception(e));
        }finally {
            logger.markFlushDone();
        }
    }

    public static class PayResultResultEvent extends SimpleStateEvent<UserInfo>{

        private static final long serialVersionUID = 24638187960003584L;
    }

}
