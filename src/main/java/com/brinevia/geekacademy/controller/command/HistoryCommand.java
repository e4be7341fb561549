/*
 * Loads the user's course learning history and attaches main-category icons from the local Realm
 * database. execute takes the history URI from ConfigStore, refreshing the config when it is
 * blank, requests it and parses a History. Auth errors and a false status are thrown, so that the
 * outer catch delivers them. For each history entry, it looks up MainItemData rows whose id equals
 * the entry's main_cat and copies a row's icon into the entry's img_uri before delivering the
 * History. Any Throwable, including Realm failures, is printed and delivered as an error.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.History;
import com.brinevia.geekacademy.model.entity.HistoryData;
import com.brinevia.geekacademy.model.entity.MainItemData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 学习历史
 */
public class HistoryCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return HistoryCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Supplies the base class with a HistoryEvent, the event type carrying History.
        return (T)new HistoryEvent();
    }

    @SuppressWarnings("deprecation")
	@Override
    public void execute(Context context, GreekRequest request) {
        final NetLogger netLogger = new NetLogger();
        try {
            ConfigData configData = ConfigStore.access(context, null, 1);
            String url = configData.getData().getCourse_history_uri();
            // resolveHistoryUri may refresh the config first when the cached URI is empty.
            url = resolveHistoryUri(context,url);
            netLogger.setUrl(url);
            ApiRequest mainApiRequest = new ApiRequest(url, 0);
            String mainRetVal = ModelFacade.getInstance().request(mainApiRequest);
            // The end time is set once the response string has arrived.
            netLogger.setEndTime(System.currentTimeMillis());
            History jsonObj = ModelFacade.parseJson(mainRetVal, History.class);
            // Only code "403" together with this exact message counts as an auth error. The status
            // check below is case-sensitive, so "FALSE" passes through as valid.
            if("403".equals(jsonObj.getCode()) && "接口鉴权错误".equals(jsonObj.getMsg())){
                throw new OauthErrorException();
            }else if("false".equals(jsonObj.getStatus())){
                throw new IllegalArgumentException("result is not valid");
            }

            // 在此处根据id自动添加主目录图标
            List<HistoryData> dataList = jsonObj.getData();
            // The Realm instance opened here is closed in the inner finally, whether the loop
            // succeeds or throws.
            Realm realm = Realm.getInstance(context);
            // Tracks whether commit was reached, so the finally cancels only a transaction that is
            // still open.
            boolean inTransaction = false;
            try {
            realm.beginTransaction();
            inTransaction = true;
            for(HistoryData item : dataList){
                // Matches local main items whose id equals the entry's main category id.
                RealmResults<MainItemData> _itemResult = realm.where(MainItemData.class).equalTo("id", item.getMain_cat()).findAll();
                int size = _itemResult.size();
                MainItemData _item = null;
                // Chooses the icon source: with exactly two matches the second row (index 1) is
                // used; with one or more than two, the first row; with none, img_uri is left
                // untouched. For example, two rows with id 5 give get(1).
                if(size == 2){
                    _item = _itemResult.get(1);
                }else if(size == 1){
                    _item = _itemResult.first();
                }else if(size == 0){
                    _item = null;
                }else{
                    _item = _itemResult.first();
                }
                if(_item != null){
                    // Writes into the entry from the parsed response, so the History delivered
                    // below carries the icons.
                    item.setImg_uri(_item.getIcon());
                }
            }
            realm.commitTransaction();
            inTransaction = false;
            } finally {
                // If the loop threw, the transaction is still open and is cancelled before close.
                if (inTransaction) {
                    realm.cancelTransaction();
                }
                realm.close();
            }

            JkLogger.debug(Developer.TIANXI, Module.CONTROLLER, "history:" + jsonObj);
            deliverResult(jsonObj);
            // Called on the success path here and again in the catch, so both ways out of execute
            // mark the logger done.
            netLogger.markFlushDone();
        } catch (Throwable e) {
            e.printStackTrace();
            deliverError(e);
            netLogger.markFlushDone();
        }
    }

    /**
     * Refreshes the config only when the given URI is blank. It always re-reads ConfigStore
     * afterwards, so it returns the store's current history URI rather than the argument itself.
     */
    private String resolveHistoryUri(Context context,String url){
        if(TextUtils.isEmpty(url)){
            final ConfigCommand configCommand = new ConfigCommand();
            final GreekRequest req = new GreekRequest.Builder()
                    .setCommand(ConfigCommand.class.getCanonicalName())
                    .setMode(GreekRequest.MODE.SYNC).setForceRefresh(true)
                    .setPriority(8)
                    .build();
            ConfigData  data = (ConfigData) configCommand.fetchSync(context, req).getData();
            ConfigStore.access(context, null, 2);
            ConfigStore.access(context,data, 0);
        }
        ConfigData configData = ConfigStore.access(context, null, 1);
        return configData.getData().getCourse_history_uri();
    }

    /**
     * Event type delivered with the parsed history.
     */
    public static class HistoryEvent extends SimpleStateEvent<History>{
        private static final long serialVersionUID = 5842496022332973402L;
    }
}
