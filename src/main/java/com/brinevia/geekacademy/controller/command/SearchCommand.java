/*
 * Sends a search query to the configured search endpoint and posts the parsed Search result or an
 * error. execute runs the base-class execute first, then copies type, num, page and word from the
 * request bundle into the API parameters unchanged. It resolves the endpoint through the inherited
 * accessConfig and refreshes the stored config when the endpoint is empty. Responses are sorted
 * the same way as in the other network commands here: auth error, invalid status, or result.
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
import com.brinevia.geekacademy.model.entity.Search;

public class SearchCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return SearchCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new SearchEvnent();
    }

    @Override
    public void execute(Context appContext, GreekRequest greekRequest) {
        super.execute(appContext, greekRequest);
        NetLogger logger = new NetLogger();
        try {
            Bundle bundle = greekRequest.getBundle();
            // All four values are read as strings. Bundle.getString returns null for a missing
            // key, and that null is put into the parameters as is.
            String type = bundle.getString("type");
            String num = bundle.getString("num");
            String page = bundle.getString("page");
            String word = bundle.getString("word");
            ConfigData configData = accessConfig(appContext, null, 1);
            String uri = configData.getData().getXun_search_action_uri();
            uri = resolveSearchUri(appContext, uri);
            logger.setUrl(uri);
            ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(uri, 0);
            Bundle conBundle=apiRequest.getParams();
            conBundle.putString("type", type);
            conBundle.putString("num", num);
            conBundle.putString("page", page);
            conBundle.putString("word", word);
            String searchBeanString = ModelFacade.getInstance().request(apiRequest);
            logger.setEndTime(System.currentTimeMillis());
            Search search = ModelFacade.parseJson(searchBeanString, Search.class);
            JkLogger.debug(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "search:" + search);
            // An auth error takes precedence over status "false"; a Search with neither is posted
            // as the result.
            if ("403".equals(search.getCode()) && "接口鉴权错误".equals(search.getMsg())) {
                postError(new OauthErrorException());
            } else if ("false".equals(search.getStatus())) {
                postError(new IllegalArgumentException("result is not valid"));
            } else {
                postResult(search);
            }
        } catch (Throwable e) {
            // Request, parse and config failures all end here, where they are logged and posted as
            // errors, and the finally block still marks the logger flushed.
            JkLogger.error(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, e);
            postError(e);
        } finally {
            logger.markFlushDone();
        }
    }

    /**
     * Follows the same refresh path as the other commands but through accessConfig. When the URI
     * is empty it runs a synchronous, forced ConfigCommand fetch and stores the result with codes
     * 2 then 0. It always finishes with a read using code 1, which can still return an empty URI.
     */
    private String resolveSearchUri(Context appContext, String uri) {
        if (TextUtils.isEmpty(uri)) {
            ConfigCommand c = new ConfigCommand();
            GreekRequest request = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC)
                    .setForceRefresh(true)
                    .setType(8)
                    .build();
            ConfigData configData = (ConfigData) c.fetchSync(appContext, request).getPayload();
            accessConfig(appContext, null, 2);
            accessConfig(appContext, configData, 0);
        }
        return accessConfig(appContext, null, 1).getData().getXun_search_action_uri();
    }

    /**
     * 网络获取搜索信息事件
     */
    public static class SearchEvnent extends SimpleStateEvent<Search> {
        private static final long serialVersionUID = 1L;
    }
}
