/*
 * Sends a QQ login's openid, nickname and avatar from the request bundle to the server's QQ login
 * action and turns the reply into a UserInfo result. execute takes the login URI from the stored
 * config. resolveQqLoginUri refreshes that config from the server through ConfigCommand.fetchSync
 * only when the stored URI is empty, then reads the URI from the store again. Nickname and avatar
 * are Base64-encoded and then URL-encoded before they are sent. The reply's status and code choose
 * between fail and succeed, and on code 200 the user info is saved through ModelFacade before
 * succeed. A NetLogger gets the URL and end time and is flushed in finally on every path.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.platform.utils.Base64Codec;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.UserInfo;

import java.net.URLEncoder;

/**
 * 自动将QQ登录信息发到服务端，获取后台登录信息
 */
public class AutoQQLoginCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return AutoQQLoginCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        // The cast is unchecked; it only works while callers ask for a type that QQLoginEwvent
        // fits.
        return (T) new QQLoginEwvent();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        final NetLogger logger = new NetLogger();
        try {
            super.execute(context, gRequest);
            Bundle bundle = gRequest.getBundle();
            String openid = bundle.getString("openid");
            String nickname = bundle.getString("nickname");
            String avatar = bundle.getString("avatar");

            // The stored URI is read once here and handed to resolveQqLoginUri, which returns the
            // value read from the store again, refreshed first when this one is null or empty; if
            // the store gives back no data, the chained call throws a NullPointerException that
            // the RuntimeException catch turns into fail.
            String uri = resolveQqLoginUri(context, ConfigStore.access(context, (ConfigData) null,
                    1).getData().getQq_login_action_uri());
            logger.setUrl(uri);

            ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(uri, 0);
            Bundle params = apiRequest.getParams();
            params.putString("openid", openid);
            // nickname and avatar are expected to be non-null, because getBytes is called on both;
            // a runtime exception is reported through fail below.
            char[] nick = Base64Codec.encode(nickname.getBytes());
            // Base64 output can hold '+', '/' and '=', which URLEncoder.encode turns into %2B, %2F
            // and %3D so they survive as a form value; getBytes and this one-argument encode both
            // use the platform default charset.
            params.putString("nickname", URLEncoder.encode((new String(nick))));
            char[] ava = Base64Codec.encode(avatar.getBytes());
            params.putString("avatar", URLEncoder.encode(new String(ava)));

            // A NetworkException thrown here skips parsing and reaches fail through the first
            // catch.
            String src = ModelFacade.getInstance().request(apiRequest);
            logger.setEndTime(System.currentTimeMillis());
            UserInfo result = ModelFacade.parseJson(src, UserInfo.class);

            // Status is compared as text, so only the exact string "false" fails here; null or any
            // other value goes on to the code checks.
            if ("false".equals(result.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
            } else {// API返回ture：接口可用
                // An expired login is recognised only when the code is "403" and the message is
                // exactly that server text; fail gets the server message, and a toast asks the
                // user to log in again.
                if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                    fail(new RuntimeException(result.getMsg()));
                    AppUtils.showToast(context, "请重新登录");
                }else if("200".equals(result.getCode())){//正确
                    JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "LoginCommand execute successed!" + result);
                    // Saving comes before succeed, so the user info is already stored when the
                    // result is delivered.
                    ModelFacade.getInstance().saveUserInfo(result);
                    succeed(result);
                }else{//其他信息
                    // Any other code, null included, fails with the server message and shows that
                    // message as a toast.
                    fail(new RuntimeException(result.getMsg()));
                    AppUtils.showToast(context, result.getMsg());
                }
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            fail(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(e);
        } finally {
            // Runs on every path, including the fail branches and caught exceptions.
            logger.markFlushDone();
        }

    }

    /**
     * 从服务器获取登录接口的uri，若已获取过则直接返回
     */
    private String resolveQqLoginUri(Context context, String localUri){
        // TextUtils.isEmpty treats null and "" alike, so both trigger a config fetch; otherwise
        // nothing is fetched and the store is only read.
        if (TextUtils.isEmpty(localUri)){// 未获取
            // 配置文件获取，服务端的config接口
            ConfigCommand configCommand = new ConfigCommand();
            // ConfigCommand.fetchSync does not read its request argument, so these sync, cache and
            // timeout settings do not change that call.
            GreekRequest request = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC)
                    .setCache(true)
                    .setTimeout(8)
                    .build();
            // fetchSync catches its own failures and returns a CommandResult carrying either the
            // parsed ConfigData or the error, so no exception comes out of this call.
            CommandResult configData = configCommand.fetchSync(context, request);

            // 将config内容缓存下来
            ConfigStore.access(context, (ConfigData) null, 2);//删除上一次的
            // Saving right after the delete leaves the store holding only this fetch's config.
            ConfigStore.access(context, (ConfigData) configData.getData(), 0);//保存本次的

        }

        // Reading back from the store, rather than from configData, gives the caller the same
        // source whether or not a fetch happened.
        return ConfigStore.access(context, (ConfigData) null,
                1).getData().getQq_login_action_uri();
    }

    /**
     * 发送的事件类型
     */
    public static class QQLoginEwvent extends SimpleStateEvent<UserInfo> {

        private static final long serialVersionUID = 1;

    }


}
