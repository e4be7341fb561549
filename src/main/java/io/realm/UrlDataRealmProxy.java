/*
 * Maps the UrlData entity onto a table named class_UrlData with 36 string columns, so each
 * property read or write goes to a stored row instead of a Java field. initTable creates the table
 * and its columns. validateTable checks an existing table and fills the static column indices, and
 * the accessors read and write through those indices, so validateTable must run before any
 * accessor is used. New rows come from realm.createObject and are filled from a JSONObject, from a
 * streaming JsonReader, or from another UrlData via copy and update. toString, hashCode and equals
 * work from the stored row: its realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the entity that overrides every getter and setter with row access. The realm and row
 * fields it uses come from the parent type. Each accessor calls realm.checkIfValid() before
 * touching the row, so every read or write first passes the realm's own validity check.
 */
public class UrlDataRealmProxy extends com.brinevia.geekacademy.model.entity.UrlData
    implements RealmObjectProxy {

    /**
     * Column index of base_uri inside class_UrlData. This field and the 35 below stay at Java's
     * default of 0 until validateTable assigns them, so an accessor called before validation would
     * read or write column 0 whatever property was asked for. They are static, so one
     * validateTable call sets them for every instance at once.
     */
    private static long INDEX_BASE_URI;
    private static long INDEX_SLIDER_URI;
    private static long INDEX_MAIN_URI;
    private static long INDEX_SEARCH_URI;
    private static long INDEX_LOGIN_URI;
    private static long INDEX_REG_URI;
    private static long INDEX_ABOUT_URI;
    private static long INDEX_SPLASH_URI;
    private static long INDEX_VIP_URI;
    private static long INDEX_FAQ_URI;
    private static long INDEX_IOS_APP_URI;
    private static long INDEX_WEIBO_URI;
    private static long INDEX_SHARE_APP_URI;
    private static long INDEX_SHARE_APP_ICON;
    private static long INDEX_SHARE_APP_TEXT;
    private static long INDEX_HELP_URI;
    private static long INDEX_FEEDBACK_EMAIL;
    private static long INDEX_FEEDBACK_TITLE;
    private static long INDEX_AUTHOR_STATUS;
    private static long INDEX_BUY_INFO_URI;
    private static long INDEX_BUY_ACTION_URI;
    private static long INDEX_PAY_RET_URI;
    private static long INDEX_COPYRIGHT_URI;
    private static long INDEX_GETCLASS_URI;
    private static long INDEX_COURSE_HISTORY_URI;
    private static long INDEX_GET_ACTIVITY_URI;
    private static long INDEX_GET_PRIVILEGE_URI;
    private static long INDEX_PATH_LIST_URI;
    private static long INDEX_DO_COURSE_URI;
    private static long INDEX_FAVORITE_COURSE_URI;
    private static long INDEX_GET_BANNER_URI;
    private static long INDEX_XUN_SEARCH_ACTION_URI;
    private static long INDEX_QQ_LOGIN_ACTION_URI;
    private static long INDEX_GET_SHARE_CONTENT_URI;
    private static long INDEX_WIN_VIP_ACTION_URI;
    private static long INDEX_GET_VIP_AWARD_ACTION_URI;
    /**
     * Name-to-index map built by validateTable from FIELD_NAMES. It stays null until then, and
     * that null is what getColumnIndices returns before validation. Each validateTable call
     * assigns a new map rather than adding to the old one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The 36 property names in declaration order. validateTable walks this list to confirm that
     * each name exists as a column. Its length must match the 36 columns that initTable adds and
     * the literal 36 that validateTable expects.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled as a local list first and wrapped only once it is complete, so the static field
        // never holds a list that is still being built.
        List<String> FIELD_NAMES_LIST = new ArrayList<String>();
        FIELD_NAMES_LIST.add("base_uri");
        FIELD_NAMES_LIST.add("slider_uri");
        FIELD_NAMES_LIST.add("main_uri");
        FIELD_NAMES_LIST.add("search_uri");
        FIELD_NAMES_LIST.add("login_uri");
        FIELD_NAMES_LIST.add("reg_uri");
        FIELD_NAMES_LIST.add("about_uri");
        FIELD_NAMES_LIST.add("splash_uri");
        FIELD_NAMES_LIST.add("vip_uri");
        FIELD_NAMES_LIST.add("faq_uri");
        FIELD_NAMES_LIST.add("ios_app_uri");
        FIELD_NAMES_LIST.add("weibo_uri");
        FIELD_NAMES_LIST.add("share_app_uri");
        FIELD_NAMES_LIST.add("share_app_icon");
        FIELD_NAMES_LIST.add("share_app_text");
        FIELD_NAMES_LIST.add("help_uri");
        FIELD_NAMES_LIST.add("feedback_email");
        FIELD_NAMES_LIST.add("feedback_title");
        FIELD_NAMES_LIST.add("author_status");
        FIELD_NAMES_LIST.add("buy_info_uri");
        FIELD_NAMES_LIST.add("buy_action_uri");
        FIELD_NAMES_LIST.add("pay_ret_uri");
        FIELD_NAMES_LIST.add("copyright_uri");
        FIELD_NAMES_LIST.add("getclass_uri");
        FIELD_NAMES_LIST.add("course_history_uri");
        FIELD_NAMES_LIST.add("get_activity_uri");
        FIELD_NAMES_LIST.add("get_privilege_uri");
        FIELD_NAMES_LIST.add("path_list_uri");
        FIELD_NAMES_LIST.add("do_course_uri");
        FIELD_NAMES_LIST.add("favorite_course_uri");
        FIELD_NAMES_LIST.add("get_banner_uri");
        FIELD_NAMES_LIST.add("xun_search_action_uri");
        FIELD_NAMES_LIST.add("qq_login_action_uri");
        FIELD_NAMES_LIST.add("get_share_content_uri");
        FIELD_NAMES_LIST.add("win_vip_action_uri");
        FIELD_NAMES_LIST.add("get_vip_award_action_uri");
        // getFieldNames hands out this wrapper, so add or remove on it throws
        // UnsupportedOperationException instead of altering the name list shared by every caller.
        FIELD_NAMES = Collections.unmodifiableList(FIELD_NAMES_LIST);
    }

    /**
     * Reads base_uri, entry 0 of FIELD_NAMES, from the row on every call. Nothing is cached in
     * this object, and the parent's own field is never consulted, so the result is always the
     * stored value.
     */
    public String getBase_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_BASE_URI);
    }

    /**
     * Writes base_uri into the row at INDEX_BASE_URI once the realm passes its validity check.
     * copy and update pass "" here instead of a null source value.
     */
    public void setBase_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BASE_URI, (String) value);
    }

    /**
     * Reads slider_uri, entry 1 of FIELD_NAMES. INDEX_SLIDER_URI is the index validateTable found
     * by name, which need not equal that list position.
     */
    public String getSlider_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SLIDER_URI);
    }

    /**
     * Stores slider_uri in the row. Both JSON factories call this only when the input has a
     * non-null value for the key.
     */
    public void setSlider_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SLIDER_URI, (String) value);
    }

    /**
     * Reads main_uri, entry 2 of FIELD_NAMES, from the row at INDEX_MAIN_URI after the validity
     * check.
     */
    public String getMain_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_MAIN_URI);
    }

    /**
     * Writes main_uri to the row. A second call simply overwrites the first, which is how a key
     * repeated in the JSON stream ends up storing its later value.
     */
    public void setMain_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MAIN_URI, (String) value);
    }

    /**
     * Reads search_uri, entry 3 of FIELD_NAMES. It appears fourth in the toString output, which
     * follows the same order.
     */
    public String getSearch_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SEARCH_URI);
    }

    /**
     * Writes search_uri to the row at INDEX_SEARCH_URI. It goes through the same validity check as
     * every other accessor.
     */
    public void setSearch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_URI, (String) value);
    }

    /**
     * Reads login_uri, entry 4 of FIELD_NAMES, directly from the backing row.
     */
    public String getLogin_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LOGIN_URI);
    }

    /**
     * Stores login_uri. Like every setter here, it writes to the table immediately instead of
     * holding the value for later.
     */
    public void setLogin_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_URI, (String) value);
    }

    /**
     * Reads reg_uri, entry 5 of FIELD_NAMES, using the index that validateTable assigned to
     * INDEX_REG_URI.
     */
    public String getReg_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_REG_URI);
    }

    /**
     * Writes reg_uri to the row. copy fills this column with "" when the source returns null.
     */
    public void setReg_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REG_URI, (String) value);
    }

    /**
     * Reads about_uri, entry 6 of FIELD_NAMES, from the row.
     */
    public String getAbout_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_ABOUT_URI);
    }

    /**
     * Writes about_uri to the row at INDEX_ABOUT_URI after the validity check.
     */
    public void setAbout_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ABOUT_URI, (String) value);
    }

    /**
     * Reads splash_uri, entry 7 of FIELD_NAMES. Before validateTable runs, INDEX_SPLASH_URI is
     * still 0 and this getter would read column 0 instead.
     */
    public String getSplash_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SPLASH_URI);
    }

    /**
     * Writes splash_uri to the row. The JSON stream path reaches this only for a non-null token
     * under the exact key "splash_uri".
     */
    public void setSplash_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SPLASH_URI, (String) value);
    }

    /**
     * Reads vip_uri, entry 8 of FIELD_NAMES, from the backing row.
     */
    public String getVip_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VIP_URI);
    }

    /**
     * Writes vip_uri to the row at INDEX_VIP_URI.
     */
    public void setVip_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIP_URI, (String) value);
    }

    /**
     * Reads faq_uri, entry 9 of FIELD_NAMES. The value comes from the table on each call.
     */
    public String getFaq_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FAQ_URI);
    }

    /**
     * Writes faq_uri. update overwrites this column even when the new source value is null,
     * storing "" in that case.
     */
    public void setFaq_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAQ_URI, (String) value);
    }

    /**
     * Reads ios_app_uri, entry 10 of FIELD_NAMES, from the row at INDEX_IOS_APP_URI.
     */
    public String getIos_app_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_IOS_APP_URI);
    }

    /**
     * Writes ios_app_uri to the row after the realm validity check.
     */
    public void setIos_app_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IOS_APP_URI, (String) value);
    }

    /**
     * Reads weibo_uri, entry 11 of FIELD_NAMES.
     */
    public String getWeibo_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_WEIBO_URI);
    }

    /**
     * Writes weibo_uri to the row. It is the twelfth of the 36 columns that copy fills in order.
     */
    public void setWeibo_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WEIBO_URI, (String) value);
    }

    /**
     * Reads share_app_uri, entry 12 of FIELD_NAMES. Its index is looked up by name, so column
     * reordering in the file does not matter once validateTable has run.
     */
    public String getShare_app_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SHARE_APP_URI);
    }

    /**
     * Writes share_app_uri to the row at INDEX_SHARE_APP_URI.
     */
    public void setShare_app_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SHARE_APP_URI, (String) value);
    }

    /**
     * Reads share_app_icon, entry 13 of FIELD_NAMES, as a string like every other column of this
     * table.
     */
    public String getShare_app_icon() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SHARE_APP_ICON);
    }

    /**
     * Writes share_app_icon to the row. validateTable has checked that the column is of STRING
     * type.
     */
    public void setShare_app_icon(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SHARE_APP_ICON, (String) value);
    }

    /**
     * Reads share_app_text, entry 14 of FIELD_NAMES, from the row.
     */
    public String getShare_app_text() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SHARE_APP_TEXT);
    }

    /**
     * Writes share_app_text to the row at INDEX_SHARE_APP_TEXT.
     */
    public void setShare_app_text(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SHARE_APP_TEXT, (String) value);
    }

    /**
     * Reads help_uri, entry 15 of FIELD_NAMES.
     */
    public String getHelp_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_HELP_URI);
    }

    /**
     * Writes help_uri to the row after the validity check.
     */
    public void setHelp_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HELP_URI, (String) value);
    }

    /**
     * Reads feedback_email, entry 16 of FIELD_NAMES, from the backing row.
     */
    public String getFeedback_email() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FEEDBACK_EMAIL);
    }

    /**
     * Writes feedback_email to the row. A JSON number supplied through the stream path arrives
     * here as its text form.
     */
    public void setFeedback_email(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEDBACK_EMAIL, (String) value);
    }

    /**
     * Reads feedback_title, entry 17 of FIELD_NAMES.
     */
    public String getFeedback_title() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FEEDBACK_TITLE);
    }

    /**
     * Writes feedback_title to the row at INDEX_FEEDBACK_TITLE.
     */
    public void setFeedback_title(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEDBACK_TITLE, (String) value);
    }

    /**
     * Reads author_status, entry 18 of FIELD_NAMES. It is stored as a string column like all the
     * others.
     */
    public String getAuthor_status() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AUTHOR_STATUS);
    }

    /**
     * Writes author_status to the row after the realm validity check.
     */
    public void setAuthor_status(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTHOR_STATUS, (String) value);
    }

    /**
     * Reads buy_info_uri, entry 19 of FIELD_NAMES, from the row.
     */
    public String getBuy_info_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_BUY_INFO_URI);
    }

    /**
     * Writes buy_info_uri to the row at INDEX_BUY_INFO_URI.
     */
    public void setBuy_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_INFO_URI, (String) value);
    }

    /**
     * Reads buy_action_uri, entry 20 of FIELD_NAMES.
     */
    public String getBuy_action_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_BUY_ACTION_URI);
    }

    /**
     * Writes buy_action_uri to the row. Through copy and update, a null source becomes "".
     */
    public void setBuy_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_ACTION_URI, (String) value);
    }

    /**
     * Reads pay_ret_uri, entry 21 of FIELD_NAMES, from the backing row.
     */
    public String getPay_ret_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PAY_RET_URI);
    }

    /**
     * Writes pay_ret_uri to the row at INDEX_PAY_RET_URI.
     */
    public void setPay_ret_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAY_RET_URI, (String) value);
    }

    public String getCopyright_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_COPYRIGHT_URI);
    }

    public void setCopyright_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COPYRIGHT_URI, (String) value);
    }

    /**
     * Reads getclass_uri, entry 23 of FIELD_NAMES. The getter's name doubles the word "get"
     * because the property itself begins with it.
     */
    public String getGetclass_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GETCLASS_URI);
    }

    /**
     * Writes getclass_uri to the row at INDEX_GETCLASS_URI.
     */
    public void setGetclass_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GETCLASS_URI, (String) value);
    }

    /**
     * Reads course_history_uri, entry 24 of FIELD_NAMES, from the row.
     */
    public String getCourse_history_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_COURSE_HISTORY_URI);
    }

    /**
     * Writes course_history_uri to the row.
     */
    public void setCourse_history_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_HISTORY_URI, (String) value);
    }

    /**
     * Reads get_activity_uri, entry 25 of FIELD_NAMES.
     */
    public String getGet_activity_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GET_ACTIVITY_URI);
    }

    /**
     * Writes get_activity_uri to the row at INDEX_GET_ACTIVITY_URI.
     */
    public void setGet_activity_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_ACTIVITY_URI, (String) value);
    }

    /**
     * Reads get_privilege_uri, entry 26 of FIELD_NAMES, from the backing row.
     */
    public String getGet_privilege_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GET_PRIVILEGE_URI);
    }

    /**
     * Writes get_privilege_uri to the row after the realm validity check.
     */
    public void setGet_privilege_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_PRIVILEGE_URI, (String) value);
    }

    /**
     * Reads path_list_uri, entry 27 of FIELD_NAMES.
     */
    public String getPath_list_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PATH_LIST_URI);
    }

    /**
     * Writes path_list_uri to the row at INDEX_PATH_LIST_URI.
     */
    public void setPath_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PATH_LIST_URI, (String) value);
    }

    /**
     * Reads do_course_uri, entry 28 of FIELD_NAMES, from the row.
     */
    public String getDo_course_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_DO_COURSE_URI);
    }

    /**
     * Writes do_course_uri to the row.
     */
    public void setDo_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DO_COURSE_URI, (String) value);
    }

    /**
     * Reads favorite_course_uri, entry 29 of FIELD_NAMES.
     */
    public String getFavorite_course_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FAVORITE_COURSE_URI);
    }

    /**
     * Writes favorite_course_uri to the row at INDEX_FAVORITE_COURSE_URI.
     */
    public void setFavorite_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAVORITE_COURSE_URI, (String) value);
    }

    /**
     * Reads get_banner_uri, entry 30 of FIELD_NAMES, from the backing row.
     */
    public String getGet_banner_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GET_BANNER_URI);
    }

    /**
     * Writes get_banner_uri to the row after the validity check.
     */
    public void setGet_banner_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_BANNER_URI, (String) value);
    }

    /**
     * Reads xun_search_action_uri, entry 31 of FIELD_NAMES.
     */
    public String getXun_search_action_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_XUN_SEARCH_ACTION_URI);
    }

    /**
     * Writes xun_search_action_uri to the row at INDEX_XUN_SEARCH_ACTION_URI.
     */
    public void setXun_search_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_XUN_SEARCH_ACTION_URI, (String) value);
    }

    /**
     * Reads qq_login_action_uri, entry 32 of FIELD_NAMES, from the row.
     */
    public String getQq_login_action_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_QQ_LOGIN_ACTION_URI);
    }

    /**
     * Writes qq_login_action_uri to the row.
     */
    public void setQq_login_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QQ_LOGIN_ACTION_URI, (String) value);
    }

    /**
     * Reads get_share_content_uri, entry 33 of FIELD_NAMES.
     */
    public String getGet_share_content_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GET_SHARE_CONTENT_URI);
    }

    /**
     * Writes get_share_content_uri to the row at INDEX_GET_SHARE_CONTENT_URI.
     */
    public void setGet_share_content_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_SHARE_CONTENT_URI, (String) value);
    }

    /**
     * Reads win_vip_action_uri, entry 34 of FIELD_NAMES, from the backing row.
     */
    public String getWin_vip_action_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_WIN_VIP_ACTION_URI);
    }

    /**
     * Writes win_vip_action_uri to the row after the realm validity check.
     */
    public void setWin_vip_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WIN_VIP_ACTION_URI, (String) value);
    }

    /**
     * Reads get_vip_award_action_uri, the last entry (35) of FIELD_NAMES. It is also the last
     * field printed by toString.
     */
    public String getGet_vip_award_action_uri() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_GET_VIP_AWARD_ACTION_URI);
    }

    /**
     * Writes get_vip_award_action_uri to the row. It is the final column that copy and update
     * fill.
     */
    public void setGet_vip_award_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_VIP_AWARD_ACTION_URI, (String) value);
    }

    /**
     * Creates class_UrlData with its 36 string columns when the transaction has no such table, and
     * returns it. If the table already exists, it is returned untouched, and no column check
     * happens on that path; checking is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_UrlData")) {
            Table table = transaction.getTable("class_UrlData");
            // Columns are added in FIELD_NAMES order. A new property needs a matching addColumn
            // here, an entry in FIELD_NAMES, an INDEX_ field, and an updated 36 in validateTable.
            table.addColumn(ColumnType.STRING, "base_uri");
            table.addColumn(ColumnType.STRING, "slider_uri");
            table.addColumn(ColumnType.STRING, "main_uri");
            table.addColumn(ColumnType.STRING, "search_uri");
            table.addColumn(ColumnType.STRING, "login_uri");
            table.addColumn(ColumnType.STRING, "reg_uri");
            table.addColumn(ColumnType.STRING, "about_uri");
            table.addColumn(ColumnType.STRING, "splash_uri");
            table.addColumn(ColumnType.STRING, "vip_uri");
            table.addColumn(ColumnType.STRING, "faq_uri");
            table.addColumn(ColumnType.STRING, "ios_app_uri");
            table.addColumn(ColumnType.STRING, "weibo_uri");
            table.addColumn(ColumnType.STRING, "share_app_uri");
            table.addColumn(ColumnType.STRING, "share_app_icon");
            table.addColumn(ColumnType.STRING, "share_app_text");
            table.addColumn(ColumnType.STRING, "help_uri");
            table.addColumn(ColumnType.STRING, "feedback_email");
            table.addColumn(ColumnType.STRING, "feedback_title");
            table.addColumn(ColumnType.STRING, "author_status");
            table.addColumn(ColumnType.STRING, "buy_info_uri");
            table.addColumn(ColumnType.STRING, "buy_action_uri");
            table.addColumn(ColumnType.STRING, "pay_ret_uri");
            table.addColumn(ColumnType.STRING, "copyright_uri");
            table.addColumn(ColumnType.STRING, "getclass_uri");
            table.addColumn(ColumnType.STRING, "course_history_uri");
            table.addColumn(ColumnType.STRING, "get_activity_uri");
            table.addColumn(ColumnType.STRING, "get_privilege_uri");
            table.addColumn(ColumnType.STRING, "path_list_uri");
            table.addColumn(ColumnType.STRING, "do_course_uri");
            table.addColumn(ColumnType.STRING, "favorite_course_uri");
            table.addColumn(ColumnType.STRING, "get_banner_uri");
            table.addColumn(ColumnType.STRING, "xun_search_action_uri");
            table.addColumn(ColumnType.STRING, "qq_login_action_uri");
            table.addColumn(ColumnType.STRING, "get_share_content_uri");
            table.addColumn(ColumnType.STRING, "win_vip_action_uri");
            table.addColumn(ColumnType.STRING, "get_vip_award_action_uri");
            table.setPrimaryKey("");
            return table;
        }
        // The existing table is returned as found, even if its columns differ from those the
        // branch above would add.
        return transaction.getTable("class_UrlData");
    }

    /**
     * Checks that the file's class_UrlData table matches this class, and only then assigns
     * columnIndices and the INDEX_ fields. Any mismatch throws RealmMigrationNeededException with
     * the file path and a message naming the problem. The checks run in this order: the table
     * exists, it has exactly 36 columns, each name is present, and each column is of type STRING.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // A file without a class_UrlData table fails before anything else is read.
        if (!transaction.hasTable("class_UrlData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UrlData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UrlData");
        // Exact count test. A table with 37 columns, one extra, fails here even if all 36 expected
        // names are present, and a table with 35 fails before any name is checked.
        if (table.getColumnCount() != 36) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 36 but was " + table.getColumnCount());
        }
        // Records each column's type by name. The loop bound is the same 36 checked just above, so
        // every column is visited once.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 36; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The new map is assigned to the static field before the name loop. If a name is missing
        // and the loop throws, columnIndices is left holding only the names found so far.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // The code treats -1 as "no such column". For example, a table whose base_uri was
            // renamed stops at the first FIELD_NAMES entry with the "not found" message.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UrlData");
            }
            columnIndices.put(fieldName, index);
        }

        // Each index is looked up by name again instead of being taken from columnIndices. These
        // static indices are set before the type checks below, so a table that later fails a type
        // check still leaves them updated.
        INDEX_BASE_URI = table.getColumnIndex("base_uri");
        INDEX_SLIDER_URI = table.getColumnIndex("slider_uri");
        INDEX_MAIN_URI = table.getColumnIndex("main_uri");
        INDEX_SEARCH_URI = table.getColumnIndex("search_uri");
        INDEX_LOGIN_URI = table.getColumnIndex("login_uri");
        INDEX_REG_URI = table.getColumnIndex("reg_uri");
        INDEX_ABOUT_URI = table.getColumnIndex("about_uri");
        INDEX_SPLASH_URI = table.getColumnIndex("splash_uri");
        INDEX_VIP_URI = table.getColumnIndex("vip_uri");
        INDEX_FAQ_URI = table.getColumnIndex("faq_uri");
        INDEX_IOS_APP_URI = table.getColumnIndex("ios_app_uri");
        INDEX_WEIBO_URI = table.getColumnIndex("weibo_uri");
        INDEX_SHARE_APP_URI = table.getColumnIndex("share_app_uri");
        INDEX_SHARE_APP_ICON = table.getColumnIndex("share_app_icon");
        INDEX_SHARE_APP_TEXT = table.getColumnIndex("share_app_text");
        INDEX_HELP_URI = table.getColumnIndex("help_uri");
        INDEX_FEEDBACK_EMAIL = table.getColumnIndex("feedback_email");
        INDEX_FEEDBACK_TITLE = table.getColumnIndex("feedback_title");
        INDEX_AUTHOR_STATUS = table.getColumnIndex("author_status");
        INDEX_BUY_INFO_URI = table.getColumnIndex("buy_info_uri");
        INDEX_BUY_ACTION_URI = table.getColumnIndex("buy_action_uri");
        INDEX_PAY_RET_URI = table.getColumnIndex("pay_ret_uri");
        INDEX_COPYRIGHT_URI = table.getColumnIndex("copyright_uri");
        INDEX_GETCLASS_URI = table.getColumnIndex("getclass_uri");
        INDEX_COURSE_HISTORY_URI = table.getColumnIndex("course_history_uri");
        INDEX_GET_ACTIVITY_URI = table.getColumnIndex("get_activity_uri");
        INDEX_GET_PRIVILEGE_URI = table.getColumnIndex("get_privilege_uri");
        INDEX_PATH_LIST_URI = table.getColumnIndex("path_list_uri");
        INDEX_DO_COURSE_URI = table.getColumnIndex("do_course_uri");
        INDEX_FAVORITE_COURSE_URI = table.getColumnIndex("favorite_course_uri");
        INDEX_GET_BANNER_URI = table.getColumnIndex("get_banner_uri");
        INDEX_XUN_SEARCH_ACTION_URI = table.getColumnIndex("xun_search_action_uri");
        INDEX_QQ_LOGIN_ACTION_URI = table.getColumnIndex("qq_login_action_uri");
        INDEX_GET_SHARE_CONTENT_URI = table.getColumnIndex("get_share_content_uri");
        INDEX_WIN_VIP_ACTION_URI = table.getColumnIndex("win_vip_action_uri");
        INDEX_GET_VIP_AWARD_ACTION_URI = table.getColumnIndex("get_vip_award_action_uri");

        // Each field gets two checks in FIELD_NAMES order: present among the recorded column
        // types, then of type STRING. A base_uri column stored as another type fails here with the
        // "Invalid type" message, and the first failing field ends validation.
        if (!columnTypes.containsKey("base_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'base_uri'");
        }
        if (columnTypes.get("base_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'base_uri'");
        }
        if (!columnTypes.containsKey("slider_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'slider_uri'");
        }
        if (columnTypes.get("slider_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'slider_uri'");
        }
        if (!columnTypes.containsKey("main_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'main_uri'");
        }
        if (columnTypes.get("main_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'main_uri'");
        }
        if (!columnTypes.containsKey("search_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'search_uri'");
        }
        if (columnTypes.get("search_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'search_uri'");
        }
        if (!columnTypes.containsKey("login_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'login_uri'");
        }
        if (columnTypes.get("login_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'login_uri'");
        }
        if (!columnTypes.containsKey("reg_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reg_uri'");
        }
        if (columnTypes.get("reg_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reg_uri'");
        }
        if (!columnTypes.containsKey("about_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'about_uri'");
        }
        if (columnTypes.get("about_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'about_uri'");
        }
        if (!columnTypes.containsKey("splash_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'splash_uri'");
        }
        if (columnTypes.get("splash_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'splash_uri'");
        }
        if (!columnTypes.containsKey("vip_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vip_uri'");
        }
        if (columnTypes.get("vip_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vip_uri'");
        }
        if (!columnTypes.containsKey("faq_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'faq_uri'");
        }
        if (columnTypes.get("faq_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'faq_uri'");
        }
        if (!columnTypes.containsKey("ios_app_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ios_app_uri'");
        }
        if (columnTypes.get("ios_app_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ios_app_uri'");
        }
        if (!columnTypes.containsKey("weibo_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'weibo_uri'");
        }
        if (columnTypes.get("weibo_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'weibo_uri'");
        }
        if (!columnTypes.containsKey("share_app_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'share_app_uri'");
        }
        if (columnTypes.get("share_app_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'share_app_uri'");
        }
        if (!columnTypes.containsKey("share_app_icon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'share_app_icon'");
        }
        if (columnTypes.get("share_app_icon") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'share_app_icon'");
        }
        if (!columnTypes.containsKey("share_app_text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'share_app_text'");
        }
        if (columnTypes.get("share_app_text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'share_app_text'");
        }
        if (!columnTypes.containsKey("help_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'help_uri'");
        }
        if (columnTypes.get("help_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'help_uri'");
        }
        if (!columnTypes.containsKey("feedback_email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feedback_email'");
        }
        if (columnTypes.get("feedback_email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feedback_email'");
        }
        if (!columnTypes.containsKey("feedback_title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feedback_title'");
        }
        if (columnTypes.get("feedback_title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feedback_title'");
        }
        if (!columnTypes.containsKey("author_status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'author_status'");
        }
        if (columnTypes.get("author_status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'author_status'");
        }
        if (!columnTypes.containsKey("buy_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buy_info_uri'");
        }
        if (columnTypes.get("buy_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'buy_info_uri'");
        }
        if (!columnTypes.containsKey("buy_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buy_action_uri'");
        }
        if (columnTypes.get("buy_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'buy_action_uri'");
        }
        if (!columnTypes.containsKey("pay_ret_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pay_ret_uri'");
        }
        if (columnTypes.get("pay_ret_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pay_ret_uri'");
        }
        if (!columnTypes.containsKey("copyright_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'copyright_uri'");
        }
        if (columnTypes.get("copyright_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'copyright_uri'");
        }
        if (!columnTypes.containsKey("getclass_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'getclass_uri'");
        }
        if (columnTypes.get("getclass_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'getclass_uri'");
        }
        if (!columnTypes.containsKey("course_history_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_history_uri'");
        }
        if (columnTypes.get("course_history_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_history_uri'");
        }
        if (!columnTypes.containsKey("get_activity_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_activity_uri'");
        }
        if (columnTypes.get("get_activity_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_activity_uri'");
        }
        if (!columnTypes.containsKey("get_privilege_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_privilege_uri'");
        }
        if (columnTypes.get("get_privilege_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_privilege_uri'");
        }
        if (!columnTypes.containsKey("path_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'path_list_uri'");
        }
        if (columnTypes.get("path_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'path_list_uri'");
        }
        if (!columnTypes.containsKey("do_course_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'do_course_uri'");
        }
        if (columnTypes.get("do_course_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'do_course_uri'");
        }
        if (!columnTypes.containsKey("favorite_course_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'favorite_course_uri'");
        }
        if (columnTypes.get("favorite_course_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'favorite_course_uri'");
        }
        if (!columnTypes.containsKey("get_banner_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_banner_uri'");
        }
        if (columnTypes.get("get_banner_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_banner_uri'");
        }
        if (!columnTypes.containsKey("xun_search_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'xun_search_action_uri'");
        }
        if (columnTypes.get("xun_search_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'xun_search_action_uri'");
        }
        if (!columnTypes.containsKey("qq_login_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qq_login_action_uri'");
        }
        if (columnTypes.get("qq_login_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qq_login_action_uri'");
        }
        if (!columnTypes.containsKey("get_share_content_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_share_content_uri'");
        }
        if (columnTypes.get("get_share_content_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_share_content_uri'");
        }
        if (!columnTypes.containsKey("win_vip_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'win_vip_action_uri'");
        }
        if (columnTypes.get("win_vip_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'win_vip_action_uri'");
        }
        // Last pair of checks. Returning normally means all 36 names exist with STRING type and
        // every static index has been set.
        if (!columnTypes.containsKey("get_vip_award_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_vip_award_action_uri'");
        }
        if (columnTypes.get("get_vip_award_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_vip_award_action_uri'");
        }
    }

    /**
     * The same literal that initTable and validateTable use. Changing one copy without the others
     * would make them refer to different tables.
     */
    public static String getTableName() {
        return "class_UrlData";
    }

    /**
     * Returns the shared unmodifiable list itself, so callers can iterate it but not change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live static map. It is null before the first validateTable call, and each later
     * call replaces it, so a caller holding an earlier reference keeps the earlier map.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Each call creates a new row through realm.createObject and fills it from json. The known
     * keys are checked one by one in FIELD_NAMES order, and any other key in json is ignored.
     */
    public static com.brinevia.geekacademy.model.entity.UrlData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.brinevia.geekacademy.model.entity.UrlData obj = realm.createObject(com.brinevia.geekacademy.model.entity.UrlData.class);
        // isNull is true both for an absent key and for an explicit JSON null. Either case leaves
        // that column as createObject left it, instead of writing null or "".
        if (!json.isNull("base_uri")) {
            obj.setBase_uri((String) json.getString("base_uri"));
        }
        if (!json.isNull("slider_uri")) {
            obj.setSlider_uri((String) json.getString("slider_uri"));
        }
        if (!json.isNull("main_uri")) {
            obj.setMain_uri((String) json.getString("main_uri"));
        }
        if (!json.isNull("search_uri")) {
            obj.setSearch_uri((String) json.getString("search_uri"));
        }
        if (!json.isNull("login_uri")) {
            obj.setLogin_uri((String) json.getString("login_uri"));
        }
        if (!json.isNull("reg_uri")) {
            obj.setReg_uri((String) json.getString("reg_uri"));
        }
        if (!json.isNull("about_uri")) {
            obj.setAbout_uri((String) json.getString("about_uri"));
        }
        if (!json.isNull("splash_uri")) {
            obj.setSplash_uri((String) json.getString("splash_uri"));
        }
        if (!json.isNull("vip_uri")) {
            obj.setVip_uri((String) json.getString("vip_uri"));
        }
        if (!json.isNull("faq_uri")) {
            obj.setFaq_uri((String) json.getString("faq_uri"));
        }
        if (!json.isNull("ios_app_uri")) {
            obj.setIos_app_uri((String) json.getString("ios_app_uri"));
        }
        if (!json.isNull("weibo_uri")) {
            obj.setWeibo_uri((String) json.getString("weibo_uri"));
        }
        if (!json.isNull("share_app_uri")) {
            obj.setShare_app_uri((String) json.getString("share_app_uri"));
        }
        if (!json.isNull("share_app_icon")) {
            obj.setShare_app_icon((String) json.getString("share_app_icon"));
        }
        if (!json.isNull("share_app_text")) {
            obj.setShare_app_text((String) json.getString("share_app_text"));
        }
        if (!json.isNull("help_uri")) {
            obj.setHelp_uri((String) json.getString("help_uri"));
        }
        if (!json.isNull("feedback_email")) {
            obj.setFeedback_email((String) json.getString("feedback_email"));
        }
        if (!json.isNull("feedback_title")) {
            obj.setFeedback_title((String) json.getString("feedback_title"));
        }
        if (!json.isNull("author_status")) {
            obj.setAuthor_status((String) json.getString("author_status"));
        }
        if (!json.isNull("buy_info_uri")) {
            obj.setBuy_info_uri((String) json.getString("buy_info_uri"));
        }
        if (!json.isNull("buy_action_uri")) {
            obj.setBuy_action_uri((String) json.getString("buy_action_uri"));
        }
        if (!json.isNull("pay_ret_uri")) {
            obj.setPay_ret_uri((String) json.getString("pay_ret_uri"));
        }
        if (!json.isNull("copyright_uri")) {
            obj.setCopyright_uri((String) json.getString("copyright_uri"));
        }
        if (!json.isNull("getclass_uri")) {
            obj.setGetclass_uri((String) json.getString("getclass_uri"));
        }
        if (!json.isNull("course_history_uri")) {
            obj.setCourse_history_uri((String) json.getString("course_history_uri"));
        }
        if (!json.isNull("get_activity_uri")) {
            obj.setGet_activity_uri((String) json.getString("get_activity_uri"));
        }
        if (!json.isNull("get_privilege_uri")) {
            obj.setGet_privilege_uri((String) json.getString("get_privilege_uri"));
        }
        if (!json.isNull("path_list_uri")) {
            obj.setPath_list_uri((String) json.getString("path_list_uri"));
        }
        if (!json.isNull("do_course_uri")) {
            obj.setDo_course_uri((String) json.getString("do_course_uri"));
        }
        if (!json.isNull("favorite_course_uri")) {
            obj.setFavorite_course_uri((String) json.getString("favorite_course_uri"));
        }
        if (!json.isNull("get_banner_uri")) {
            obj.setGet_banner_uri((String) json.getString("get_banner_uri"));
        }
        if (!json.isNull("xun_search_action_uri")) {
            obj.setXun_search_action_uri((String) json.getString("xun_search_action_uri"));
        }
        if (!json.isNull("qq_login_action_uri")) {
            obj.setQq_login_action_uri((String) json.getString("qq_login_action_uri"));
        }
        if (!json.isNull("get_share_content_uri")) {
            obj.setGet_share_content_uri((String) json.getString("get_share_content_uri"));
        }
        if (!json.isNull("win_vip_action_uri")) {
            obj.setWin_vip_action_uri((String) json.getString("win_vip_action_uri"));
        }
        if (!json.isNull("get_vip_award_action_uri")) {
            obj.setGet_vip_award_action_uri((String) json.getString("get_vip_award_action_uri"));
        }
        // Returns the object from createObject, now holding every non-null value json supplied for
        // the 36 keys.
        return obj;
    }

    /**
     * Streaming counterpart of the JSONObject factory. It creates one row, then reads one JSON
     * object name by name and writes each recognised non-null value through its setter.
     */
    public static com.brinevia.geekacademy.model.entity.UrlData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.brinevia.geekacademy.model.entity.UrlData obj = realm.createObject(com.brinevia.geekacademy.model.entity.UrlData.class);
        // Expects the reader to sit at the start of an object. beginObject consumes the "{" and
        // endObject below consumes the matching "}", so on return the reader is just past this
        // object, ready for the next value in an enclosing array.
        reader.beginObject();
        // Pairs are handled in input order. A key that appears twice is set twice, and the later
        // value is the one stored.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("base_uri")) {
                // A null token must still be consumed with skipValue, or the next nextName would
                // find a value where it expects a name. The column keeps its createObject value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextString also accepts a number token and returns its text, so {"base_uri":
                    // 5} stores "5". A boolean, array or nested object here makes JsonReader throw
                    // IllegalStateException.
                    obj.setBase_uri((String) reader.nextString());
                }
            } else if (name.equals("slider_uri")) {
                // Same skip-null-or-read pattern as base_uri. Keys are compared with equals, so
                // matching is case-sensitive: "Slider_uri" falls through to the final skip.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSlider_uri((String) reader.nextString());
                }
            } else if (name.equals("main_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMain_uri((String) reader.nextString());
                }
            } else if (name.equals("search_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSearch_uri((String) reader.nextString());
                }
            } else if (name.equals("login_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLogin_uri((String) reader.nextString());
                }
            } else if (name.equals("reg_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setReg_uri((String) reader.nextString());
                }
            } else if (name.equals("about_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAbout_uri((String) reader.nextString());
                }
            } else if (name.equals("splash_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSplash_uri((String) reader.nextString());
                }
            } else if (name.equals("vip_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setVip_uri((String) reader.nextString());
                }
            } else if (name.equals("faq_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFaq_uri((String) reader.nextString());
                }
            } else if (name.equals("ios_app_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIos_app_uri((String) reader.nextString());
                }
            } else if (name.equals("weibo_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setWeibo_uri((String) reader.nextString());
                }
            } else if (name.equals("share_app_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setShare_app_uri((String) reader.nextString());
                }
            } else if (name.equals("share_app_icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setShare_app_icon((String) reader.nextString());
                }
            } else if (name.equals("share_app_text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setShare_app_text((String) reader.nextString());
                }
            } else if (name.equals("help_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setHelp_uri((String) reader.nextString());
                }
            } else if (name.equals("feedback_email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFeedback_email((String) reader.nextString());
                }
            } else if (name.equals("feedback_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFeedback_title((String) reader.nextString());
                }
            } else if (name.equals("author_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAuthor_status((String) reader.nextString());
                }
            } else if (name.equals("buy_info_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setBuy_info_uri((String) reader.nextString());
                }
            } else if (name.equals("buy_action_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setBuy_action_uri((String) reader.nextString());
                }
            } else if (name.equals("pay_ret_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPay_ret_uri((String) reader.nextString());
                }
            } else if (name.equals("copyright_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCopyright_uri((String) reader.nextString());
                }
            } else if (name.equals("getclass_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGetclass_uri((String) reader.nextString());
                }
            } else if (name.equals("course_history_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCourse_history_uri((String) reader.nextString());
                }
            } else if (name.equals("get_activity_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGet_activity_uri((String) reader.nextString());
                }
            } else if (name.equals("get_privilege_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGet_privilege_uri((String) reader.nextString());
                }
            } else if (name.equals("path_list_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPath_list_uri((String) reader.nextString());
                }
            } else if (name.equals("do_course_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setDo_course_uri((String) reader.nextString());
                }
            } else if (name.equals("favorite_course_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFavorite_course_uri((String) reader.nextString());
                }
            } else if (name.equals("get_banner_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGet_banner_uri((String) reader.nextString());
                }
            } else if (name.equals("xun_search_action_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setXun_search_action_uri((String) reader.nextString());
                }
            } else if (name.equals("qq_login_action_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setQq_login_action_uri((String) reader.nextString());
                }
            } else if (name.equals("get_share_content_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGet_share_content_uri((String) reader.nextString());
                }
            } else if (name.equals("win_vip_action_uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setWin_vip_action_uri((String) reader.nextString());
                }
            } else if (name.equals("get_vip_award_action_uri")) {
                // Last recognised key. The chain is tested in FIELD_NAMES order, so this key is
                // reached only after 35 failed comparisons.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGet_vip_award_action_uri((String) reader.nextString());
                }
            } else {
                // Unrecognised keys are skipped whole, including any nested object or array, so
                // extra fields in the input do not disturb parsing of the known ones.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The reader has passed the closing brace by now, and the new row holds the recognised
        // values.
        return obj;
    }

    /**
     * Returns object itself when it already belongs to a realm at the same file path; otherwise
     * copy builds a new stored row. An object whose realm field is null always goes to copy, and
     * one from a realm at a different path is copied, not moved.
     */
    public static com.brinevia.geekacademy.model.entity.UrlData copyOrUpdate(Realm realm, com.brinevia.geekacademy.model.entity.UrlData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The comparison is by path string, so two Realm instances opened on the same file count
        // as the same realm here.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills all 36 columns from newObject, turning each null into an empty
     * string. The source is only read, never changed.
     */
    public static com.brinevia.geekacademy.model.entity.UrlData copy(Realm realm, com.brinevia.geekacademy.model.entity.UrlData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.brinevia.geekacademy.model.entity.UrlData realmObject = realm.createObject(com.brinevia.geekacademy.model.entity.UrlData.class);
        // The source is entered in cache before any field is copied, mapping the caller's object
        // to its new stored counterpart. The cast shows that createObject's result must be a
        // RealmObjectProxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Worked case: a source whose getBase_uri() is null yields "" in the copy, so a later
        // getBase_uri() on the result returns "", not null. Each getter on newObject is called
        // twice, once for the test and once for the value.
        realmObject.setBase_uri(newObject.getBase_uri() != null ? newObject.getBase_uri() : "");
        realmObject.setSlider_uri(newObject.getSlider_uri() != null ? newObject.getSlider_uri() : "");
        realmObject.setMain_uri(newObject.getMain_uri() != null ? newObject.getMain_uri() : "");
        realmObject.setSearch_uri(newObject.getSearch_uri() != null ? newObject.getSearch_uri() : "");
        realmObject.setLogin_uri(newObject.getLogin_uri() != null ? newObject.getLogin_uri() : "");
        realmObject.setReg_uri(newObject.getReg_uri() != null ? newObject.getReg_uri() : "");
        realmObject.setAbout_uri(newObject.getAbout_uri() != null ? newObject.getAbout_uri() : "");
        realmObject.setSplash_uri(newObject.getSplash_uri() != null ? newObject.getSplash_uri() : "");
        realmObject.setVip_uri(newObject.getVip_uri() != null ? newObject.getVip_uri() : "");
        realmObject.setFaq_uri(newObject.getFaq_uri() != null ? newObject.getFaq_uri() : "");
        realmObject.setIos_app_uri(newObject.getIos_app_uri() != null ? newObject.getIos_app_uri() : "");
        realmObject.setWeibo_uri(newObject.getWeibo_uri() != null ? newObject.getWeibo_uri() : "");
        realmObject.setShare_app_uri(newObject.getShare_app_uri() != null ? newObject.getShare_app_uri() : "");
        realmObject.setShare_app_icon(newObject.getShare_app_icon() != null ? newObject.getShare_app_icon() : "");
        realmObject.setShare_app_text(newObject.getShare_app_text() != null ? newObject.getShare_app_text() : "");
        realmObject.setHelp_uri(newObject.getHelp_uri() != null ? newObject.getHelp_uri() : "");
        realmObject.setFeedback_email(newObject.getFeedback_email() != null ? newObject.getFeedback_email() : "");
        realmObject.setFeedback_title(newObject.getFeedback_title() != null ? newObject.getFeedback_title() : "");
        realmObject.setAuthor_status(newObject.getAuthor_status() != null ? newObject.getAuthor_status() : "");
        realmObject.setBuy_info_uri(newObject.getBuy_info_uri() != null ? newObject.getBuy_info_uri() : "");
        realmObject.setBuy_action_uri(newObject.getBuy_action_uri() != null ? newObject.getBuy_action_uri() : "");
        realmObject.setPay_ret_uri(newObject.getPay_ret_uri() != null ? newObject.getPay_ret_uri() : "");
        realmObject.setCopyright_uri(newObject.getCopyright_uri() != null ? newObject.getCopyright_uri() : "");
        realmObject.setGetclass_uri(newObject.getGetclass_uri() != null ? newObject.getGetclass_uri() : "");
        realmObject.setCourse_history_uri(newObject.getCourse_history_uri() != null ? newObject.getCourse_history_uri() : "");
        realmObject.setGet_activity_uri(newObject.getGet_activity_uri() != null ? newObject.getGet_activity_uri() : "");
        realmObject.setGet_privilege_uri(newObject.getGet_privilege_uri() != null ? newObject.getGet_privilege_uri() : "");
        realmObject.setPath_list_uri(newObject.getPath_list_uri() != null ? newObject.getPath_list_uri() : "");
        realmObject.setDo_course_uri(newObject.getDo_course_uri() != null ? newObject.getDo_course_uri() : "");
        realmObject.setFavorite_course_uri(newObject.getFavorite_course_uri() != null ? newObject.getFavorite_course_uri() : "");
        realmObject.setGet_banner_uri(newObject.getGet_banner_uri() != null ? newObject.getGet_banner_uri() : "");
        realmObject.setXun_search_action_uri(newObject.getXun_search_action_uri() != null ? newObject.getXun_search_action_uri() : "");
        realmObject.setQq_login_action_uri(newObject.getQq_login_action_uri() != null ? newObject.getQq_login_action_uri() : "");
        realmObject.setGet_share_content_uri(newObject.getGet_share_content_uri() != null ? newObject.getGet_share_content_uri() : "");
        realmObject.setWin_vip_action_uri(newObject.getWin_vip_action_uri() != null ? newObject.getWin_vip_action_uri() : "");
        realmObject.setGet_vip_award_action_uri(newObject.getGet_vip_award_action_uri() != null ? newObject.getGet_vip_award_action_uri() : "");
        // The new row-backed object is returned. Later edits to newObject do not reach it, since
        // the values were copied field by field.
        return realmObject;
    }

    /**
     * Overwrites every column of an existing realmObject from newObject and returns that same
     * realmObject; no row is created. Unlike the JSON paths, which leave a column alone on null, a
     * null here clears the column to "".
     */
    static com.brinevia.geekacademy.model.entity.UrlData update(Realm realm, com.brinevia.geekacademy.model.entity.UrlData realmObject, com.brinevia.geekacademy.model.entity.UrlData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setBase_uri(newObject.getBase_uri() != null ? newObject.getBase_uri() : "");
        realmObject.setSlider_uri(newObject.getSlider_uri() != null ? newObject.getSlider_uri() : "");
        realmObject.setMain_uri(newObject.getMain_uri() != null ? newObject.getMain_uri() : "");
        realmObject.setSearch_uri(newObject.getSearch_uri() != null ? newObject.getSearch_uri() : "");
        realmObject.setLogin_uri(newObject.getLogin_uri() != null ? newObject.getLogin_uri() : "");
        realmObject.setReg_uri(newObject.getReg_uri() != null ? newObject.getReg_uri() : "");
        realmObject.setAbout_uri(newObject.getAbout_uri() != null ? newObject.getAbout_uri() : "");
        realmObject.setSplash_uri(newObject.getSplash_uri() != null ? newObject.getSplash_uri() : "");
        realmObject.setVip_uri(newObject.getVip_uri() != null ? newObject.getVip_uri() : "");
        realmObject.setFaq_uri(newObject.getFaq_uri() != null ? newObject.getFaq_uri() : "");
        realmObject.setIos_app_uri(newObject.getIos_app_uri() != null ? newObject.getIos_app_uri() : "");
        realmObject.setWeibo_uri(newObject.getWeibo_uri() != null ? newObject.getWeibo_uri() : "");
        realmObject.setShare_app_uri(newObject.getShare_app_uri() != null ? newObject.getShare_app_uri() : "");
        realmObject.setShare_app_icon(newObject.getShare_app_icon() != null ? newObject.getShare_app_icon() : "");
        realmObject.setShare_app_text(newObject.getShare_app_text() != null ? newObject.getShare_app_text() : "");
        realmObject.setHelp_uri(newObject.getHelp_uri() != null ? newObject.getHelp_uri() : "");
        realmObject.setFeedback_email(newObject.getFeedback_email() != null ? newObject.getFeedback_email() : "");
        realmObject.setFeedback_title(newObject.getFeedback_title() != null ? newObject.getFeedback_title() : "");
        realmObject.setAuthor_status(newObject.getAuthor_status() != null ? newObject.getAuthor_status() : "");
        realmObject.setBuy_info_uri(newObject.getBuy_info_uri() != null ? newObject.getBuy_info_uri() : "");
        realmObject.setBuy_action_uri(newObject.getBuy_action_uri() != null ? newObject.getBuy_action_uri() : "");
        realmObject.setPay_ret_uri(newObject.getPay_ret_uri() != null ? newObject.getPay_ret_uri() : "");
        realmObject.setCopyright_uri(newObject.getCopyright_uri() != null ? newObject.getCopyright_uri() : "");
        realmObject.setGetclass_uri(newObject.getGetclass_uri() != null ? newObject.getGetclass_uri() : "");
        realmObject.setCourse_history_uri(newObject.getCourse_history_uri() != null ? newObject.getCourse_history_uri() : "");
        realmObject.setGet_activity_uri(newObject.getGet_activity_uri() != null ? newObject.getGet_activity_uri() : "");
        realmObject.setGet_privilege_uri(newObject.getGet_privilege_uri() != null ? newObject.getGet_privilege_uri() : "");
        realmObject.setPath_list_uri(newObject.getPath_list_uri() != null ? newObject.getPath_list_uri() : "");
        realmObject.setDo_course_uri(newObject.getDo_course_uri() != null ? newObject.getDo_course_uri() : "");
        realmObject.setFavorite_course_uri(newObject.getFavorite_course_uri() != null ? newObject.getFavorite_course_uri() : "");
        realmObject.setGet_banner_uri(newObject.getGet_banner_uri() != null ? newObject.getGet_banner_uri() : "");
        realmObject.setXun_search_action_uri(newObject.getXun_search_action_uri() != null ? newObject.getXun_search_action_uri() : "");
        realmObject.setQq_login_action_uri(newObject.getQq_login_action_uri() != null ? newObject.getQq_login_action_uri() : "");
        realmObject.setGet_share_content_uri(newObject.getGet_share_content_uri() != null ? newObject.getGet_share_content_uri() : "");
        realmObject.setWin_vip_action_uri(newObject.getWin_vip_action_uri() != null ? newObject.getWin_vip_action_uri() : "");
        realmObject.setGet_vip_award_action_uri(newObject.getGet_vip_award_action_uri() != null ? newObject.getGet_vip_award_action_uri() : "");
        // The same instance passed in is returned, now holding all 36 new values.
        return realmObject;
    }

    /**
     * Builds a one-line dump of all 36 columns in FIELD_NAMES order, each read through its getter.
     * A proxy whose object is no longer valid returns fixed text instead, so no column is read.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        // Output shape: UrlData = [{base_uri:a},{slider_uri:b},...,{get_vip_award_action_uri:z}].
        // A null column prints as the text null, because StringBuilder.append(String) writes
        // "null" for null.
        StringBuilder stringBuilder = new StringBuilder("UrlData = [");
        stringBuilder.append("{base_uri:");
        stringBuilder.append(getBase_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{slider_uri:");
        stringBuilder.append(getSlider_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main_uri:");
        stringBuilder.append(getMain_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{search_uri:");
        stringBuilder.append(getSearch_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{login_uri:");
        stringBuilder.append(getLogin_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reg_uri:");
        stringBuilder.append(getReg_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{about_uri:");
        stringBuilder.append(getAbout_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splash_uri:");
        stringBuilder.append(getSplash_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vip_uri:");
        stringBuilder.append(getVip_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faq_uri:");
        stringBuilder.append(getFaq_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ios_app_uri:");
        stringBuilder.append(getIos_app_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weibo_uri:");
        stringBuilder.append(getWeibo_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_app_uri:");
        stringBuilder.append(getShare_app_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_app_icon:");
        stringBuilder.append(getShare_app_icon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_app_text:");
        stringBuilder.append(getShare_app_text());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{help_uri:");
        stringBuilder.append(getHelp_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedback_email:");
        stringBuilder.append(getFeedback_email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedback_title:");
        stringBuilder.append(getFeedback_title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author_status:");
        stringBuilder.append(getAuthor_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_info_uri:");
        stringBuilder.append(getBuy_info_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_action_uri:");
        stringBuilder.append(getBuy_action_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pay_ret_uri:");
        stringBuilder.append(getPay_ret_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copyright_uri:");
        stringBuilder.append(getCopyright_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{getclass_uri:");
        stringBuilder.append(getGetclass_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{course_history_uri:");
        stringBuilder.append(getCourse_history_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_activity_uri:");
        stringBuilder.append(getGet_activity_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_privilege_uri:");
        stringBuilder.append(getGet_privilege_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path_list_uri:");
        stringBuilder.append(getPath_list_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{do_course_uri:");
        stringBuilder.append(getDo_course_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite_course_uri:");
        stringBuilder.append(getFavorite_course_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_banner_uri:");
        stringBuilder.append(getGet_banner_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xun_search_action_uri:");
        stringBuilder.append(getXun_search_action_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qq_login_action_uri:");
        stringBuilder.append(getQq_login_action_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_share_content_uri:");
        stringBuilder.append(getGet_share_content_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{win_vip_action_uri:");
        stringBuilder.append(getWin_vip_action_uri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{get_vip_award_action_uri:");
        stringBuilder.append(getGet_vip_award_action_uri());
        stringBuilder.append("}");
        // The closing bracket follows the last field directly, since only the 35 earlier fields
        // are followed by a ",".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes location, not content: realm file path, table name and row index. Two proxies for row
     * 5 of class_UrlData in the same file hash alike even when obtained separately, while two rows
     * holding identical strings usually differ.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17-then-31 combination. A null path or table name contributes 0 instead of
        // throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into its low half. Index 5
        // gives 5. Index 2^32 gives 2^32 XOR 1, whose low 32 bits are 1, so it collides with index
        // 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for another proxy of this exact class pointing at the same realm path, table name
     * and row index, which matches the three inputs of hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain UrlData, or any other subclass, never
        // equals a proxy even with identical column values.
        if (o == null || getClass() != o.getClass()) return false;

        UrlDataRealmProxy aUrlData = (UrlDataRealmProxy)o;

        // Null-safe path comparison: two null paths count as equal, and exactly one null makes the
        // objects unequal.
        String realmName = realm.getPath();
        String otherRealmName = aUrlData.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        // Table names are compared the same null-safe way.
        String tableName = row.getTable().getName();
        String otherTableName = aUrlData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last. Only when all three parts match do the proxies count as
        // equal.
        if (row.getIndex() != aUrlData.row.getIndex()) return false;

        return true;
    }

}
