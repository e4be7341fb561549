/*
 * Fetches main-page data from a URL the caller supplies in the request's "url" parameter and
 * parses it as Main. An auth-error reply delivers OauthErrorException and a "false" status
 * delivers IllegalArgumentException. Any other reply is saved through EntityPersister into Realm,
 * and whatever save returns is delivered. Thrown failures are logged and delivered, and the
 * network logger is marked done in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.Main;

import io.realm.Realm;

public class MainCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return MainCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        final NetLogger netLogger = new NetLogger();
        try {
            // The URL comes from the request, not from config; a missing "url" key yields null,
            // which is passed on unchanged.
            String url = request.getParams().getString("url");
            netLogger.setUrl(url);
            ApiRequest mainApiRequest = new ApiRequest(url, 0);
            String mainRetVal = ModelFacade.getInstance().request(mainApiRequest);
            // The end time is set once the response string has arrived.
            netLogger.setEndTime(System.currentTimeMillis());

            Main jsonObj = ModelFacade.parseJson(mainRetVal, Main.class);
            // Logged right after parsing, before the checks, so it also appears for replies that
            // end as errors.
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "execute main command successfully");
            // Only code "403" with this exact message is an auth error; the status comparison
            // below is case-sensitive.
            if ("403".equals(jsonObj.getCode()) && "接口鉴权错误".equals(jsonObj.getMsg())) {
                deliverError(new OauthErrorException());
            } else if ("false".equals(jsonObj.getStatus())) {
                deliverError(new IllegalArgumentException("result is not valid"));
            } else {
                Realm realm = Realm.getInstance(context);
                // The delivered object is the return value of EntityPersister.save, not the parsed
                // jsonObj itself.
                deliverResult(EntityPersister.save(realm,jsonObj));
            }
        } catch (Throwable e) {
            // Catches Throwable, so parse and Realm failures are delivered as errors too.
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, e);
            deliverError(e);
        } finally {
            // Runs on every path, so the logger is always marked done once here.
            netLogger.markFlushDone();
        }
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new MainEvent();
    }

    public static class MainEvent extends SimpleStateEvent<Main> {
        private static final long serialVersionUID = 1L;
    }
}
