/*
 * Fetches the user's favourites list and fills in each item's image from locally stored category
 * data before delivering the Favorite. The favourites URI comes from the stored config and is
 * refreshed through ConfigCommand.fetchSync only when that value is null or empty. After the
 * expired-login and "false" status checks, a missing or empty list ends the command with
 * succeed(null). Otherwise, inside a Realm write transaction, each item's main_cat is looked up
 * among the MainItemData rows, and a match's icon becomes the item's image. The transaction is
 * cancelled on error, the Realm is closed on every path, and succeed runs only after both are
 * done.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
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
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.Favorite;
import com.brinevia.geekacademy.model.entity.FavouriteItemData;
import com.brinevia.geekacademy.model.entity.MainItemData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 获取用户收藏数据
 * data => 用户收藏列表数据
 */
public class FavListCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return FavListCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        return (T) new FavListEvent();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        final NetLogger logger = new NetLogger();
        try {
        // 发送请求，获取给服务器的数据，然后返回给view层

            String localUri = accessConfig(context, null,
                    1).getData().getFavorite_course_uri();
            String uri = resolveFavListUri(context, localUri);

            logger.setUrl(localUri);

            ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(uri, 0);

            String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            Favorite result = ModelFacade.parseJson(src, Favorite.class);

            // Expired login is checked first, so it is reported as OauthErrorException even when
            // status is also "false".
            if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                return;
            } else if("false".equals(result.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
                return;
            }

            //如果没有获取到任何收藏，则直接返回成功
            final List<FavouriteItemData> dataList = result.getData();
            // A null list and an empty list both succeed with null data instead of the Favorite,
            // so listeners have to handle a null result.
            if(dataList == null || (dataList != null && dataList.size() == 0)){
                succeed((Object) null);
                return;
            }

            //icon从分类列表中查询
            Realm realm = Realm.getInstance(context);
            try {
            // All queries and setImage calls run inside one transaction, committed after the loop.
            realm.beginTransaction();
            try {
            RealmResults<MainItemData> mainItemDatas;
            for(FavouriteItemData favouriteItemData: dataList){
                 //查询icon图标
                mainItemDatas =   realm.where(MainItemData.class)
                        .equalTo("id", favouriteItemData.getMain_cat()).findAll();
                MainItemData data = null;
                int size = mainItemDatas.size();
                // Two matches use the second row, one match or more than two use the first, and
                // none leaves data null; for example, rows at indexes 0 and 1 give index 1, while
                // three rows give index 0.
                if(size == 2){
                    data = mainItemDatas.get(1);
                }else if(size == 1){
                    data = mainItemDatas.first();
                }else if(size == 0){
                    data = null;
                }else{
                    data = mainItemDatas.first();
                }
                // With no match, the item keeps whatever image it already had.
                if(data != null){
                    favouriteItemData.setImage(data.getIcon());
                }
            }
            realm.commitTransaction();
            } catch (Throwable e) {
                // Cancelling before rethrowing leaves no open transaction, and the rethrown error
                // reaches the outer catch and fail.
                realm.cancelTransaction();
                throw e;
            }
            } finally {
                // Runs after commit or cancel, so the Realm is closed before succeed or fail.
                realm.close();
            }

            // The same Favorite that was parsed is delivered, its items now carrying icons
            // wherever a match was found.
            succeed(result);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "favorite:"+result);

        } catch (Throwable throwable) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, throwable);
            fail(throwable);
        } finally {
            logger.markFlushDone();
        }
    }

    /**
     * 收藏列表uri
     */
    private String resolveFavListUri(Context context, String localUri){
        // A null or empty stored URI triggers a synchronous config fetch, and the fetched data
        // replaces the stored config after the old one is deleted.
        if (TextUtils.isEmpty(localUri)){// 未存储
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

        // The URI is always read back from the store, whether or not a fetch happened.
        return accessConfig(context, null,
                1).getData().getFavorite_course_uri();
    }

    /**
     * 发送的事件
     */
    public static class FavListEvent extends SimpleStateEvent<Favorite> {

        private static final long serialVersionUID = 1;
    }


}
