/*
 * Fetches the detail of one learning path from a URI the caller supplies in the request's "uri"
 * parameter and parses it as PathListDetail. An auth-error reply delivers OauthErrorException and
 * a "false" status delivers IllegalArgumentException; otherwise the parsed detail is delivered.
 * Thrown failures are logged and delivered, and the network logger is marked done in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.PathListDetail;

public class PathListDetailCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return PathListDetailCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Supplies the base class with a PathListDetailEvent, the event type carrying
        // PathListDetail.
        return (T) new PathListDetailEvent();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        final NetLogger netLogger = new NetLogger();
        try {
            // The key here is "uri", not "url"; a missing key yields null, which is passed on
            // unchanged.
            String url = request.getParams().getString("uri");
            netLogger.setUrl(url);
            ApiRequest mainApiRequest = new ApiRequest(url, 0);
            String mainRetVal = ModelFacade.getInstance().request(mainApiRequest);
            // The end time is set once the response string has arrived.
            netLogger.setEndTime(System.currentTimeMillis());

            PathListDetail jsonObj = ModelFacade.parseJson(mainRetVal, PathListDetail.class);

            // Logged before the checks, so error replies are logged too.
            JkLogger.debug(Developer.TIANXI, Module.CONTROLLER, "PathListDetailCommand pathListDetail:"+jsonObj);

            // Only code "403" with this exact message is an auth error. The "false" status test is
            // case-sensitive, so other statuses are delivered as results.
            if ("403".equals(jsonObj.getCode()) && "接口鉴权错误".equals(jsonObj.getMsg())) {
                deliverError(new OauthErrorException());
            } else if ("false".equals(jsonObj.getStatus())) {
                deliverError(new IllegalArgumentException("result is not valid"));
            }else {
                deliverResult(jsonObj);
            }
        } catch (Throwable e) {
            // Catches Throwable, so parse failures and Errors are also logged and delivered.
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, e);
            deliverError(e);
        } finally {
            // Runs on every path, so the logger is always marked done here.
            netLogger.markFlushDone();
        }
    }

    /**
     * Event type delivered with the parsed path detail.
     */
    public static class PathListDetailEvent extends SimpleStateEvent<PathListDetail> {
        private static final long serialVersionUID = 1L;
    }
}
