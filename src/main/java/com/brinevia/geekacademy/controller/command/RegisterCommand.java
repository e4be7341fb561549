/*
 * Registers an account by email and password. On a 200 reply it caches and persists the returned
 * UserInfo, then posts state 0. The registration endpoint comes from the first ConfigData row in
 * Realm. The reply's code chooses between success, an error with a fixed re-login toast, and an
 * error with the server message as a toast. Any thrown failure is logged and posted as an error,
 * and the NetLogger is marked flushed in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.UserInfo;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Description:注册请求<br/>
 */
public class RegisterCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return RegisterCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new RegisterEvent();
    }

    @Override
    public void execute(Context appContext, GreekRequest greekRequest) {
        NetLogger logger = new NetLogger();
        try {
            Bundle bundle = greekRequest.getBundle();
            // The read runs inside a Realm transaction, and each stored ConfigData is logged. Only
            // the first row is used; with no rows, get(0) throws and the catch posts that error.
            Realm realm = Realm.getInstance(appContext);
            realm.beginTransaction();
            RealmResults<ConfigData> configDatas = realm.where(ConfigData.class).findAll();
            for (ConfigData config : configDatas) {
                JkLogger.info(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "ConfigData:" + config);
            }
            ConfigData configData = configDatas.get(0);
            realm.commitTransaction();
            String uri = configData.getData().getReg_uri();
            logger.setUrl(uri);
            String password = bundle.getString("password");
            String email = bundle.getString("email");
            ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(uri, 0);
            Bundle params = apiRequest.getParams();
            // The password travels under the parameter key "passwd"; email keeps its own key.
            params.putString("passwd", password);
            params.putString("email", email);
            String result = ModelFacade.getInstance().request(apiRequest);
            logger.setEndTime(System.currentTimeMillis());
            UserInfo userInfo = ModelFacade.parseJson(result, UserInfo.class);
            // Only the exact code "200" counts as success. A null code fails both equals checks
            // and ends in the final else branch.
            if ("200".equals(userInfo.getCode())) {
                // 缓存userinfo信息
                ModelFacade.getInstance().saveUserInfo(userInfo);
                // 持久化用户信息
                PersistUserInfoCommand userInfoCommand = new PersistUserInfoCommand();
                Bundle persistUserInfoBundle = new Bundle();
                persistUserInfoBundle.putSerializable("data", userInfo);
                persistUserInfoBundle.putInt("method", 2);
                GreekRequest perUserInfoDelRequest = new GreekRequest.Builder()
                        .setCommand(PersistUserInfoCommand.class.getCanonicalName())
                        .setBundle(persistUserInfoBundle)
                        .setMode(GreekRequest.MODE.REALM)
                        .build();
                // Both PersistUserInfoCommand runs happen synchronously on this thread with one
                // command instance and the same userInfo: first with method 2, then with method 0.
                userInfoCommand.execute(appContext, perUserInfoDelRequest);
                Bundle persistUserInfoInsBundle = new Bundle();
                persistUserInfoInsBundle.putSerializable("data", userInfo);
                persistUserInfoInsBundle.putInt("method", 0);
                GreekRequest perUserInfoInsRequest = new GreekRequest.Builder()
                        .setCommand(PersistUserInfoCommand.class.getCanonicalName())
                        .setBundle(persistUserInfoInsBundle)
                        .setMode(GreekRequest.MODE.REALM)
                        .build();
                userInfoCommand.execute(appContext, perUserInfoInsRequest);

                JkLogger.debug(Enum.Developer.TIANXI, Enum.Module.CONTROLLER,
                        "RegisterCommand execute successed!" + userInfo);
                // Success is signalled by state 0 alone, with no result object.
                postState(0);
            } else if ("403".equals(userInfo.getCode()) && "接口鉴权错误".equals(userInfo.getMsg())) {
                // The error is posted first, then a toast is shown. Here the toast text is fixed,
                // while the else branch shows the server's own message.
                postError(new RuntimeException(userInfo.getMsg()));
                AppUtils.showToast(appContext, "请重新登录");
            } else {
                postError(new RuntimeException(userInfo.getMsg()));
                AppUtils.showToast(appContext, userInfo.getMsg());
            }
        } catch (Throwable e) {
            JkLogger.error(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, e);
            postError(e);
        } finally {
            logger.markFlushDone();
        }
    }


    /**
     * 注册事件
     */
    public static class RegisterEvent extends SimpleStateEvent<String> {
        private static final long serialVersionUID = 1L;
    }
}
