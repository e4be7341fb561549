/*
 * Maps between network ConfigData objects and their Realm-stored form. The insert, query and clear
 * hooks and the two request-driven entry points all funnel into three helpers, each of which does
 * its work in a Realm transaction and then calls the matching notify method. Reads hand back a
 * detached copy built by copyConfig, so callers never hold a Realm-managed object once the Realm
 * is closed. Both entry points open a Realm per call and close it in finally.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.UrlData;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stores ConfigData with its UrlData in Realm. The "method" value selects the action: 0 saves, 1
 * queries, 2 clears, and any other value does nothing. execute returns its outcome, while
 * run reports through events.
 */
public class PersistConfigCommand extends BaseDBGreekCommand {

    @Override
    protected void insert(Realm realm, Object data) {
        // Hook for the base command; anything other than a ConfigData fails the cast with
        // ClassCastException.
        saveConfigData(realm, (ConfigData) data);
    }

    @Override
    public Object copy(Object data) {
        // Returns a plain, unmanaged ConfigData with its own UrlData, usable outside any Realm.
        return copyConfig((ConfigData) data);
    }

    @Override
    protected void query(Realm realm, Object data) {
        queryConfigData(realm, (ConfigData) data);
    }

    @Override
    protected void clear(Realm realm, Object data) {
        clearConfigData(realm, (ConfigData) data);
    }

    public static class PersistConfigEvent extends
            SimplePersistStateEvent<ConfigData> {

        private static final long serialVersionUID = -8930505025700753626L;

        @Override
        public String toString() {
            // Gives a readable form such as "PersistConfigEvent [operation:..., state:...,
            // result:...]" for log lines.
            StringBuilder builder = new StringBuilder(64);

            builder.append("PersistConfigEvent [")
                    .append("operation:")
                    .append(this.getOperation())
                    .append(", state:").append(this.state())
                    .append(", result:").append(this.getResult())
                    .append("]");

            return builder.toString();
        }

    }

    @Override
    public String getAction() {
        return PersistConfigCommand.class.getCanonicalName();
    }

    @Override
    public CommandResult execute(Context context, GreekRequest request) {
        Realm realm = null;
        CommandResult ret = new CommandResult();
        try {
            Bundle data = request.getParams();
            // Bundle.getInt returns 0 when "method" is missing, so such a request takes the save
            // branch; with no config under "1" that throws and ends up as the stored exception.
            ConfigData config = (ConfigData) data
                    .getSerializable("1");
            int method = data.getInt("method");
            realm = Realm.getInstance(context);
            // Cases 0 and 2 still fire notifySaved or notifyCleared through the helpers; only case
            // 1 skips events and fills the result instead.
            switch (method) {
                case 0:
                    saveConfigData(realm, config);
                    break;
                case 1:
                    // Same query as queryConfigData but returned instead of notified; if several
                    // configs were saved, the first row wins.
                    realm.beginTransaction();
                    RealmResults<ConfigData> results = realm
                            .where(ConfigData.class).findAll();
                    int len = results.size();
                    realm.commitTransaction();
                    if (len > 0) {
                        // Copied before closeRealm runs in finally, since a Realm-managed object
                        // cannot be read after its Realm is closed. With no rows the result stays
                        // null and no exception is set.
                        ret.setResult(copyConfig(results.get(0)));
                    }
                    break;
                case 2:
                    clearConfigData(realm,null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Errors are stored in the result, not thrown or posted.
            ret.setException(e);
        } finally {
            closeRealm(realm);
        }
        return ret;
    }

    /**
     * Appends new ConfigData and UrlData rows without removing existing ones; clear first if only
     * one config should remain, since queries read only the first row. config and config.getData()
     * must be non-null.
     */
    protected void saveConfigData(Realm realm, ConfigData config) {
        realm.beginTransaction();
        // createObject returns managed objects, so every field must be set while the transaction
        // is open.
        ConfigData data = realm.createObject(ConfigData.class);
        // set sub fields
        data.setAuth_level(safeString(config.getAuth_level()));
        data.setBackground(config.isBackground());
        data.setCode(safeString(config.getCode()));
        data.setExpires(safeString(config.getExpires()));
        data.setFormat(safeString(config.getFormat()));
        data.setStatus(config.isStatus());
        data.setVersion(safeString(config.getVersion()));
        UrlData urlData = realm.createObject(UrlData.class);
        urlData.setAbout_uri(safeString(config.getData().getAbout_uri()));
        urlData.setAuthor_status(safeString(config.getData().getAuthor_status()));
        urlData.setBase_uri(safeString(config.getData().getBase_uri()));
        urlData.setBuy_action_uri(safeString(config.getData().getBuy_action_uri()));
        urlData.setBuy_info_uri(safeString(config.getData().getBuy_info_uri()));
        urlData.setCopyright_uri(safeString(config.getData().getCopyright_uri()));
        urlData.setFaq_uri(safeString(config.getData().getFaq_uri()));
        urlData.setFeedback_email(safeString(config.getData().getFeedback_email()));
        urlData.setFeedback_title(safeString(config.getData().getFeedback_title()));
        urlData.setGetclass_uri(safeString(config.getData().getGetclass_uri()));
        urlData.setHelp_uri(safeString(config.getData().getHelp_uri()));
        urlData.setIos_app_uri(safeString(config.getData().getIos_app_uri()));
        urlData.setLogin_uri(safeString(config.getData().getLogin_uri()));
        urlData.setMain_uri(safeString(config.getData().getMain_uri()));
        urlData.setPay_ret_uri(safeString(config.getData().getPay_ret_uri()));
        urlData.setReg_uri(safeString(config.getData().getReg_uri()));
        urlData.setSearch_uri(safeString(config.getData().getSearch_uri()));
        urlData.setShare_app_icon(safeString(config.getData().getShare_app_icon()));
        urlData.setShare_app_text(safeString(config.getData().getShare_app_text()));
        urlData.setShare_app_uri(safeString(config.getData().getShare_app_uri()));
        urlData.setSlider_uri(safeString(config.getData().getSlider_uri()));
        urlData.setSplash_uri(safeString(config.getData().getSplash_uri()));
        urlData.setVip_uri(safeString(config.getData().getVip_uri()));
        urlData.setWeibo_uri(safeString(config.getData().getWeibo_uri()));
        urlData.setCourse_history_uri(safeString(config.getData().getCourse_history_uri()));
        urlData.setGet_activity_uri(safeString(config.getData().getGet_activity_uri()));
        urlData.setGet_privilege_uri(safeString(config.getData().getGet_privilege_uri()));
        urlData.setPath_list_uri(safeString(config.getData().getPath_list_uri()));
        urlData.setDo_course_uri(safeString(config.getData().getDo_course_uri()));
        urlData.setFavorite_course_uri(safeString(config.getData().getFavorite_course_uri()));
        urlData.setGet_banner_uri(safeString(config.getData().getGet_banner_uri()));
        urlData.setXun_search_action_uri(safeString(config.getData().getXun_search_action_uri()));
        urlData.setQq_login_action_uri(safeString(config.getData().getQq_login_action_uri()));
        urlData.setGet_share_content_uri(safeString(config.getData().getGet_share_content_uri()));
        urlData.setWin_vip_action_uri(safeString(config.getData().getWin_vip_action_uri()));
        urlData.setGet_vip_award_action_uri(safeString(config.getData().getGet_vip_award_action_uri()));
        // Links the UrlData row to the config row; both remain separate objects in Realm.
        data.setData(urlData);
        realm.commitTransaction();
        // Notification comes after the commit, so listeners see the stored data.
        notifySaved();
    }

    protected void queryConfigData(Realm realm, ConfigData data) {
        realm.beginTransaction();
        RealmResults<ConfigData> results = realm.where(ConfigData.class)
                .findAll();
        int len = results.size();
        JkLogger.debug(Developer.TIANXI, Module.PERSIST, "config query results:" + len);
        realm.commitTransaction();
        if (len > 0) {
            // An empty store is reported as a query with a null result rather than as an error.
            notifyQueried(copyConfig(results.get(0)));
        } else {
            notifyQueried(null);
            JkLogger.info(Developer.TIANXI, Module.PERSIST, "config query results is null");
        }
    }

    protected void clearConfigData(Realm realm, ConfigData data) {
        realm.beginTransaction();
        // Both tables are cleared because UrlData rows are separate objects that clearing
        // ConfigData alone would leave behind.
        realm.clear(ConfigData.class);
        realm.clear(UrlData.class);
        realm.commitTransaction();
        notifyCleared();
    }

    @Override
    public void run(Context context, GreekRequest intent) {
        Realm realm = null;
        try {
            Bundle data = intent.getParams();
            ConfigData config = (ConfigData) data
                    .getSerializable("1");
            int method = data.getInt("method");
            realm = Realm.getInstance(context);
            switch (method) {
                case 0:
                    saveConfigData(realm, config);
                    break;
                case 1:
                    // Any config passed under "1" is read above but plays no part in the query.
                    queryConfigData(realm, null);
                    break;
                case 2:
                    clearConfigData(realm, null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JkLogger.error(Developer.TIANXI, Module.PERSIST, e);
            // Failures are printed, logged and also posted as an error event.
            postError(e);
        } finally {
            closeRealm(realm);
        }
    }

    @Override
    public SimpleStateEvent createEvent() {
        // Events from this command are PersistConfigEvents, so their toString carries operation,
        // state and result.
        return new PersistConfigEvent();
    }

    /**
     * Builds a detached copy field by field; config and its UrlData must be non-null or this
     * throws NullPointerException.
     */
    public ConfigData copyConfig(ConfigData config) {
        ConfigData dest = new ConfigData();

        // Top-level strings pass through safeString; the two booleans are copied as they are.
        dest.setAuth_level(safeString(config.getAuth_level()));
        dest.setBackground(config.isBackground());
        dest.setCode(safeString(config.getCode()));
        dest.setExpires(safeString(config.getExpires()));
        dest.setFormat(safeString(config.getFormat()));
        dest.setStatus(config.isStatus());
        dest.setVersion(safeString(config.getVersion()));

        UrlData data = config.getData();
        UrlData urlData = new UrlData();
        // These URL fields are copied unchanged, while the last eight below pass through
        // safeString as in saveConfigData.
        urlData.setAbout_uri(data.getAbout_uri());
        urlData.setAuthor_status(data.getAuthor_status());
        urlData.setBase_uri(data.getBase_uri());
        urlData.setBuy_action_uri(data.getBuy_action_uri());
        urlData.setBuy_info_uri(data.getBuy_info_uri());
        urlData.setCopyright_uri(data.getCopyright_uri());
        urlData.setCourse_history_uri(data.getCourse_history_uri());
        urlData.setFaq_uri(data.getFaq_uri());
        urlData.setFeedback_email(data.getFeedback_email());
        urlData.setFeedback_title(data.getFeedback_title());
        urlData.setGet_activity_uri(data.getGet_activity_uri());
        urlData.setGet_privilege_uri(data.getGet_privilege_uri());
        urlData.setGetclass_uri(data.getGetclass_uri());
        urlData.setHelp_uri(data.getHelp_uri());
        urlData.setIos_app_uri(data.getIos_app_uri());
        urlData.setLogin_uri(data.getLogin_uri());
        urlData.setMain_uri(data.getMain_uri());
        urlData.setPath_list_uri(data.getPath_list_uri());
        urlData.setPay_ret_uri(data.getPay_ret_uri());
        urlData.setReg_uri(data.getReg_uri());
        urlData.setSearch_uri(data.getSearch_uri());
        urlData.setShare_app_icon(data.getShare_app_icon());
        urlData.setShare_app_text(data.getShare_app_text());
        urlData.setShare_app_uri(data.getShare_app_uri());
        urlData.setSlider_uri(data.getSlider_uri());
        urlData.setSplash_uri(data.getSplash_uri());
        urlData.setVip_uri(data.getVip_uri());
        urlData.setWeibo_uri(data.getWeibo_uri());

        urlData.setDo_course_uri(safeString(data.getDo_course_uri()));
        urlData.setFavorite_course_uri(safeString(data.getFavorite_course_uri()));
        urlData.setGet_banner_uri(safeString(data.getGet_banner_uri()));
        urlData.setXun_search_action_uri(safeString(data.getXun_search_action_uri()));
        urlData.setQq_login_action_uri(safeString(data.getQq_login_action_uri()));
        urlData.setGet_share_content_uri(safeString(data.getGet_share_content_uri()));
        urlData.setWin_vip_action_uri(safeString(data.getWin_vip_action_uri()));
        urlData.setGet_vip_award_action_uri(safeString(data.getGet_vip_award_action_uri()));
        dest.setData(urlData);
        return dest;
    }

}
