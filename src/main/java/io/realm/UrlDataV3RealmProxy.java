/*
 * Maps the UrlDataV3 entity onto a Realm table named class_UrlDataV3, which holds 121 string
 * columns and one integer column, expires. Each column has a getter and a setter that check the
 * Realm is still valid and then read or write this object's row at a column position held in a
 * static index field. initTable builds the table when the file lacks it. validateTable checks an
 * existing table's column count, names and types, throws RealmMigrationNeededException on any
 * mismatch, and fills the shared index fields, so it must run before any accessor is used. Managed
 * objects are created from a JSONObject, from a streaming JsonReader, or by copying another
 * UrlDataV3, and equals and hashCode identify an object by file path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.UrlDataV3;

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
 * Each instance stands for one row of class_UrlDataV3. The realm and row fields used throughout
 * are inherited rather than declared here. All column positions live in static fields, so every
 * proxy reads through the same set that validateTable last assigned.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {

    /**
     * Column positions used by the accessors, one per column. As static longs they start at 0 and
     * only get their real values when validateTable looks each column up by name. Until then every
     * accessor would address column 0. A later validateTable call overwrites them for every
     * instance at once.
     */
    private static long INDEX_ABOUT_URI;
    private static long INDEX_ACCOUNT_LOGIN_COMMON_URI;
    private static long INDEX_ACCOUNT_LOGIN_EXTEND_URI;
    private static long INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI;
    private static long INDEX_ACCOUNT_PASSWORD_FIND_URI;
    private static long INDEX_ACCOUNT_REGISTER_EMAIL_URI;
    private static long INDEX_ACCOUNT_REGISTER_PHONE_URI;
    private static long INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI;
    private static long INDEX_ACCOUNT_VERIFY_SMS_CODE_URI;
    private static long INDEX_ACTIVITY_AWARD_GET_URI;
    private static long INDEX_ACTIVITY_AWARD_LIST_URI;
    private static long INDEX_ACTIVITY_BANNBER_URI;
    private static long INDEX_ACTIVITY_JOB_URI;
    private static long INDEX_ACTIVITY_SHARE_THIRD_URI;
    private static long INDEX_ACTIVITY_VIP_DRAW_URI;
    private static long INDEX_AUTH_EMAIL_URI;
    private static long INDEX_AUTH_MOBILE_URI;
    private static long INDEX_BASE_URI;
    private static long INDEX_BUY2_ACTION_URI;
    private static long INDEX_BUY_ACTION_URI;
    private static long INDEX_BUY_INFO_URI;
    private static long INDEX_CATEGORY_GROUP_URI;
    private static long INDEX_CATEGORY_LIST_URI;
    private static long INDEX_COMET_SERVER_URI;
    private static long INDEX_COMMENTS_CREATE_URI;
    private static long INDEX_COMMENTS_DELETE_URI;
    private static long INDEX_COMMENTS_LIKE_URI;
    private static long INDEX_COMMENTS_REPLY_URL;
    private static long INDEX_COMMENTS_SHOW_URI;
    private static long INDEX_COMMON_FAQ_URI;
    private static long INDEX_COMMON_HELP_URI;
    private static long INDEX_COMMON_QUEUE_PUT_URI;
    private static long INDEX_COMMON_REPORT_INFO_URI;
    private static long INDEX_COMMON_UPGRADE_URI;
    private static long INDEX_COPYRIGHT_URI;
    private static long INDEX_COURSE_DETAIL_URI;
    private static long INDEX_COURSE_FAVORITE_BATCH_URI;
    private static long INDEX_COURSE_FAVORITE_DO_URI;
    private static long INDEX_COURSE_FAVORITE_LIST_URI;
    private static long INDEX_COURSE_HISTORY_LIST_URI;
    private static long INDEX_COURSE_HISTORY_URI;
    private static long INDEX_COURSE_LIST_URI;
    private static long INDEX_COURSE_MY_URI;
    private static long INDEX_COURSE_TOP_URI;
    private static long INDEX_DO_COURSE_URI;
    /**
     * The one non-string position. It backs getExpires and setExpires, which use getLong and
     * setLong rather than the string calls.
     */
    private static long INDEX_EXPIRES;
    private static long INDEX_FAVORITE_COURSE_URI;
    private static long INDEX_FCODE_AWARD_GET_URI;
    private static long INDEX_FCODE_AWARD_LIST_URI;
    private static long INDEX_FEED_COMMENT_LIST_URI;
    private static long INDEX_FEED_DELETE_URI;
    private static long INDEX_FEED_LIKE_LIST_URI;
    private static long INDEX_FEED_LIKE_URI;
    private static long INDEX_FEED_LIST_URI;
    private static long INDEX_FEED_MY_URI;
    private static long INDEX_FEED_TIMELINE_URI;
    private static long INDEX_FEED_USER_LIKE_LIST_URI;
    private static long INDEX_GETCLASS_URI;
    private static long INDEX_GETCOMMON_UPGRADE_URI;
    private static long INDEX_GET_ACTIVITY_AWARD_URI;
    private static long INDEX_GET_ACTIVITY_URI;
    private static long INDEX_GET_BANNER_URI;
    private static long INDEX_GET_IOS_TOKEN_ACTION_URI;
    private static long INDEX_GET_PRIVILEGE_URI;
    private static long INDEX_GET_SHARE_CONTENT_URI;
    private static long INDEX_GET_VIP_AWARD_ACTION_URI;
    private static long INDEX_HOME_GET_PROFILE_URI;
    private static long INDEX_HOME_SET_PROFILE_URI;
    private static long INDEX_IAP_BUY_ACTION_URI;
    private static long INDEX_KNOWLEDGE_DETAIL_URI;
    private static long INDEX_KNOWLEDGE_LIST_URI;
    private static long INDEX_LOGIN_URI;
    private static long INDEX_MAIN_URI;
    private static long INDEX_MSG_DELETE_URI;
    private static long INDEX_MSG_LIST_URI;
    private static long INDEX_MSG_READ_URI;
    private static long INDEX_MSG_UNREAD_URI;
    private static long INDEX_PATH_LIST_URI;
    private static long INDEX_PAYMENT_ANDROID_PAY_CALL_URI;
    private static long INDEX_PAYMENT_CREATE_ORDER_URI;
    private static long INDEX_PAYMENT_PRIVILEGE_LIST_URI;
    private static long INDEX_PAYMENT_VIP_LIST_URI;
    private static long INDEX_PAYMENT_WECHAT_PAY_CALL_URI;
    private static long INDEX_PAY_RET_URI;
    private static long INDEX_PROFESSION_DETAIL_URI;
    private static long INDEX_PROFESSION_HOME_URI;
    private static long INDEX_QQ_LOGIN_ACTION_URI;
    private static long INDEX_QUALITY_DETAIL_URI;
    private static long INDEX_QUALITY_ENROLL_URI;
    private static long INDEX_QUALITY_GOOD_INFO_URI;
    private static long INDEX_QUALITY_LIST_URI;
    private static long INDEX_QUALITY_MY_ORDER_URI;
    private static long INDEX_QUALITY_MY_URI;
    private static long INDEX_QUALITY_ORDER_DETAIL_URI;
    private static long INDEX_QUALITY_STAT_URI;
    private static long INDEX_QUALITY_ZHIYE_URI;
    private static long INDEX_REG_URI;
    private static long INDEX_RELATION_FOLLOW_URI;
    private static long INDEX_RELATION_LIST_URI;
    private static long INDEX_RELATION_TOTAL_NUM_URI;
    private static long INDEX_SEARCH_COURSE_URI;
    private static long INDEX_SEARCH_URI;
    private static long INDEX_SEARCH_USER_URI;
    private static long INDEX_SERIES_DETAIL_URI;
    private static long INDEX_SERIES_FAVORITE_URI;
    private static long INDEX_SERIES_HOME_URI;
    private static long INDEX_SLIDER_URI;
    private static long INDEX_USER_FEED_URI;
    private static long INDEX_USER_GET_CUSTOM_INFO_URI;
    private static long INDEX_USER_GET_WS_AUTH;
    private static long INDEX_USER_GROUP_URI;
    private static long INDEX_USER_INFO_URI;
    private static long INDEX_USER_MY_COURSE_URI;
    private static long INDEX_USER_RECOMMEND_URI;
    private static long INDEX_USER_SET_CUSTOM_INFO_URI;
    private static long INDEX_USER_SET_CUSTOM_SWITCH_URI;
    private static long INDEX_USER_SET_LIKE_COURSE_URI;
    private static long INDEX_VIDEO_DOWNLOAD_URI;
    private static long INDEX_VIDEO_LOG_URI;
    private static long INDEX_VIDEO_PLAY_URI;
    private static long INDEX_WIN_VIP_ACTION_URI;
    private static long INDEX_XUN_SEARCH_ACTION_URI;
    /**
     * Maps each of the 122 column names to its position. It stays null until validateTable builds
     * it, and each later validateTable call replaces it with a new map. getColumnIndices hands out
     * this same map, not a copy.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Holds the column names in the order initTable adds them. validateTable walks this list to
     * confirm that each name exists, and getFieldNames exposes it.
     */
    private static final List<String> FIELD_NAMES;

    // Column names of the backing table, in column order.
    static {
        // The names go into a local mutable list first and are published once through an
        // unmodifiable wrapper, so callers of getFieldNames cannot add or remove entries. Position
        // here matches creation order in initTable: slider_uri is 0 and expires is 121.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("slider_uri");
        fieldNames.add("main_uri");
        fieldNames.add("search_uri");
        fieldNames.add("login_uri");
        fieldNames.add("reg_uri");
        fieldNames.add("about_uri");
        fieldNames.add("buy_info_uri");
        fieldNames.add("buy_action_uri");
        fieldNames.add("pay_ret_uri");
        fieldNames.add("copyright_uri");
        fieldNames.add("getclass_uri");
        fieldNames.add("get_privilege_uri");
        fieldNames.add("get_activity_uri");
        fieldNames.add("get_activity_award_uri");
        fieldNames.add("do_course_uri");
        fieldNames.add("favorite_course_uri");
        fieldNames.add("course_history_uri");
        fieldNames.add("get_share_content_uri");
        fieldNames.add("path_list_uri");
        fieldNames.add("get_banner_uri");
        fieldNames.add("buy2_action_uri");
        fieldNames.add("iap_buy_action_uri");
        fieldNames.add("xun_search_action_uri");
        fieldNames.add("qq_login_action_uri");
        fieldNames.add("win_vip_action_uri");
        fieldNames.add("get_vip_award_action_uri");
        fieldNames.add("get_ios_token_action_uri");
        fieldNames.add("base_uri");
        fieldNames.add("account_login_common_uri");
        fieldNames.add("account_login_extend_uri");
        fieldNames.add("account_password_find_uri");
        fieldNames.add("account_register_phone_uri");
        fieldNames.add("account_register_email_uri");
        fieldNames.add("account_verify_sms_code_uri");
        fieldNames.add("account_verify_email_code_uri");
        fieldNames.add("category_list_uri");
        fieldNames.add("category_group_uri");
        fieldNames.add("activity_bannber_uri");
        fieldNames.add("knowledge_list_uri");
        fieldNames.add("knowledge_detail_uri");
        fieldNames.add("course_list_uri");
        fieldNames.add("quality_zhiye_uri");
        fieldNames.add("common_upgrade_uri");
        fieldNames.add("getCommon_upgrade_uri");
        fieldNames.add("user_set_custom_info_uri");
        fieldNames.add("comments_delete_uri");
        fieldNames.add("comments_like_uri");
        fieldNames.add("comments_show_uri");
        // This name ends in _url, unlike its neighbours. It must stay spelled exactly as is,
        // because the same string is used for the table column, the JSON key and the toString
        // label.
        fieldNames.add("comments_reply_url");
        fieldNames.add("comments_create_uri");
        fieldNames.add("relation_total_num_uri");
        fieldNames.add("relation_list_uri");
        fieldNames.add("relation_follow_uri");
        fieldNames.add("home_set_profile_uri");
        fieldNames.add("home_get_profile_uri");
        fieldNames.add("user_recommend_uri");
        fieldNames.add("search_user_uri");
        fieldNames.add("feed_user_like_list_uri");
        fieldNames.add("feed_comment_list_uri");
        fieldNames.add("feed_delete_uri");
        fieldNames.add("feed_like_list_uri");
        fieldNames.add("feed_like_uri");
        fieldNames.add("feed_timeline_uri");
        fieldNames.add("feed_my_uri");
        fieldNames.add("feed_list_uri");
        fieldNames.add("payment_wechat_pay_call_uri");
        fieldNames.add("common_faq_uri");
        fieldNames.add("course_detail_uri");
        fieldNames.add("course_top_uri");
        fieldNames.add("course_history_list_uri");
        fieldNames.add("course_favorite_list_uri");
        fieldNames.add("common_help_uri");
        fieldNames.add("search_course_uri");
        fieldNames.add("user_info_uri");
        fieldNames.add("video_play_uri");
        fieldNames.add("video_download_uri");
        fieldNames.add("video_log_uri");
        fieldNames.add("course_favorite_do_uri");
        fieldNames.add("course_favorite_batch_uri");
        fieldNames.add("activity_share_third_uri");
        fieldNames.add("payment_create_order_uri");
        fieldNames.add("payment_android_pay_call_uri");
        fieldNames.add("payment_privilege_list_uri");
        fieldNames.add("payment_vip_list_uri");
        fieldNames.add("activity_award_list_uri");
        fieldNames.add("activity_award_get_uri");
        fieldNames.add("fcode_award_list_uri");
        fieldNames.add("fcode_award_get_uri");
        fieldNames.add("auth_mobile_uri");
        fieldNames.add("auth_email_uri");
        fieldNames.add("user_group_uri");
        fieldNames.add("user_my_course_uri");
        fieldNames.add("course_my_uri");
        fieldNames.add("user_set_like_course_uri");
        fieldNames.add("user_set_custom_switch_uri");
        fieldNames.add("user_get_custom_info_uri");
        fieldNames.add("msg_list_uri");
        fieldNames.add("msg_read_uri");
        fieldNames.add("msg_unread_uri");
        fieldNames.add("comet_server_uri");
        fieldNames.add("activity_job_uri");
        fieldNames.add("user_feed_uri");
        fieldNames.add("series_home_uri");
        fieldNames.add("profession_home_uri");
        fieldNames.add("series_favorite_uri");
        fieldNames.add("msg_delete_uri");
        fieldNames.add("series_detail_uri");
        fieldNames.add("profession_detail_uri");
        // This column name has no _uri suffix. Like every entry, it is matched by exact spelling
        // against the table and the JSON keys.
        fieldNames.add("user_get_ws_auth");
        fieldNames.add("activity_vip_draw_uri");
        fieldNames.add("account_login_no_register_uri");
        fieldNames.add("common_report_info_uri");
        fieldNames.add("common_queue_put_uri");
        fieldNames.add("quality_list_uri");
        fieldNames.add("quality_detail_uri");
        fieldNames.add("quality_enroll_uri");
        fieldNames.add("quality_good_info_uri");
        fieldNames.add("quality_my_uri");
        fieldNames.add("quality_my_order_uri");
        fieldNames.add("quality_order_detail_uri");
        fieldNames.add("quality_stat_uri");
        // Last entry, at position 121, and the only one checked as INTEGER rather than STRING by
        // validateTable.
        fieldNames.add("expires");

        // Nothing else keeps a reference to the mutable list, so the wrapped view cannot change
        // after class initialisation.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Returns the text in column slider_uri, position 0 in FIELD_NAMES and the first column
     * initTable adds. The row slot actually read is INDEX_SLIDER_URI, which validateTable found by
     * name. If copy or update wrote this row from a null source value, the result here is an empty
     * string.
     */
    @Override
    public String getSlider_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SLIDER_URI);
    }

    /**
     * Writes slider_uri on this object's row. Realm accepts such writes only inside a write
     * transaction, and checkIfValid runs first so a closed Realm is rejected before the row is
     * touched. The JSON readers call this only when key slider_uri is present and not null.
     */
    @Override
    public void setSlider_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SLIDER_URI, value);
    }

    /**
     * Reads main_uri, position 1. The same column name serves as the JSON key and as the label
     * toString prints, {main_uri:...}.
     */
    @Override
    public String getMain_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MAIN_URI);
    }

    /**
     * Writes main_uri. copy and update pass an empty string here in place of a null source value.
     */
    @Override
    public void setMain_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MAIN_URI, value);
    }

    /**
     * Reads search_uri, position 2. When copy or update run on an object from another Realm, this
     * getter supplies the source value.
     */
    @Override
    public String getSearch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_URI);
    }

    /**
     * Writes search_uri for this row only. Other proxies of the same row see the change, because
     * the value is stored in the row rather than in a Java field.
     */
    @Override
    public void setSearch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_URI, value);
    }

    /**
     * Reads login_uri, position 3 in FIELD_NAMES and the fourth column initTable creates.
     */
    @Override
    public String getLogin_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_URI);
    }

    /**
     * Writes login_uri. createUsingJsonStream reaches this call only after peek shows a non-null
     * token for that key.
     */
    @Override
    public void setLogin_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_URI, value);
    }

    /**
     * Reads reg_uri, position 4. validateTable has confirmed that the column exists and is STRING
     * before this index is trusted.
     */
    @Override
    public String getReg_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_REG_URI);
    }

    /**
     * Writes reg_uri. A second reg_uri key in the same JSON stream would call this again, and the
     * later value wins.
     */
    @Override
    public void setReg_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REG_URI, value);
    }

    /**
     * Reads about_uri, position 5 in column order.
     */
    @Override
    public String getAbout_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ABOUT_URI);
    }

    /**
     * Writes about_uri. Each of copy, update and both JSON readers funnels its value through this
     * setter.
     */
    @Override
    public void setAbout_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ABOUT_URI, value);
    }

    /**
     * Reads buy_info_uri, position 6. The column is looked up by name, so a file whose columns sit
     * in a different order still reads the right slot.
     */
    @Override
    public String getBuy_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY_INFO_URI);
    }

    /**
     * Writes buy_info_uri on the current row.
     */
    @Override
    public void setBuy_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_INFO_URI, value);
    }

    /**
     * Reads buy_action_uri, position 7.
     */
    @Override
    public String getBuy_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY_ACTION_URI);
    }

    /**
     * Writes buy_action_uri. update overwrites it unconditionally, using an empty string when the
     * source holds null.
     */
    @Override
    public void setBuy_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_ACTION_URI, value);
    }

    /**
     * Reads pay_ret_uri, position 8 in FIELD_NAMES.
     */
    @Override
    public String getPay_ret_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAY_RET_URI);
    }

    /**
     * Writes pay_ret_uri. The validity check comes before the write, so a closed Realm leaves the
     * row untouched.
     */
    @Override
    public void setPay_ret_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAY_RET_URI, value);
    }

    @Override
    public String getCopyright_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COPYRIGHT_URI);
    }

    @Override
    public void setCopyright_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COPYRIGHT_URI, value);
    }

    /**
     * Reads getclass_uri, position 10. This is a single lowercase name, separate from any get_
     * prefixed column.
     */
    @Override
    public String getGetclass_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GETCLASS_URI);
    }

    /**
     * Writes getclass_uri.
     */
    @Override
    public void setGetclass_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GETCLASS_URI, value);
    }

    /**
     * Reads get_privilege_uri, position 11 in column order.
     */
    @Override
    public String getGet_privilege_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_PRIVILEGE_URI);
    }

    /**
     * Writes get_privilege_uri. Its JSON key is get_privilege_uri, including the get_ prefix.
     */
    @Override
    public void setGet_privilege_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_PRIVILEGE_URI, value);
    }

    /**
     * Reads get_activity_uri, position 12. It is separate from get_activity_award_uri, which
     * follows it at 13.
     */
    @Override
    public String getGet_activity_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_ACTIVITY_URI);
    }

    /**
     * Writes get_activity_uri.
     */
    @Override
    public void setGet_activity_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_ACTIVITY_URI, value);
    }

    /**
     * Reads get_activity_award_uri, position 13.
     */
    @Override
    public String getGet_activity_award_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_ACTIVITY_AWARD_URI);
    }

    /**
     * Writes get_activity_award_uri. A null from the source object becomes an empty string when
     * written by copy or update.
     */
    @Override
    public void setGet_activity_award_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_ACTIVITY_AWARD_URI, value);
    }

    /**
     * Reads do_course_uri, position 14.
     */
    @Override
    public String getDo_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_DO_COURSE_URI);
    }

    /**
     * Writes do_course_uri on this row.
     */
    @Override
    public void setDo_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DO_COURSE_URI, value);
    }

    /**
     * Reads favorite_course_uri, position 15. It is a different column from
     * course_favorite_list_uri (70) and course_favorite_do_uri (77).
     */
    @Override
    public String getFavorite_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FAVORITE_COURSE_URI);
    }

    /**
     * Writes favorite_course_uri.
     */
    @Override
    public void setFavorite_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAVORITE_COURSE_URI, value);
    }

    /**
     * Reads course_history_uri, position 16. course_history_list_uri at 69 is a separate column.
     */
    @Override
    public String getCourse_history_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_HISTORY_URI);
    }

    /**
     * Writes course_history_uri.
     */
    @Override
    public void setCourse_history_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_HISTORY_URI, value);
    }

    /**
     * Reads get_share_content_uri, position 17.
     */
    @Override
    public String getGet_share_content_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_SHARE_CONTENT_URI);
    }

    /**
     * Writes get_share_content_uri. The stream reader skips a JSON null for this key instead of
     * calling here.
     */
    @Override
    public void setGet_share_content_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_SHARE_CONTENT_URI, value);
    }

    /**
     * Reads path_list_uri, position 18.
     */
    @Override
    public String getPath_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PATH_LIST_URI);
    }

    /**
     * Writes path_list_uri.
     */
    @Override
    public void setPath_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PATH_LIST_URI, value);
    }

    /**
     * Reads get_banner_uri, position 19. It is unrelated by column to activity_bannber_uri at 37.
     */
    @Override
    public String getGet_banner_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_BANNER_URI);
    }

    /**
     * Writes get_banner_uri.
     */
    @Override
    public void setGet_banner_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_BANNER_URI, value);
    }

    /**
     * Reads buy2_action_uri, position 20. The digit is part of the column and key name.
     */
    @Override
    public String getBuy2_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY2_ACTION_URI);
    }

    /**
     * Writes buy2_action_uri.
     */
    @Override
    public void setBuy2_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY2_ACTION_URI, value);
    }

    /**
     * Reads iap_buy_action_uri, position 21.
     */
    @Override
    public String getIap_buy_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_IAP_BUY_ACTION_URI);
    }

    /**
     * Writes iap_buy_action_uri.
     */
    @Override
    public void setIap_buy_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IAP_BUY_ACTION_URI, value);
    }

    /**
     * Reads xun_search_action_uri, position 22.
     */
    @Override
    public String getXun_search_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_XUN_SEARCH_ACTION_URI);
    }

    /**
     * Writes xun_search_action_uri.
     */
    @Override
    public void setXun_search_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_XUN_SEARCH_ACTION_URI, value);
    }

    /**
     * Reads qq_login_action_uri, position 23. It is a separate column from login_uri at 3.
     */
    @Override
    public String getQq_login_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QQ_LOGIN_ACTION_URI);
    }

    /**
     * Writes qq_login_action_uri.
     */
    @Override
    public void setQq_login_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QQ_LOGIN_ACTION_URI, value);
    }

    /**
     * Reads win_vip_action_uri, position 24.
     */
    @Override
    public String getWin_vip_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_WIN_VIP_ACTION_URI);
    }

    /**
     * Writes win_vip_action_uri.
     */
    @Override
    public void setWin_vip_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WIN_VIP_ACTION_URI, value);
    }

    /**
     * Reads get_vip_award_action_uri, position 25.
     */
    @Override
    public String getGet_vip_award_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_VIP_AWARD_ACTION_URI);
    }

    /**
     * Writes get_vip_award_action_uri.
     */
    @Override
    public void setGet_vip_award_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_VIP_AWARD_ACTION_URI, value);
    }

    /**
     * Reads get_ios_token_action_uri, position 26.
     */
    @Override
    public String getGet_ios_token_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_IOS_TOKEN_ACTION_URI);
    }

    /**
     * Writes get_ios_token_action_uri.
     */
    @Override
    public void setGet_ios_token_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_IOS_TOKEN_ACTION_URI, value);
    }

    /**
     * Reads base_uri, position 27. Like every string column here, it is stored and returned as
     * given, with no joining to other columns in this class.
     */
    @Override
    public String getBase_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BASE_URI);
    }

    /**
     * Writes base_uri. The value is stored as given, with no validation or normalisation of its
     * text.
     */
    @Override
    public void setBase_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BASE_URI, value);
    }

    /**
     * Reads account_login_common_uri, position 28, the first of the account_ columns.
     */
    @Override
    public String getAccount_login_common_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_COMMON_URI);
    }

    /**
     * Writes account_login_common_uri.
     */
    @Override
    public void setAccount_login_common_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_COMMON_URI, value);
    }

    /**
     * Reads account_login_extend_uri, position 29.
     */
    @Override
    public String getAccount_login_extend_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_EXTEND_URI);
    }

    /**
     * Writes account_login_extend_uri.
     */
    @Override
    public void setAccount_login_extend_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_EXTEND_URI, value);
    }

    /**
     * Reads account_password_find_uri, position 30.
     */
    @Override
    public String getAccount_password_find_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_PASSWORD_FIND_URI);
    }

    /**
     * Writes account_password_find_uri.
     */
    @Override
    public void setAccount_password_find_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_PASSWORD_FIND_URI, value);
    }

    /**
     * Reads account_register_phone_uri, position 31.
     */
    @Override
    public String getAccount_register_phone_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_REGISTER_PHONE_URI);
    }

    /*
     * Getters and setters for the URI string columns, each reading or writing its
     * column through the row after checking the realm is still valid.
     */

    @Override
    public void setAccount_register_phone_uri(String value) {
        // Writes account_register_phone_uri after the validity check. JSON, copy and update all
        // reach this column through here.
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_REGISTER_PHONE_URI, value);
    }


    /**
     * Reads account_register_email_uri, position 32.
     */
    @Override
    public String getAccount_register_email_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_REGISTER_EMAIL_URI);
    }

    /**
     * Writes account_register_email_uri.
     */
    @Override
    public void setAccount_register_email_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_REGISTER_EMAIL_URI, value);
    }


    /**
     * Reads account_verify_sms_code_uri, position 33.
     */
    @Override
    public String getAccount_verify_sms_code_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_VERIFY_SMS_CODE_URI);
    }

    /**
     * Writes account_verify_sms_code_uri.
     */
    @Override
    public void setAccount_verify_sms_code_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_VERIFY_SMS_CODE_URI, value);
    }


    /**
     * Reads account_verify_email_code_uri, position 34.
     */
    @Override
    public String getAccount_verify_email_code_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI);
    }

    /**
     * Writes account_verify_email_code_uri.
     */
    @Override
    public void setAccount_verify_email_code_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI, value);
    }


    /**
     * Reads category_list_uri, position 35.
     */
    @Override
    public String getCategory_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_CATEGORY_LIST_URI);
    }

    /**
     * Writes category_list_uri.
     */
    @Override
    public void setCategory_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATEGORY_LIST_URI, value);
    }


    /**
     * Reads category_group_uri, position 36.
     */
    @Override
    public String getCategory_group_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_CATEGORY_GROUP_URI);
    }

    /**
     * Writes category_group_uri.
     */
    @Override
    public void setCategory_group_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATEGORY_GROUP_URI, value);
    }


    /**
     * Reads activity_bannber_uri, position 37. The spelling is the column name as stored, and it
     * must match the JSON key exactly.
     */
    @Override
    public String getActivity_bannber_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_BANNBER_URI);
    }

    /**
     * Writes activity_bannber_uri.
     */
    @Override
    public void setActivity_bannber_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_BANNBER_URI, value);
    }


    /**
     * Reads knowledge_list_uri, position 38.
     */
    @Override
    public String getKnowledge_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_KNOWLEDGE_LIST_URI);
    }

    /**
     * Writes knowledge_list_uri.
     */
    @Override
    public void setKnowledge_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KNOWLEDGE_LIST_URI, value);
    }


    /**
     * Reads knowledge_detail_uri, position 39.
     */
    @Override
    public String getKnowledge_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_KNOWLEDGE_DETAIL_URI);
    }

    /**
     * Writes knowledge_detail_uri.
     */
    @Override
    public void setKnowledge_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KNOWLEDGE_DETAIL_URI, value);
    }


    /**
     * Reads course_list_uri, position 40.
     */
    @Override
    public String getCourse_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_LIST_URI);
    }

    /**
     * Writes course_list_uri.
     */
    @Override
    public void setCourse_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_LIST_URI, value);
    }


    /**
     * Reads quality_zhiye_uri, position 41. It stands apart from the quality_ group at 113 to 120.
     */
    @Override
    public String getQuality_zhiye_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ZHIYE_URI);
    }

    /**
     * Writes quality_zhiye_uri.
     */
    @Override
    public void setQuality_zhiye_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ZHIYE_URI, value);
    }


    /**
     * Reads common_upgrade_uri, position 42. getCommon_upgrade_uri at 43 is a distinct column, so
     * the two never share a value.
     */
    @Override
    public String getCommon_upgrade_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_UPGRADE_URI);
    }

    /**
     * Writes common_upgrade_uri only. It has no effect on getCommon_upgrade_uri.
     */
    @Override
    public void setCommon_upgrade_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_UPGRADE_URI, value);
    }


    /**
     * Reads getCommon_upgrade_uri, position 43. This is the one column whose name has an uppercase
     * letter, and key matching is case-sensitive, so JSON must use exactly getCommon_upgrade_uri.
     */
    @Override
    public String getGetCommon_upgrade_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GETCOMMON_UPGRADE_URI);
    }

    /**
     * Writes getCommon_upgrade_uri.
     */
    @Override
    public void setGetCommon_upgrade_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GETCOMMON_UPGRADE_URI, value);
    }


    /**
     * Reads user_set_custom_info_uri, position 44. user_get_custom_info_uri at 95 is a separate
     * column.
     */
    @Override
    public String getUser_set_custom_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_CUSTOM_INFO_URI);
    }

    /**
     * Writes user_set_custom_info_uri.
     */
    @Override
    public void setUser_set_custom_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_CUSTOM_INFO_URI, value);
    }


    /**
     * Reads comments_delete_uri, position 45, the first of five comments_ columns.
     */
    @Override
    public String getComments_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_DELETE_URI);
    }

    /**
     * Writes comments_delete_uri.
     */
    @Override
    public void setComments_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_DELETE_URI, value);
    }


    /**
     * Reads comments_like_uri, position 46.
     */
    @Override
    public String getComments_like_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_LIKE_URI);
    }

    /**
     * Writes comments_like_uri.
     */
    @Override
    public void setComments_like_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_LIKE_URI, value);
    }


    /**
     * Reads comments_show_uri, position 47.
     */
    @Override
    public String getComments_show_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_SHOW_URI);
    }

    /**
     * Writes comments_show_uri.
     */
    @Override
    public void setComments_show_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_SHOW_URI, value);
    }


    /**
     * Reads comments_reply_url, position 48. Its accessor name ends in _url to match the column.
     */
    @Override
    public String getComments_reply_url() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_REPLY_URL);
    }

    /**
     * Writes comments_reply_url. JSON must use this exact key with the _url ending.
     */
    @Override
    public void setComments_reply_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_REPLY_URL, value);
    }


    /**
     * Reads comments_create_uri, position 49.
     */
    @Override
    public String getComments_create_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_CREATE_URI);
    }

    /**
     * Writes comments_create_uri.
     */
    @Override
    public void setComments_create_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_CREATE_URI, value);
    }


    /**
     * Reads relation_total_num_uri, position 50. Despite the name, the value is a string like
     * every other non-expires column.
     */
    @Override
    public String getRelation_total_num_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_TOTAL_NUM_URI);
    }

    /**
     * Writes relation_total_num_uri.
     */
    @Override
    public void setRelation_total_num_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_TOTAL_NUM_URI, value);
    }


    /**
     * Reads relation_list_uri, position 51.
     */
    @Override
    public String getRelation_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_LIST_URI);
    }

    /**
     * Writes relation_list_uri.
     */
    @Override
    public void setRelation_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_LIST_URI, value);
    }


    /**
     * Reads relation_follow_uri, position 52.
     */
    @Override
    public String getRelation_follow_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_FOLLOW_URI);
    }

    /**
     * Writes relation_follow_uri.
     */
    @Override
    public void setRelation_follow_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_FOLLOW_URI, value);
    }


    /**
     * Reads home_set_profile_uri, position 53.
     */
    @Override
    public String getHome_set_profile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_HOME_SET_PROFILE_URI);
    }

    /**
     * Writes home_set_profile_uri.
     */
    @Override
    public void setHome_set_profile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HOME_SET_PROFILE_URI, value);
    }


    /**
     * Reads home_get_profile_uri, position 54.
     */
    @Override
    public String getHome_get_profile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_HOME_GET_PROFILE_URI);
    }

    /**
     * Writes home_get_profile_uri.
     */
    @Override
    public void setHome_get_profile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HOME_GET_PROFILE_URI, value);
    }


    /**
     * Reads user_recommend_uri, position 55.
     */
    @Override
    public String getUser_recommend_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_RECOMMEND_URI);
    }

    /**
     * Writes user_recommend_uri.
     */
    @Override
    public void setUser_recommend_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_RECOMMEND_URI, value);
    }


    /**
     * Reads search_user_uri, position 56. It is separate from search_uri at 2 and
     * search_course_uri at 72.
     */
    @Override
    public String getSearch_user_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_USER_URI);
    }

    /**
     * Writes search_user_uri.
     */
    @Override
    public void setSearch_user_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_USER_URI, value);
    }


    /**
     * Reads feed_user_like_list_uri, position 57, the first of eight feed_ columns (57 to 64).
     */
    @Override
    public String getFeed_user_like_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_USER_LIKE_LIST_URI);
    }

    /**
     * Writes feed_user_like_list_uri.
     */
    @Override
    public void setFeed_user_like_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_USER_LIKE_LIST_URI, value);
    }


    /**
     * Reads feed_comment_list_uri, position 58.
     */
    @Override
    public String getFeed_comment_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_COMMENT_LIST_URI);
    }

    /**
     * Writes feed_comment_list_uri.
     */
    @Override
    public void setFeed_comment_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_COMMENT_LIST_URI, value);
    }


    /**
     * Reads feed_delete_uri, position 59.
     */
    @Override
    public String getFeed_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_DELETE_URI);
    }

    /**
     * Writes feed_delete_uri.
     */
    @Override
    public void setFeed_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_DELETE_URI, value);
    }


    /**
     * Reads feed_like_list_uri, position 60.
     */
    @Override
    public String getFeed_like_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIKE_LIST_URI);
    }

    /**
     * Writes feed_like_list_uri.
     */
    @Override
    public void setFeed_like_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIKE_LIST_URI, value);
    }


    /**
     * Reads feed_like_uri, position 61.
     */
    @Override
    public String getFeed_like_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIKE_URI);
    }

    /**
     * Writes feed_like_uri.
     */
    @Override
    public void setFeed_like_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIKE_URI, value);
    }


    /**
     * Reads feed_timeline_uri, position 62.
     */
    @Override
    public String getFeed_timeline_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_TIMELINE_URI);
    }

    /**
     * Writes feed_timeline_uri.
     */
    @Override
    public void setFeed_timeline_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_TIMELINE_URI, value);
    }


    /**
     * Reads feed_my_uri, position 63. user_feed_uri at 101 is a different column.
     */
    @Override
    public String getFeed_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_MY_URI);
    }

    /**
     * Writes feed_my_uri.
     */
    @Override
    public void setFeed_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_MY_URI, value);
    }


    /**
     * Reads feed_list_uri, position 64, the last feed_ column.
     */
    @Override
    public String getFeed_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIST_URI);
    }

    /**
     * Writes feed_list_uri.
     */
    @Override
    public void setFeed_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIST_URI, value);
    }


    /**
     * Reads payment_wechat_pay_call_uri, position 65. The other payment_ columns sit apart, at 80
     * to 83.
     */
    @Override
    public String getPayment_wechat_pay_call_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_WECHAT_PAY_CALL_URI);
    }

    /**
     * Writes payment_wechat_pay_call_uri.
     */
    @Override
    public void setPayment_wechat_pay_call_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_WECHAT_PAY_CALL_URI, value);
    }


    /**
     * Reads common_faq_uri, position 66.
     */
    @Override
    public String getCommon_faq_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_FAQ_URI);
    }

    /**
     * Writes common_faq_uri.
     */
    @Override
    public void setCommon_faq_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_FAQ_URI, value);
    }


    /**
     * Reads course_detail_uri, position 67.
     */
    @Override
    public String getCourse_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_DETAIL_URI);
    }

    /**
     * Writes course_detail_uri.
     */
    @Override
    public void setCourse_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_DETAIL_URI, value);
    }


    /**
     * Reads course_top_uri, position 68.
     */
    @Override
    public String getCourse_top_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_TOP_URI);
    }

    /**
     * Writes course_top_uri.
     */
    @Override
    public void setCourse_top_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_TOP_URI, value);
    }


    /**
     * Reads course_history_list_uri, position 69.
     */
    @Override
    public String getCourse_history_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_HISTORY_LIST_URI);
    }

    /**
     * Writes course_history_list_uri.
     */
    @Override
    public void setCourse_history_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_HISTORY_LIST_URI, value);
    }


    /**
     * Reads course_favorite_list_uri, position 70.
     */
    @Override
    public String getCourse_favorite_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_LIST_URI);
    }

    /**
     * Writes course_favorite_list_uri.
     */
    @Override
    public void setCourse_favorite_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_LIST_URI, value);
    }


    /**
     * Reads common_help_uri, position 71.
     */
    @Override
    public String getCommon_help_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_HELP_URI);
    }

    /**
     * Writes common_help_uri.
     */
    @Override
    public void setCommon_help_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_HELP_URI, value);
    }


    /**
     * Reads search_course_uri, position 72.
     */
    @Override
    public String getSearch_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_COURSE_URI);
    }

    /**
     * Writes search_course_uri.
     */
    @Override
    public void setSearch_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_COURSE_URI, value);
    }


    /**
     * Reads user_info_uri, position 73.
     */
    @Override
    public String getUser_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_INFO_URI);
    }

    /**
     * Writes user_info_uri.
     */
    @Override
    public void setUser_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_INFO_URI, value);
    }


    /**
     * Reads video_play_uri, position 74, the first of three video_ columns.
     */
    @Override
    public String getVideo_play_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_PLAY_URI);
    }

    /**
     * Writes video_play_uri.
     */
    @Override
    public void setVideo_play_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_PLAY_URI, value);
    }


    /**
     * Reads video_download_uri, position 75.
     */
    @Override
    public String getVideo_download_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_DOWNLOAD_URI);
    }

    /**
     * Writes video_download_uri.
     */
    @Override
    public void setVideo_download_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_DOWNLOAD_URI, value);
    }


    /**
     * Reads video_log_uri, position 76.
     */
    @Override
    public String getVideo_log_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_LOG_URI);
    }

    /**
     * Writes video_log_uri.
     */
    @Override
    public void setVideo_log_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_LOG_URI, value);
    }


    /**
     * Reads course_favorite_do_uri, position 77.
     */
    @Override
    public String getCourse_favorite_do_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_DO_URI);
    }

    /**
     * Writes course_favorite_do_uri.
     */
    @Override
    public void setCourse_favorite_do_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_DO_URI, value);
    }


    /**
     * Reads course_favorite_batch_uri, position 78.
     */
    @Override
    public String getCourse_favorite_batch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_BATCH_URI);
    }

    /**
     * Writes course_favorite_batch_uri.
     */
    @Override
    public void setCourse_favorite_batch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_BATCH_URI, value);
    }


    /**
     * Reads activity_share_third_uri, position 79.
     */
    @Override
    public String getActivity_share_third_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_SHARE_THIRD_URI);
    }

    /**
     * Writes activity_share_third_uri.
     */
    @Override
    public void setActivity_share_third_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_SHARE_THIRD_URI, value);
    }


    /**
     * Reads payment_create_order_uri, position 80.
     */
    @Override
    public String getPayment_create_order_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_CREATE_ORDER_URI);
    }

    /**
     * Writes payment_create_order_uri.
     */
    @Override
    public void setPayment_create_order_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_CREATE_ORDER_URI, value);
    }


    /**
     * Reads payment_android_pay_call_uri, position 81.
     */
    @Override
    public String getPayment_android_pay_call_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_ANDROID_PAY_CALL_URI);
    }

    /**
     * Writes payment_android_pay_call_uri.
     */
    @Override
    public void setPayment_android_pay_call_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_ANDROID_PAY_CALL_URI, value);
    }


    /**
     * Reads payment_privilege_list_uri, position 82. get_privilege_uri at 11 is unrelated by
     * column.
     */
    @Override
    public String getPayment_privilege_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_PRIVILEGE_LIST_URI);
    }

    /**
     * Writes payment_privilege_list_uri.
     */
    @Override
    public void setPayment_privilege_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_PRIVILEGE_LIST_URI, value);
    }


    /**
     * Reads payment_vip_list_uri, position 83.
     */
    @Override
    public String getPayment_vip_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_VIP_LIST_URI);
    }

    /**
     * Writes payment_vip_list_uri.
     */
    @Override
    public void setPayment_vip_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_VIP_LIST_URI, value);
    }


    /**
     * Reads activity_award_list_uri, position 84.
     */
    @Override
    public String getActivity_award_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_AWARD_LIST_URI);
    }

    /**
     * Writes activity_award_list_uri.
     */
    @Override
    public void setActivity_award_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_AWARD_LIST_URI, value);
    }


    /**
     * Reads activity_award_get_uri, position 85. It is distinct from get_activity_award_uri at 13
     * even though the words overlap.
     */
    @Override
    public String getActivity_award_get_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_AWARD_GET_URI);
    }

    /**
     * Writes activity_award_get_uri.
     */
    @Override
    public void setActivity_award_get_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_AWARD_GET_URI, value);
    }


    /**
     * Reads fcode_award_list_uri, position 86.
     */
    @Override
    public String getFcode_award_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FCODE_AWARD_LIST_URI);
    }

    /**
     * Writes fcode_award_list_uri.
     */
    @Override
    public void setFcode_award_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FCODE_AWARD_LIST_URI, value);
    }


    /**
     * Reads fcode_award_get_uri, position 87.
     */
    @Override
    public String getFcode_award_get_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FCODE_AWARD_GET_URI);
    }


    /**
     * Writes fcode_award_get_uri.
     */
    @Override
    public void setFcode_award_get_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FCODE_AWARD_GET_URI, value);
    }

    /**
     * Reads auth_mobile_uri, position 88.
     */
    @Override
    public String getAuth_mobile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTH_MOBILE_URI);
    }

    /**
     * Writes auth_mobile_uri.
     */
    @Override
    public void setAuth_mobile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_MOBILE_URI, value);
    }

    /**
     * Reads auth_email_uri, position 89.
     */
    @Override
    public String getAuth_email_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTH_EMAIL_URI);
    }

    /**
     * Writes auth_email_uri.
     */
    @Override
    public void setAuth_email_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_EMAIL_URI, value);
    }

    /**
     * Reads user_group_uri, position 90.
     */
    @Override
    public String getUser_group_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GROUP_URI);
    }

    /**
     * Writes user_group_uri.
     */
    @Override
    public void setUser_group_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GROUP_URI, value);
    }

    /**
     * Reads user_my_course_uri, position 91. course_my_uri at 92 is its own column.
     */
    @Override
    public String getUser_my_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_MY_COURSE_URI);
    }

    /**
     * Writes user_my_course_uri.
     */
    @Override
    public void setUser_my_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_MY_COURSE_URI, value);
    }

    /**
     * Reads course_my_uri, position 92.
     */
    @Override
    public String getCourse_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_MY_URI);
    }

    /**
     * Writes course_my_uri without touching user_my_course_uri.
     */
    @Override
    public void setCourse_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_MY_URI, value);
    }

    /**
     * Reads user_set_like_course_uri, position 93.
     */
    @Override
    public String getUser_set_like_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_LIKE_COURSE_URI);
    }

    /**
     * Writes user_set_like_course_uri.
     */
    @Override
    public void setUser_set_like_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_LIKE_COURSE_URI, value);
    }

    /**
     * Reads user_set_custom_switch_uri, position 94.
     */
    @Override
    public String getUser_set_custom_switch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_CUSTOM_SWITCH_URI);
    }

    /**
     * Writes user_set_custom_switch_uri.
     */
    @Override
    public void setUser_set_custom_switch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_CUSTOM_SWITCH_URI, value);
    }

    /**
     * Reads user_get_custom_info_uri, position 95.
     */
    @Override
    public String getUser_get_custom_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GET_CUSTOM_INFO_URI);
    }

    /**
     * Writes user_get_custom_info_uri.
     */
    @Override
    public void setUser_get_custom_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GET_CUSTOM_INFO_URI, value);
    }

    /**
     * Reads msg_list_uri, position 96. The msg_ columns are 96 to 98 plus msg_delete_uri at 105.
     */
    @Override
    public String getMsg_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_LIST_URI);
    }

    /**
     * Writes msg_list_uri.
     */
    @Override
    public void setMsg_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_LIST_URI, value);
    }

    /**
     * Reads msg_read_uri, position 97.
     */
    @Override
    public String getMsg_read_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_READ_URI);
    }

    /**
     * Writes msg_read_uri.
     */
    @Override
    public void setMsg_read_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_READ_URI, value);
    }

    /**
     * Reads msg_unread_uri, position 98.
     */
    @Override
    public String getMsg_unread_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_UNREAD_URI);
    }

    /**
     * Writes msg_unread_uri.
     */
    @Override
    public void setMsg_unread_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_UNREAD_URI, value);
    }

    /**
     * Reads comet_server_uri, position 99.
     */
    @Override
    public String getComet_server_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMET_SERVER_URI);
    }

    /**
     * Writes comet_server_uri.
     */
    @Override
    public void setComet_server_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMET_SERVER_URI, value);
    }

    /**
     * Reads activity_job_uri, position 100.
     */
    @Override
    public String getActivity_job_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_JOB_URI);
    }

    /**
     * Writes activity_job_uri.
     */
    @Override
    public void setActivity_job_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_JOB_URI, value);
    }

    /**
     * Reads user_feed_uri, position 101.
     */
    @Override
    public String getUser_feed_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_FEED_URI);
    }

    /**
     * Writes user_feed_uri.
     */
    @Override
    public void setUser_feed_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_FEED_URI, value);
    }

    /**
     * Reads series_home_uri, position 102.
     */
    @Override
    public String getSeries_home_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_HOME_URI);
    }

    /**
     * Writes series_home_uri.
     */
    @Override
    public void setSeries_home_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_HOME_URI, value);
    }

    /**
     * Reads profession_home_uri, position 103.
     */
    @Override
    public String getProfession_home_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFESSION_HOME_URI);
    }

    /**
     * Writes profession_home_uri.
     */
    @Override
    public void setProfession_home_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFESSION_HOME_URI, value);
    }

    /**
     * Reads series_favorite_uri, position 104.
     */
    @Override
    public String getSeries_favorite_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_FAVORITE_URI);
    }

    /**
     * Writes series_favorite_uri.
     */
    @Override
    public void setSeries_favorite_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_FAVORITE_URI, value);
    }

    /**
     * Reads msg_delete_uri, position 105. It sits apart from the other msg_ columns in creation
     * order.
     */
    @Override
    public String getMsg_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_DELETE_URI);
    }

    /**
     * Writes msg_delete_uri.
     */
    @Override
    public void setMsg_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_DELETE_URI, value);
    }

    /**
     * Reads series_detail_uri, position 106.
     */
    @Override
    public String getSeries_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_DETAIL_URI);
    }

    /**
     * Writes series_detail_uri.
     */
    @Override
    public void setSeries_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_DETAIL_URI, value);
    }

    /**
     * Reads profession_detail_uri, position 107.
     */
    @Override
    public String getProfession_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFESSION_DETAIL_URI);
    }

    /**
     * Writes profession_detail_uri.
     */
    @Override
    public void setProfession_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFESSION_DETAIL_URI, value);
    }

    /**
     * Reads user_get_ws_auth, position 108. The name carries no _uri suffix, but it is a STRING
     * column like its neighbours.
     */
    @Override
    public String getUser_get_ws_auth() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GET_WS_AUTH);
    }

    /**
     * Writes user_get_ws_auth. JSON key user_get_ws_auth maps here in both readers.
     */
    @Override
    public void setUser_get_ws_auth(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GET_WS_AUTH, value);
    }

    /**
     * Reads activity_vip_draw_uri, position 109.
     */
    @Override
    public String getActivity_vip_draw_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_VIP_DRAW_URI);
    }

    /**
     * Writes activity_vip_draw_uri.
     */
    @Override
    public void setActivity_vip_draw_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_VIP_DRAW_URI, value);
    }

    /**
     * Reads account_login_no_register_uri, position 110. It is stored well away from the other
     * account_ columns at 28 to 34.
     */
    @Override
    public String getAccount_login_no_register_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI);
    }

    /**
     * Writes account_login_no_register_uri.
     */
    @Override
    public void setAccount_login_no_register_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI, value);
    }

    /**
     * Reads common_report_info_uri, position 111.
     */
    @Override
    public String getCommon_report_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_REPORT_INFO_URI);
    }

    /**
     * Writes common_report_info_uri.
     */
    @Override
    public void setCommon_report_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_REPORT_INFO_URI, value);
    }

    /**
     * Reads common_queue_put_uri, position 112.
     */
    @Override
    public String getCommon_queue_put_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_QUEUE_PUT_URI);
    }

    /**
     * Writes common_queue_put_uri.
     */
    @Override
    public void setCommon_queue_put_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_QUEUE_PUT_URI, value);
    }

    /**
     * Reads quality_list_uri, position 113, the first of eight quality_ columns ending at 120.
     */
    @Override
    public String getQuality_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_LIST_URI);
    }

    /**
     * Writes quality_list_uri.
     */
    @Override
    public void setQuality_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_LIST_URI, value);
    }

    /**
     * Reads quality_detail_uri, position 114.
     */
    @Override
    public String getQuality_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_DETAIL_URI);
    }

    /**
     * Writes quality_detail_uri.
     */
    @Override
    public void setQuality_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_DETAIL_URI, value);
    }

    /**
     * Reads quality_enroll_uri, position 115.
     */
    @Override
    public String getQuality_enroll_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ENROLL_URI);
    }

    /**
     * Writes quality_enroll_uri.
     */
    @Override
    public void setQuality_enroll_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ENROLL_URI, value);
    }

    /**
     * Reads quality_good_info_uri, position 116.
     */
    @Override
    public String getQuality_good_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_GOOD_INFO_URI);
    }

    /**
     * Writes quality_good_info_uri.
     */
    @Override
    public void setQuality_good_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_GOOD_INFO_URI, value);
    }

    /**
     * Reads quality_my_uri, position 117.
     */
    @Override
    public String getQuality_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_MY_URI);
    }

    /**
     * Writes quality_my_uri.
     */
    @Override
    public void setQuality_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_MY_URI, value);
    }

    /**
     * Reads quality_my_order_uri, position 118.
     */
    @Override
    public String getQuality_my_order_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_MY_ORDER_URI);
    }

    /**
     * Writes quality_my_order_uri.
     */
    @Override
    public void setQuality_my_order_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_MY_ORDER_URI, value);
    }

    /**
     * Reads quality_order_detail_uri, position 119.
     */
    @Override
    public String getQuality_order_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ORDER_DETAIL_URI);
    }

    /**
     * Writes quality_order_detail_uri.
     */
    @Override
    public void setQuality_order_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ORDER_DETAIL_URI, value);
    }

    /**
     * Reads quality_stat_uri, position 120, the last string column.
     */
    @Override
    public String getQuality_stat_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_STAT_URI);
    }

    /**
     * Writes quality_stat_uri. After this column only expires remains in every copy, update and
     * JSON pass.
     */
    @Override
    public void setQuality_stat_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_STAT_URI, value);
    }

    /**
     * Reads expires, position 121 and the only INTEGER column, through getLong. It returns a
     * primitive long, so there is no null case and an unset value reads as whatever the row holds,
     * typically 0 for a new row.
     */
    @Override
    public long getExpires() {
        realm.checkIfValid();
        return row.getLong(INDEX_EXPIRES);
    }

    /**
     * Writes expires as a 64-bit integer. The JSON readers supply it via getLong or nextLong, and
     * copy and update pass the source value straight through, with no null substitution because
     * the type is primitive.
     */
    @Override
    public void setExpires(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_EXPIRES, value);
    }

    /**
     * Returns the class_UrlDataV3 table and creates its 122 columns only when the transaction has
     * no table of that name. An existing table comes back unchanged, with no check of its columns,
     * which is the job of validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The hasTable test chooses between building the schema and reusing it, so a second call
        // in the same file adds no columns.
        if (!transaction.hasTable("class_UrlDataV3")) {
            // For a missing name, the table obtained here is the one the columns are added to
            // before it is returned.
            Table table = transaction.getTable("class_UrlDataV3");
            // Columns are appended in FIELD_NAMES order, so in a fresh table slider_uri lands at
            // position 0 and expires at 121. validateTable still resolves each column by name, so
            // nothing relies on this order.
            table.addColumn(ColumnType.STRING, "slider_uri");
            table.addColumn(ColumnType.STRING, "main_uri");
            table.addColumn(ColumnType.STRING, "search_uri");
            table.addColumn(ColumnType.STRING, "login_uri");
            table.addColumn(ColumnType.STRING, "reg_uri");
            table.addColumn(ColumnType.STRING, "about_uri");
            table.addColumn(ColumnType.STRING, "buy_info_uri");
            table.addColumn(ColumnType.STRING, "buy_action_uri");
            table.addColumn(ColumnType.STRING, "pay_ret_uri");
            table.addColumn(ColumnType.STRING, "copyright_uri");
            table.addColumn(ColumnType.STRING, "getclass_uri");
            table.addColumn(ColumnType.STRING, "get_privilege_uri");
            table.addColumn(ColumnType.STRING, "get_activity_uri");
            table.addColumn(ColumnType.STRING, "get_activity_award_uri");
            table.addColumn(ColumnType.STRING, "do_course_uri");
            table.addColumn(ColumnType.STRING, "favorite_course_uri");
            table.addColumn(ColumnType.STRING, "course_history_uri");
            table.addColumn(ColumnType.STRING, "get_share_content_uri");
            table.addColumn(ColumnType.STRING, "path_list_uri");
            table.addColumn(ColumnType.STRING, "get_banner_uri");
            table.addColumn(ColumnType.STRING, "buy2_action_uri");
            table.addColumn(ColumnType.STRING, "iap_buy_action_uri");
            table.addColumn(ColumnType.STRING, "xun_search_action_uri");
            table.addColumn(ColumnType.STRING, "qq_login_action_uri");
            table.addColumn(ColumnType.STRING, "win_vip_action_uri");
            table.addColumn(ColumnType.STRING, "get_vip_award_action_uri");
            table.addColumn(ColumnType.STRING, "get_ios_token_action_uri");
            table.addColumn(ColumnType.STRING, "base_uri");
            table.addColumn(ColumnType.STRING, "account_login_common_uri");
            table.addColumn(ColumnType.STRING, "account_login_extend_uri");
            table.addColumn(ColumnType.STRING, "account_password_find_uri");
            table.addColumn(ColumnType.STRING, "account_register_phone_uri");
            table.addColumn(ColumnType.STRING, "account_register_email_uri");
            table.addColumn(ColumnType.STRING, "account_verify_sms_code_uri");
            table.addColumn(ColumnType.STRING, "account_verify_email_code_uri");
            table.addColumn(ColumnType.STRING, "category_list_uri");
            table.addColumn(ColumnType.STRING, "category_group_uri");
            table.addColumn(ColumnType.STRING, "activity_bannber_uri");
            table.addColumn(ColumnType.STRING, "knowledge_list_uri");
            table.addColumn(ColumnType.STRING, "knowledge_detail_uri");
            table.addColumn(ColumnType.STRING, "course_list_uri");
            table.addColumn(ColumnType.STRING, "quality_zhiye_uri");
            table.addColumn(ColumnType.STRING, "common_upgrade_uri");
            // Names are case-sensitive, so this column and common_upgrade_uri one line above are
            // two separate STRING columns.
            table.addColumn(ColumnType.STRING, "getCommon_upgrade_uri");
            table.addColumn(ColumnType.STRING, "user_set_custom_info_uri");
            table.addColumn(ColumnType.STRING, "comments_delete_uri");
            table.addColumn(ColumnType.STRING, "comments_like_uri");
            table.addColumn(ColumnType.STRING, "comments_show_uri");
            table.addColumn(ColumnType.STRING, "comments_reply_url");
            table.addColumn(ColumnType.STRING, "comments_create_uri");
            table.addColumn(ColumnType.STRING, "relation_total_num_uri");
            table.addColumn(ColumnType.STRING, "relation_list_uri");
            table.addColumn(ColumnType.STRING, "relation_follow_uri");
            table.addColumn(ColumnType.STRING, "home_set_profile_uri");
            table.addColumn(ColumnType.STRING, "home_get_profile_uri");
            table.addColumn(ColumnType.STRING, "user_recommend_uri");
            table.addColumn(ColumnType.STRING, "search_user_uri");
            table.addColumn(ColumnType.STRING, "feed_user_like_list_uri");
            table.addColumn(ColumnType.STRING, "feed_comment_list_uri");
            table.addColumn(ColumnType.STRING, "feed_delete_uri");
            table.addColumn(ColumnType.STRING, "feed_like_list_uri");
            table.addColumn(ColumnType.STRING, "feed_like_uri");
            table.addColumn(ColumnType.STRING, "feed_timeline_uri");
            table.addColumn(ColumnType.STRING, "feed_my_uri");
            table.addColumn(ColumnType.STRING, "feed_list_uri");
            table.addColumn(ColumnType.STRING, "payment_wechat_pay_call_uri");
            table.addColumn(ColumnType.STRING, "common_faq_uri");
            table.addColumn(ColumnType.STRING, "course_detail_uri");
            table.addColumn(ColumnType.STRING, "course_top_uri");
            table.addColumn(ColumnType.STRING, "course_history_list_uri");
            table.addColumn(ColumnType.STRING, "course_favorite_list_uri");
            table.addColumn(ColumnType.STRING, "common_help_uri");
            table.addColumn(ColumnType.STRING, "search_course_uri");
            table.addColumn(ColumnType.STRING, "user_info_uri");
            table.addColumn(ColumnType.STRING, "video_play_uri");
            table.addColumn(ColumnType.STRING, "video_download_uri");
            table.addColumn(ColumnType.STRING, "video_log_uri");
            table.addColumn(ColumnType.STRING, "course_favorite_do_uri");
            table.addColumn(ColumnType.STRING, "course_favorite_batch_uri");
            table.addColumn(ColumnType.STRING, "activity_share_third_uri");
            table.addColumn(ColumnType.STRING, "payment_create_order_uri");
            table.addColumn(ColumnType.STRING, "payment_android_pay_call_uri");
            table.addColumn(ColumnType.STRING, "payment_privilege_list_uri");
            table.addColumn(ColumnType.STRING, "payment_vip_list_uri");
            table.addColumn(ColumnType.STRING, "activity_award_list_uri");
            table.addColumn(ColumnType.STRING, "activity_award_get_uri");
            table.addColumn(ColumnType.STRING, "fcode_award_list_uri");
            table.addColumn(ColumnType.STRING, "fcode_award_get_uri");
            table.addColumn(ColumnType.STRING, "auth_mobile_uri");
            table.addColumn(ColumnType.STRING, "auth_email_uri");
            table.addColumn(ColumnType.STRING, "user_group_uri");
            table.addColumn(ColumnType.STRING, "user_my_course_uri");
            table.addColumn(ColumnType.STRING, "course_my_uri");
            table.addColumn(ColumnType.STRING, "user_set_like_course_uri");
            table.addColumn(ColumnType.STRING, "user_set_custom_switch_uri");
            table.addColumn(ColumnType.STRING, "user_get_custom_info_uri");
            table.addColumn(ColumnType.STRING, "msg_list_uri");
            table.addColumn(ColumnType.STRING, "msg_read_uri");
            table.addColumn(ColumnType.STRING, "msg_unread_uri");
            table.addColumn(ColumnType.STRING, "comet_server_uri");
            table.addColumn(ColumnType.STRING, "activity_job_uri");
            table.addColumn(ColumnType.STRING, "user_feed_uri");
            table.addColumn(ColumnType.STRING, "series_home_uri");
            table.addColumn(ColumnType.STRING, "profession_home_uri");
            table.addColumn(ColumnType.STRING, "series_favorite_uri");
            table.addColumn(ColumnType.STRING, "msg_delete_uri");
            table.addColumn(ColumnType.STRING, "series_detail_uri");
            table.addColumn(ColumnType.STRING, "profession_detail_uri");
            table.addColumn(ColumnType.STRING, "user_get_ws_auth");
            table.addColumn(ColumnType.STRING, "activity_vip_draw_uri");
            table.addColumn(ColumnType.STRING, "account_login_no_register_uri");
            table.addColumn(ColumnType.STRING, "common_report_info_uri");
            table.addColumn(ColumnType.STRING, "common_queue_put_uri");
            table.addColumn(ColumnType.STRING, "quality_list_uri");
            table.addColumn(ColumnType.STRING, "quality_detail_uri");
            table.addColumn(ColumnType.STRING, "quality_enroll_uri");
            table.addColumn(ColumnType.STRING, "quality_good_info_uri");
            table.addColumn(ColumnType.STRING, "quality_my_uri");
            table.addColumn(ColumnType.STRING, "quality_my_order_uri");
            table.addColumn(ColumnType.STRING, "quality_order_detail_uri");
            table.addColumn(ColumnType.STRING, "quality_stat_uri");
            // expires is created as INTEGER to match the long accessors and the INTEGER check in
            // validateTable. A STRING column under this name would fail validation.
            table.addColumn(ColumnType.INTEGER, "expires");
            table.setPrimaryKey("");
            // Returns the newly built table, so callers get the same kind of handle on both
            // branches.
            return table;
        }
        // When the table already exists, its columns are left exactly as the file has them.
        return transaction.getTable("class_UrlDataV3");
    }



    /**
     * Confirms that the file's class_UrlDataV3 table matches this class, and records where each
     * column lives. The checks run in order: the table exists, it has exactly 122 columns, every
     * FIELD_NAMES entry is found, then every column has the expected type. Any failure throws
     * RealmMigrationNeededException with the file path. Because this assigns columnIndices and all
     * the INDEX_ fields, it must complete before any accessor runs.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // Without the table, nothing below can be resolved, so this fails before any static state
        // is changed.
        if (!transaction.hasTable("class_UrlDataV3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UrlDataV3 class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UrlDataV3");
        // The column count comes back as a long and is compared before any names, so extra or
        // missing columns are reported by count alone.
        final long columnCount = table.getColumnCount();
        // Exactly 122 is required: 121 strings plus expires. A table with 123 columns fails here
        // with the message "expected 122 but was 123", even if all 122 expected names are present.
        if (columnCount != 122) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 122 but was " + columnCount);
        }
        // Builds a map from column name to type for every column, for example slider_uri to STRING
        // and expires to INTEGER. The type checks further down read from this map.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Positions run from 0 to columnCount - 1, which is 0 to 121 once the count check has
        // passed.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map replaces any from an earlier call, so columnIndices always reflects the table
        // validated most recently.
        columnIndices = new HashMap<String, Long>();
        // Walks the names in FIELD_NAMES order and stops at the first one missing.
        for(String fieldName : getFieldNames()) {
            // getColumnIndex returns -1 for a name the table lacks, and the next branch turns that
            // into an exception naming the field.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UrlDataV3");
            }
            // Stores each found position, so after the loop the map holds all 122 entries.
            columnIndices.put(fieldName, index);
        }
        // Each accessor index is looked up by name once more and stored in its static field. A
        // table whose columns are in a different order still maps correctly, because only names
        // are matched.
        INDEX_SLIDER_URI = table.getColumnIndex("slider_uri");
        INDEX_MAIN_URI = table.getColumnIndex("main_uri");
        INDEX_SEARCH_URI = table.getColumnIndex("search_uri");
        INDEX_LOGIN_URI = table.getColumnIndex("login_uri");
        INDEX_REG_URI = table.getColumnIndex("reg_uri");
        INDEX_ABOUT_URI = table.getColumnIndex("about_uri");
        INDEX_BUY_INFO_URI = table.getColumnIndex("buy_info_uri");
        INDEX_BUY_ACTION_URI = table.getColumnIndex("buy_action_uri");
        INDEX_PAY_RET_URI = table.getColumnIndex("pay_ret_uri");
        INDEX_COPYRIGHT_URI = table.getColumnIndex("copyright_uri");
        INDEX_GETCLASS_URI = table.getColumnIndex("getclass_uri");
        INDEX_GET_PRIVILEGE_URI = table.getColumnIndex("get_privilege_uri");
        INDEX_GET_ACTIVITY_URI = table.getColumnIndex("get_activity_uri");
        INDEX_GET_ACTIVITY_AWARD_URI = table.getColumnIndex("get_activity_award_uri");
        INDEX_DO_COURSE_URI = table.getColumnIndex("do_course_uri");
        INDEX_FAVORITE_COURSE_URI = table.getColumnIndex("favorite_course_uri");
        INDEX_COURSE_HISTORY_URI = table.getColumnIndex("course_history_uri");
        INDEX_GET_SHARE_CONTENT_URI = table.getColumnIndex("get_share_content_uri");
        INDEX_PATH_LIST_URI = table.getColumnIndex("path_list_uri");
        INDEX_GET_BANNER_URI = table.getColumnIndex("get_banner_uri");
        INDEX_BUY2_ACTION_URI = table.getColumnIndex("buy2_action_uri");
        INDEX_IAP_BUY_ACTION_URI = table.getColumnIndex("iap_buy_action_uri");
        INDEX_XUN_SEARCH_ACTION_URI = table.getColumnIndex("xun_search_action_uri");
        INDEX_QQ_LOGIN_ACTION_URI = table.getColumnIndex("qq_login_action_uri");
        INDEX_WIN_VIP_ACTION_URI = table.getColumnIndex("win_vip_action_uri");
        INDEX_GET_VIP_AWARD_ACTION_URI = table.getColumnIndex("get_vip_award_action_uri");
        INDEX_GET_IOS_TOKEN_ACTION_URI = table.getColumnIndex("get_ios_token_action_uri");
        INDEX_BASE_URI = table.getColumnIndex("base_uri");
        INDEX_ACCOUNT_LOGIN_COMMON_URI = table.getColumnIndex("account_login_common_uri");
        INDEX_ACCOUNT_LOGIN_EXTEND_URI = table.getColumnIndex("account_login_extend_uri");
        INDEX_ACCOUNT_PASSWORD_FIND_URI = table.getColumnIndex("account_password_find_uri");
        INDEX_ACCOUNT_REGISTER_PHONE_URI = table.getColumnIndex("account_register_phone_uri");
        INDEX_ACCOUNT_REGISTER_EMAIL_URI = table.getColumnIndex("account_register_email_uri");
        INDEX_ACCOUNT_VERIFY_SMS_CODE_URI = table.getColumnIndex("account_verify_sms_code_uri");
        INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI = table.getColumnIndex("account_verify_email_code_uri");
        INDEX_CATEGORY_LIST_URI = table.getColumnIndex("category_list_uri");
        INDEX_CATEGORY_GROUP_URI = table.getColumnIndex("category_group_uri");
        INDEX_ACTIVITY_BANNBER_URI = table.getColumnIndex("activity_bannber_uri");
        INDEX_KNOWLEDGE_LIST_URI = table.getColumnIndex("knowledge_list_uri");
        INDEX_KNOWLEDGE_DETAIL_URI = table.getColumnIndex("knowledge_detail_uri");
        INDEX_COURSE_LIST_URI = table.getColumnIndex("course_list_uri");
        INDEX_QUALITY_ZHIYE_URI = table.getColumnIndex("quality_zhiye_uri");
        INDEX_COMMON_UPGRADE_URI = table.getColumnIndex("common_upgrade_uri");
        // Case-sensitive lookup, so a column named getcommon_upgrade_uri would not satisfy this
        // name.
        INDEX_GETCOMMON_UPGRADE_URI = table.getColumnIndex("getCommon_upgrade_uri");
        INDEX_USER_SET_CUSTOM_INFO_URI = table.getColumnIndex("user_set_custom_info_uri");
        INDEX_COMMENTS_DELETE_URI = table.getColumnIndex("comments_delete_uri");
        INDEX_COMMENTS_LIKE_URI = table.getColumnIndex("comments_like_uri");
        INDEX_COMMENTS_SHOW_URI = table.getColumnIndex("comments_show_uri");
        INDEX_COMMENTS_REPLY_URL = table.getColumnIndex("comments_reply_url");
        INDEX_COMMENTS_CREATE_URI = table.getColumnIndex("comments_create_uri");
        INDEX_RELATION_TOTAL_NUM_URI = table.getColumnIndex("relation_total_num_uri");
        INDEX_RELATION_LIST_URI = table.getColumnIndex("relation_list_uri");
        INDEX_RELATION_FOLLOW_URI = table.getColumnIndex("relation_follow_uri");
        INDEX_HOME_SET_PROFILE_URI = table.getColumnIndex("home_set_profile_uri");
        INDEX_HOME_GET_PROFILE_URI = table.getColumnIndex("home_get_profile_uri");
        INDEX_USER_RECOMMEND_URI = table.getColumnIndex("user_recommend_uri");
        INDEX_SEARCH_USER_URI = table.getColumnIndex("search_user_uri");
        INDEX_FEED_USER_LIKE_LIST_URI = table.getColumnIndex("feed_user_like_list_uri");
        INDEX_FEED_COMMENT_LIST_URI = table.getColumnIndex("feed_comment_list_uri");
        INDEX_FEED_DELETE_URI = table.getColumnIndex("feed_delete_uri");
        INDEX_FEED_LIKE_LIST_URI = table.getColumnIndex("feed_like_list_uri");
        INDEX_FEED_LIKE_URI = table.getColumnIndex("feed_like_uri");
        INDEX_FEED_TIMELINE_URI = table.getColumnIndex("feed_timeline_uri");
        INDEX_FEED_MY_URI = table.getColumnIndex("feed_my_uri");
        INDEX_FEED_LIST_URI = table.getColumnIndex("feed_list_uri");
        INDEX_PAYMENT_WECHAT_PAY_CALL_URI = table.getColumnIndex("payment_wechat_pay_call_uri");
        INDEX_COMMON_FAQ_URI = table.getColumnIndex("common_faq_uri");
        INDEX_COURSE_DETAIL_URI = table.getColumnIndex("course_detail_uri");
        INDEX_COURSE_TOP_URI = table.getColumnIndex("course_top_uri");
        INDEX_COURSE_HISTORY_LIST_URI = table.getColumnIndex("course_history_list_uri");
        INDEX_COURSE_FAVORITE_LIST_URI = table.getColumnIndex("course_favorite_list_uri");
        INDEX_COMMON_HELP_URI = table.getColumnIndex("common_help_uri");
        INDEX_SEARCH_COURSE_URI = table.getColumnIndex("search_course_uri");
        INDEX_USER_INFO_URI = table.getColumnIndex("user_info_uri");
        INDEX_VIDEO_PLAY_URI = table.getColumnIndex("video_play_uri");
        INDEX_VIDEO_DOWNLOAD_URI = table.getColumnIndex("video_download_uri");
        INDEX_VIDEO_LOG_URI = table.getColumnIndex("video_log_uri");
        INDEX_COURSE_FAVORITE_DO_URI = table.getColumnIndex("course_favorite_do_uri");
        INDEX_COURSE_FAVORITE_BATCH_URI = table.getColumnIndex("course_favorite_batch_uri");
        INDEX_ACTIVITY_SHARE_THIRD_URI = table.getColumnIndex("activity_share_third_uri");
        INDEX_PAYMENT_CREATE_ORDER_URI = table.getColumnIndex("payment_create_order_uri");
        INDEX_PAYMENT_ANDROID_PAY_CALL_URI = table.getColumnIndex("payment_android_pay_call_uri");
        INDEX_PAYMENT_PRIVILEGE_LIST_URI = table.getColumnIndex("payment_privilege_list_uri");
        INDEX_PAYMENT_VIP_LIST_URI = table.getColumnIndex("payment_vip_list_uri");
        INDEX_ACTIVITY_AWARD_LIST_URI = table.getColumnIndex("activity_award_list_uri");
        INDEX_ACTIVITY_AWARD_GET_URI = table.getColumnIndex("activity_award_get_uri");
        INDEX_FCODE_AWARD_LIST_URI = table.getColumnIndex("fcode_award_list_uri");
        INDEX_FCODE_AWARD_GET_URI = table.getColumnIndex("fcode_award_get_uri");
        INDEX_AUTH_MOBILE_URI = table.getColumnIndex("auth_mobile_uri");
        INDEX_AUTH_EMAIL_URI = table.getColumnIndex("auth_email_uri");
        INDEX_USER_GROUP_URI = table.getColumnIndex("user_group_uri");
        INDEX_USER_MY_COURSE_URI = table.getColumnIndex("user_my_course_uri");
        INDEX_COURSE_MY_URI = table.getColumnIndex("course_my_uri");
        INDEX_USER_SET_LIKE_COURSE_URI = table.getColumnIndex("user_set_like_course_uri");
        INDEX_USER_SET_CUSTOM_SWITCH_URI = table.getColumnIndex("user_set_custom_switch_uri");
        INDEX_USER_GET_CUSTOM_INFO_URI = table.getColumnIndex("user_get_custom_info_uri");
        INDEX_MSG_LIST_URI = table.getColumnIndex("msg_list_uri");
        INDEX_MSG_READ_URI = table.getColumnIndex("msg_read_uri");
        INDEX_MSG_UNREAD_URI = table.getColumnIndex("msg_unread_uri");
        INDEX_COMET_SERVER_URI = table.getColumnIndex("comet_server_uri");
        INDEX_ACTIVITY_JOB_URI = table.getColumnIndex("activity_job_uri");
        INDEX_USER_FEED_URI = table.getColumnIndex("user_feed_uri");
        INDEX_SERIES_HOME_URI = table.getColumnIndex("series_home_uri");
        INDEX_PROFESSION_HOME_URI = table.getColumnIndex("profession_home_uri");
        INDEX_SERIES_FAVORITE_URI = table.getColumnIndex("series_favorite_uri");
        INDEX_MSG_DELETE_URI = table.getColumnIndex("msg_delete_uri");
        INDEX_SERIES_DETAIL_URI = table.getColumnIndex("series_detail_uri");
        INDEX_PROFESSION_DETAIL_URI = table.getColumnIndex("profession_detail_uri");
        INDEX_USER_GET_WS_AUTH = table.getColumnIndex("user_get_ws_auth");
        INDEX_ACTIVITY_VIP_DRAW_URI = table.getColumnIndex("activity_vip_draw_uri");
        INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI = table.getColumnIndex("account_login_no_register_uri");
        INDEX_COMMON_REPORT_INFO_URI = table.getColumnIndex("common_report_info_uri");
        INDEX_COMMON_QUEUE_PUT_URI = table.getColumnIndex("common_queue_put_uri");
        INDEX_QUALITY_LIST_URI = table.getColumnIndex("quality_list_uri");
        INDEX_QUALITY_DETAIL_URI = table.getColumnIndex("quality_detail_uri");
        INDEX_QUALITY_ENROLL_URI = table.getColumnIndex("quality_enroll_uri");
        INDEX_QUALITY_GOOD_INFO_URI = table.getColumnIndex("quality_good_info_uri");
        INDEX_QUALITY_MY_URI = table.getColumnIndex("quality_my_uri");
        INDEX_QUALITY_MY_ORDER_URI = table.getColumnIndex("quality_my_order_uri");
        INDEX_QUALITY_ORDER_DETAIL_URI = table.getColumnIndex("quality_order_detail_uri");
        INDEX_QUALITY_STAT_URI = table.getColumnIndex("quality_stat_uri");
        // Last index assignment. From here on the accessors can read this table, although the type
        // checks below can still throw.
        INDEX_EXPIRES = table.getColumnIndex("expires");

        // The index fields and columnIndices are already set at this point, so they hold this
        // table's positions even if a type check below throws. Each field is tested for presence
        // in columnTypes and then for its type.
        if (!columnTypes.containsKey("slider_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'slider_uri'");
        }
        // A column with the right name but the wrong type fails here, for example slider_uri
        // stored as INTEGER. The message quotes the Java type the column must back, which is
        // 'String' for every STRING column.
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
        if (!columnTypes.containsKey("get_privilege_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_privilege_uri'");
        }
        if (columnTypes.get("get_privilege_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_privilege_uri'");
        }
        if (!columnTypes.containsKey("get_activity_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_activity_uri'");
        }
        if (columnTypes.get("get_activity_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_activity_uri'");
        }
        if (!columnTypes.containsKey("get_activity_award_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_activity_award_uri'");
        }
        if (columnTypes.get("get_activity_award_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_activity_award_uri'");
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
        if (!columnTypes.containsKey("course_history_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_history_uri'");
        }
        if (columnTypes.get("course_history_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_history_uri'");
        }
        if (!columnTypes.containsKey("get_share_content_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_share_content_uri'");
        }
        if (columnTypes.get("get_share_content_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_share_content_uri'");
        }
        if (!columnTypes.containsKey("path_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'path_list_uri'");
        }
        if (columnTypes.get("path_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'path_list_uri'");
        }
        if (!columnTypes.containsKey("get_banner_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_banner_uri'");
        }
        if (columnTypes.get("get_banner_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_banner_uri'");
        }
        if (!columnTypes.containsKey("buy2_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buy2_action_uri'");
        }
        if (columnTypes.get("buy2_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'buy2_action_uri'");
        }
        if (!columnTypes.containsKey("iap_buy_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iap_buy_action_uri'");
        }
        if (columnTypes.get("iap_buy_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iap_buy_action_uri'");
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
        if (!columnTypes.containsKey("win_vip_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'win_vip_action_uri'");
        }
        if (columnTypes.get("win_vip_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'win_vip_action_uri'");
        }
        if (!columnTypes.containsKey("get_vip_award_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_vip_award_action_uri'");
        }
        if (columnTypes.get("get_vip_award_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_vip_award_action_uri'");
        }
        if (!columnTypes.containsKey("get_ios_token_action_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'get_ios_token_action_uri'");
        }
        if (columnTypes.get("get_ios_token_action_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'get_ios_token_action_uri'");
        }
        // base_uri is checked like every other string column: present in columnTypes, and STRING.
        if (!columnTypes.containsKey("base_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'base_uri'");
        }
        if (columnTypes.get("base_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'base_uri'");
        }
        if (!columnTypes.containsKey("account_login_common_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_login_common_uri'");
        }
        if (columnTypes.get("account_login_common_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_login_common_uri'");
        }
        if (!columnTypes.containsKey("account_login_extend_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_login_extend_uri'");
        }
        if (columnTypes.get("account_login_extend_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_login_extend_uri'");
        }
        if (!columnTypes.containsKey("account_password_find_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_password_find_uri'");
        }
        if (columnTypes.get("account_password_find_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_password_find_uri'");
        }
        if (!columnTypes.containsKey("account_register_phone_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_register_phone_uri'");
        }
        if (columnTypes.get("account_register_phone_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_register_phone_uri'");
        }
        if (!columnTypes.containsKey("account_register_email_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_register_email_uri'");
        }
        if (columnTypes.get("account_register_email_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_register_email_uri'");
        }
        if (!columnTypes.containsKey("account_verify_sms_code_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_verify_sms_code_uri'");
        }
        if (columnTypes.get("account_verify_sms_code_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_verify_sms_code_uri'");
        }
        if (!columnTypes.containsKey("account_verify_email_code_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_verify_email_code_uri'");
        }
        if (columnTypes.get("account_verify_email_code_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_verify_email_code_uri'");
        }
        if (!columnTypes.containsKey("category_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'category_list_uri'");
        }
        if (columnTypes.get("category_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'category_list_uri'");
        }
        if (!columnTypes.containsKey("category_group_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'category_group_uri'");
        }
        if (columnTypes.get("category_group_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'category_group_uri'");
        }
        if (!columnTypes.containsKey("activity_bannber_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_bannber_uri'");
        }
        if (columnTypes.get("activity_bannber_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_bannber_uri'");
        }
        if (!columnTypes.containsKey("knowledge_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'knowledge_list_uri'");
        }
        if (columnTypes.get("knowledge_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'knowledge_list_uri'");
        }
        if (!columnTypes.containsKey("knowledge_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'knowledge_detail_uri'");
        }
        if (columnTypes.get("knowledge_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'knowledge_detail_uri'");
        }
        if (!columnTypes.containsKey("course_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_list_uri'");
        }
        if (columnTypes.get("course_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_list_uri'");
        }
        if (!columnTypes.containsKey("quality_zhiye_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_zhiye_uri'");
        }
        if (columnTypes.get("quality_zhiye_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_zhiye_uri'");
        }
        if (!columnTypes.containsKey("common_upgrade_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'common_upgrade_uri'");
        }
        if (columnTypes.get("common_upgrade_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'common_upgrade_uri'");
        }
        // This check uses the exact mixed-case name, matching the key stored in columnTypes from
        // getColumnName.
        if (!columnTypes.containsKey("getCommon_upgrade_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'getCommon_upgrade_uri'");
        }
        if (columnTypes.get("getCommon_upgrade_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'getCommon_upgrade_uri'");
        }
        if (!columnTypes.containsKey("user_set_custom_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_set_custom_info_uri'");
        }
        if (columnTypes.get("user_set_custom_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_set_custom_info_uri'");
        }
        if (!columnTypes.containsKey("comments_delete_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments_delete_uri'");
        }
        if (columnTypes.get("comments_delete_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comments_delete_uri'");
        }
        if (!columnTypes.containsKey("comments_like_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments_like_uri'");
        }
        if (columnTypes.get("comments_like_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comments_like_uri'");
        }
        if (!columnTypes.containsKey("comments_show_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments_show_uri'");
        }
        if (columnTypes.get("comments_show_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comments_show_uri'");
        }
        // The name checked is comments_reply_url, so a column named comments_reply_uri would fail
        // the presence test.
        if (!columnTypes.containsKey("comments_reply_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments_reply_url'");
        }
        if (columnTypes.get("comments_reply_url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comments_reply_url'");
        }
        if (!columnTypes.containsKey("comments_create_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments_create_uri'");
        }
        if (columnTypes.get("comments_create_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comments_create_uri'");
        }
        if (!columnTypes.containsKey("relation_total_num_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_total_num_uri'");
        }
        if (columnTypes.get("relation_total_num_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'relation_total_num_uri'");
        }
        if (!columnTypes.containsKey("relation_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_list_uri'");
        }
        if (columnTypes.get("relation_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'relation_list_uri'");
        }
        if (!columnTypes.containsKey("relation_follow_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_follow_uri'");
        }
        if (columnTypes.get("relation_follow_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'relation_follow_uri'");
        }
        if (!columnTypes.containsKey("home_set_profile_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'home_set_profile_uri'");
        }
        if (columnTypes.get("home_set_profile_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'home_set_profile_uri'");
        }
        if (!columnTypes.containsKey("home_get_profile_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'home_get_profile_uri'");
        }
        if (columnTypes.get("home_get_profile_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'home_get_profile_uri'");
        }
        if (!columnTypes.containsKey("user_recommend_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_recommend_uri'");
        }
        if (columnTypes.get("user_recommend_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_recommend_uri'");
        }
        if (!columnTypes.containsKey("search_user_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'search_user_uri'");
        }
        if (columnTypes.get("search_user_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'search_user_uri'");
        }
        if (!columnTypes.containsKey("feed_user_like_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_user_like_list_uri'");
        }
        if (columnTypes.get("feed_user_like_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_user_like_list_uri'");
        }
        if (!columnTypes.containsKey("feed_comment_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_comment_list_uri'");
        }
        if (columnTypes.get("feed_comment_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_comment_list_uri'");
        }
        if (!columnTypes.containsKey("feed_delete_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_delete_uri'");
        }
        if (columnTypes.get("feed_delete_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_delete_uri'");
        }
        if (!columnTypes.containsKey("feed_like_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_like_list_uri'");
        }
        if (columnTypes.get("feed_like_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_like_list_uri'");
        }
        if (!columnTypes.containsKey("feed_like_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_like_uri'");
        }
        if (columnTypes.get("feed_like_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_like_uri'");
        }
        if (!columnTypes.containsKey("feed_timeline_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_timeline_uri'");
        }
        if (columnTypes.get("feed_timeline_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_timeline_uri'");
        }
        if (!columnTypes.containsKey("feed_my_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_my_uri'");
        }
        if (columnTypes.get("feed_my_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_my_uri'");
        }
        if (!columnTypes.containsKey("feed_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feed_list_uri'");
        }
        if (columnTypes.get("feed_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feed_list_uri'");
        }
        if (!columnTypes.containsKey("payment_wechat_pay_call_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payment_wechat_pay_call_uri'");
        }
        if (columnTypes.get("payment_wechat_pay_call_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payment_wechat_pay_call_uri'");
        }
        if (!columnTypes.containsKey("common_faq_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'common_faq_uri'");
        }
        if (columnTypes.get("common_faq_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'common_faq_uri'");
        }
        if (!columnTypes.containsKey("course_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_detail_uri'");
        }
        if (columnTypes.get("course_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_detail_uri'");
        }
        if (!columnTypes.containsKey("course_top_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_top_uri'");
        }
        if (columnTypes.get("course_top_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_top_uri'");
        }
        if (!columnTypes.containsKey("course_history_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_history_list_uri'");
        }
        if (columnTypes.get("course_history_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_history_list_uri'");
        }
        if (!columnTypes.containsKey("course_favorite_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_favorite_list_uri'");
        }
        if (columnTypes.get("course_favorite_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_favorite_list_uri'");
        }
        if (!columnTypes.containsKey("common_help_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'common_help_uri'");
        }
        if (columnTypes.get("common_help_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'common_help_uri'");
        }
        if (!columnTypes.containsKey("search_course_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'search_course_uri'");
        }
        if (columnTypes.get("search_course_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'search_course_uri'");
        }
        if (!columnTypes.containsKey("user_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_info_uri'");
        }
        if (columnTypes.get("user_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_info_uri'");
        }
        if (!columnTypes.containsKey("video_play_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'video_play_uri'");
        }
        if (columnTypes.get("video_play_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'video_play_uri'");
        }
        if (!columnTypes.containsKey("video_download_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'video_download_uri'");
        }
        if (columnTypes.get("video_download_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'video_download_uri'");
        }
        if (!columnTypes.containsKey("video_log_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'video_log_uri'");
        }
        if (columnTypes.get("video_log_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'video_log_uri'");
        }
        if (!columnTypes.containsKey("course_favorite_do_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_favorite_do_uri'");
        }
        if (columnTypes.get("course_favorite_do_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_favorite_do_uri'");
        }
        if (!columnTypes.containsKey("course_favorite_batch_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_favorite_batch_uri'");
        }
        if (columnTypes.get("course_favorite_batch_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_favorite_batch_uri'");
        }
        if (!columnTypes.containsKey("activity_share_third_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_share_third_uri'");
        }
        if (columnTypes.get("activity_share_third_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_share_third_uri'");
        }
        if (!columnTypes.containsKey("payment_create_order_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payment_create_order_uri'");
        }
        if (columnTypes.get("payment_create_order_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payment_create_order_uri'");
        }
        if (!columnTypes.containsKey("payment_android_pay_call_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payment_android_pay_call_uri'");
        }
        if (columnTypes.get("payment_android_pay_call_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payment_android_pay_call_uri'");
        }
        if (!columnTypes.containsKey("payment_privilege_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payment_privilege_list_uri'");
        }
        if (columnTypes.get("payment_privilege_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payment_privilege_list_uri'");
        }
        if (!columnTypes.containsKey("payment_vip_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payment_vip_list_uri'");
        }
        if (columnTypes.get("payment_vip_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payment_vip_list_uri'");
        }
        if (!columnTypes.containsKey("activity_award_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_award_list_uri'");
        }
        if (columnTypes.get("activity_award_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_award_list_uri'");
        }
        if (!columnTypes.containsKey("activity_award_get_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_award_get_uri'");
        }
        if (columnTypes.get("activity_award_get_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_award_get_uri'");
        }
        if (!columnTypes.containsKey("fcode_award_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fcode_award_list_uri'");
        }
        if (columnTypes.get("fcode_award_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fcode_award_list_uri'");
        }
        if (!columnTypes.containsKey("fcode_award_get_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fcode_award_get_uri'");
        }
        if (columnTypes.get("fcode_award_get_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fcode_award_get_uri'");
        }
        if (!columnTypes.containsKey("auth_mobile_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_mobile_uri'");
        }
        if (columnTypes.get("auth_mobile_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'auth_mobile_uri'");
        }
        if (!columnTypes.containsKey("auth_email_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_email_uri'");
        }
        if (columnTypes.get("auth_email_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'auth_email_uri'");
        }
        if (!columnTypes.containsKey("user_group_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_group_uri'");
        }
        if (columnTypes.get("user_group_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_group_uri'");
        }
        if (!columnTypes.containsKey("user_my_course_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_my_course_uri'");
        }
        if (columnTypes.get("user_my_course_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_my_course_uri'");
        }
        if (!columnTypes.containsKey("course_my_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'course_my_uri'");
        }
        if (columnTypes.get("course_my_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'course_my_uri'");
        }
        if (!columnTypes.containsKey("user_set_like_course_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_set_like_course_uri'");
        }
        if (columnTypes.get("user_set_like_course_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_set_like_course_uri'");
        }
        if (!columnTypes.containsKey("user_set_custom_switch_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_set_custom_switch_uri'");
        }
        if (columnTypes.get("user_set_custom_switch_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_set_custom_switch_uri'");
        }
        if (!columnTypes.containsKey("user_get_custom_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_get_custom_info_uri'");
        }
        if (columnTypes.get("user_get_custom_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_get_custom_info_uri'");
        }
        if (!columnTypes.containsKey("msg_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg_list_uri'");
        }
        if (columnTypes.get("msg_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg_list_uri'");
        }
        if (!columnTypes.containsKey("msg_read_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg_read_uri'");
        }
        if (columnTypes.get("msg_read_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg_read_uri'");
        }
        if (!columnTypes.containsKey("msg_unread_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg_unread_uri'");
        }
        if (columnTypes.get("msg_unread_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg_unread_uri'");
        }
        if (!columnTypes.containsKey("comet_server_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comet_server_uri'");
        }
        if (columnTypes.get("comet_server_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'comet_server_uri'");
        }
        if (!columnTypes.containsKey("activity_job_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_job_uri'");
        }
        if (columnTypes.get("activity_job_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_job_uri'");
        }
        if (!columnTypes.containsKey("user_feed_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_feed_uri'");
        }
        if (columnTypes.get("user_feed_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_feed_uri'");
        }
        if (!columnTypes.containsKey("series_home_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_home_uri'");
        }
        if (columnTypes.get("series_home_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_home_uri'");
        }
        if (!columnTypes.containsKey("profession_home_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profession_home_uri'");
        }
        if (columnTypes.get("profession_home_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profession_home_uri'");
        }
        if (!columnTypes.containsKey("series_favorite_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_favorite_uri'");
        }
        if (columnTypes.get("series_favorite_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_favorite_uri'");
        }
        if (!columnTypes.containsKey("msg_delete_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg_delete_uri'");
        }
        if (columnTypes.get("msg_delete_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg_delete_uri'");
        }
        if (!columnTypes.containsKey("series_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_detail_uri'");
        }
        if (columnTypes.get("series_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_detail_uri'");
        }
        if (!columnTypes.containsKey("profession_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profession_detail_uri'");
        }
        if (columnTypes.get("profession_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profession_detail_uri'");
        }
        // Checked under its own name, user_get_ws_auth, without any _uri suffix.
        if (!columnTypes.containsKey("user_get_ws_auth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user_get_ws_auth'");
        }
        if (columnTypes.get("user_get_ws_auth") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'user_get_ws_auth'");
        }
        if (!columnTypes.containsKey("activity_vip_draw_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activity_vip_draw_uri'");
        }
        if (columnTypes.get("activity_vip_draw_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'activity_vip_draw_uri'");
        }
        if (!columnTypes.containsKey("account_login_no_register_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account_login_no_register_uri'");
        }
        if (columnTypes.get("account_login_no_register_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'account_login_no_register_uri'");
        }
        if (!columnTypes.containsKey("common_report_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'common_report_info_uri'");
        }
        if (columnTypes.get("common_report_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'common_report_info_uri'");
        }
        if (!columnTypes.containsKey("common_queue_put_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'common_queue_put_uri'");
        }
        if (columnTypes.get("common_queue_put_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'common_queue_put_uri'");
        }
        if (!columnTypes.containsKey("quality_list_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_list_uri'");
        }
        if (columnTypes.get("quality_list_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_list_uri'");
        }
        if (!columnTypes.containsKey("quality_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_detail_uri'");
        }
        if (columnTypes.get("quality_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_detail_uri'");
        }
        if (!columnTypes.containsKey("quality_enroll_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_enroll_uri'");
        }
        if (columnTypes.get("quality_enroll_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_enroll_uri'");
        }
        if (!columnTypes.containsKey("quality_good_info_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_good_info_uri'");
        }
        if (columnTypes.get("quality_good_info_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_good_info_uri'");
        }
        if (!columnTypes.containsKey("quality_my_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_my_uri'");
        }
        if (columnTypes.get("quality_my_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_my_uri'");
        }
        if (!columnTypes.containsKey("quality_my_order_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_my_order_uri'");
        }
        if (columnTypes.get("quality_my_order_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_my_order_uri'");
        }
        if (!columnTypes.containsKey("quality_order_detail_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_order_detail_uri'");
        }
        if (columnTypes.get("quality_order_detail_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_order_detail_uri'");
        }
        if (!columnTypes.containsKey("quality_stat_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quality_stat_uri'");
        }
        if (columnTypes.get("quality_stat_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quality_stat_uri'");
        }
        // expires is the last check and the only one expecting INTEGER.
        if (!columnTypes.containsKey("expires")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'expires'");
        }
        // A STRING or other non-INTEGER expires column throws here, with a message naming 'long',
        // the Java type its accessors use.
        if (columnTypes.get("expires") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'expires'");
        }
    }

    /*
     * Realm proxy for UrlDataV3: table name and field metadata accessors, plus a factory
     * method that fills a new UrlDataV3 from a JSON object.
     */



    public static String getTableName() {
        // The same literal that initTable and validateTable use. All three must agree, or they
        // would refer to different tables.
        return "class_UrlDataV3";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list itself, so every caller sees the same 122 names in
        // column order.
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        // Returns the live map built by validateTable. It is null until that method has run, and a
        // later validateTable call replaces it.
        return columnIndices;
    }

    // Keys that are missing or null in the JSON leave the new object's defaults untouched.
    public static UrlDataV3 createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The managed object exists before any key is read. If a JSONException is thrown part way
        // through, the new row keeps only the fields set so far.
        UrlDataV3 obj = realm.createObject(UrlDataV3.class);
        // Keys are matched by exact, case-sensitive name, and each key is handled independently of
        // the others, so the order of keys in the JSON does not matter.
        if (!json.isNull("slider_uri")) {
                // getString is called only after the isNull test has passed for this key.
                obj.setSlider_uri(json.getString("slider_uri"));
        }
        if (!json.isNull("main_uri")) {
                obj.setMain_uri(json.getString("main_uri"));
        }
        if (!json.isNull("search_uri")) {
                obj.setSearch_uri(json.getString("search_uri"));
        }
        if (!json.isNull("login_uri")) {
                obj.setLogin_uri(json.getString("login_uri"));
        }
        if (!json.isNull("reg_uri")) {
                obj.setReg_uri(json.getString("reg_uri"));
        }
        if (!json.isNull("about_uri")) {
                obj.setAbout_uri(json.getString("about_uri"));
        }
        if (!json.isNull("buy_info_uri")) {
                obj.setBuy_info_uri(json.getString("buy_info_uri"));
        }
        if (!json.isNull("buy_action_uri")) {
                obj.setBuy_action_uri(json.getString("buy_action_uri"));
        }
        if (!json.isNull("pay_ret_uri")) {
                obj.setPay_ret_uri(json.getString("pay_ret_uri"));
        }
        if (!json.isNull("copyright_uri")) {
                obj.setCopyright_uri(json.getString("copyright_uri"));
        }
        if (!json.isNull("getclass_uri")) {
                obj.setGetclass_uri(json.getString("getclass_uri"));
        }
        if (!json.isNull("get_privilege_uri")) {
                obj.setGet_privilege_uri(json.getString("get_privilege_uri"));
        }
        if (!json.isNull("get_activity_uri")) {
                obj.setGet_activity_uri(json.getString("get_activity_uri"));
        }
        if (!json.isNull("get_activity_award_uri")) {
                obj.setGet_activity_award_uri(json.getString("get_activity_award_uri"));
        }
        if (!json.isNull("do_course_uri")) {
                obj.setDo_course_uri(json.getString("do_course_uri"));
        }
        if (!json.isNull("favorite_course_uri")) {
                obj.setFavorite_course_uri(json.getString("favorite_course_uri"));
        }
        if (!json.isNull("course_history_uri")) {
                obj.setCourse_history_uri(json.getString("course_history_uri"));
        }
        if (!json.isNull("get_share_content_uri")) {
                obj.setGet_share_content_uri(json.getString("get_share_content_uri"));
        }
        if (!json.isNull("path_list_uri")) {
                obj.setPath_list_uri(json.getString("path_list_uri"));
        }
        if (!json.isNull("get_banner_uri")) {
                obj.setGet_banner_uri(json.getString("get_banner_uri"));
        }
        if (!json.isNull("buy2_action_uri")) {
                obj.setBuy2_action_uri(json.getString("buy2_action_uri"));
        }
        if (!json.isNull("iap_buy_action_uri")) {
                obj.setIap_buy_action_uri(json.getString("iap_buy_action_uri"));
        }
        if (!json.isNull("xun_search_action_uri")) {
                obj.setXun_search_action_uri(json.getString("xun_search_action_uri"));
        }
        if (!json.isNull("qq_login_action_uri")) {
                obj.setQq_login_action_uri(json.getString("qq_login_action_uri"));
        }
        if (!json.isNull("win_vip_action_uri")) {
                obj.setWin_vip_action_uri(json.getString("win_vip_action_uri"));
        }
        if (!json.isNull("get_vip_award_action_uri")) {
                obj.setGet_vip_award_action_uri(json.getString("get_vip_award_action_uri"));
        }
        if (!json.isNull("get_ios_token_action_uri")) {
                obj.setGet_ios_token_action_uri(json.getString("get_ios_token_action_uri"));
        }
        // base_uri follows the same rule as the other string keys. An absent base_uri leaves that
        // column as createObject created it.
        if (!json.isNull("base_uri")) {
                obj.setBase_uri(json.getString("base_uri"));
        }
        if (!json.isNull("account_login_common_uri")) {
                obj.setAccount_login_common_uri(json.getString("account_login_common_uri"));
        }
        if (!json.isNull("account_login_extend_uri")) {
                obj.setAccount_login_extend_uri(json.getString("account_login_extend_uri"));
        }
        if (!json.isNull("account_password_find_uri")) {
                obj.setAccount_password_find_uri(json.getString("account_password_find_uri"));
        }
        if (!json.isNull("account_register_phone_uri")) {
                obj.setAccount_register_phone_uri(json.getString("account_register_phone_uri"));
        }
        if (!json.isNull("account_register_email_uri")) {
                obj.setAccount_register_email_uri(json.getString("account_register_email_uri"));
        }
        if (!json.isNull("account_verify_sms_code_uri")) {
                obj.setAccount_verify_sms_code_uri(json.getString("account_verify_sms_code_uri"));
        }
        if (!json.isNull("account_verify_email_code_uri")) {
                obj.setAccount_verify_email_code_uri(json.getString("account_verify_email_code_uri"));
        }
        if (!json.isNull("category_list_uri")) {
                obj.setCategory_list_uri(json.getString("category_list_uri"));
        }
        if (!json.isNull("category_group_uri")) {
                obj.setCategory_group_uri(json.getString("category_group_uri"));
        }
        if (!json.isNull("activity_bannber_uri")) {
                obj.setActivity_bannber_uri(json.getString("activity_bannber_uri"));
        }
        if (!json.isNull("knowledge_list_uri")) {
                obj.setKnowledge_list_uri(json.getString("knowledge_list_uri"));
        }
        if (!json.isNull("knowledge_detail_uri")) {
                obj.setKnowledge_detail_uri(json.getString("knowledge_detail_uri"));
        }
        if (!json.isNull("course_list_uri")) {
                obj.setCourse_list_uri(json.getString("course_list_uri"));
        }
        if (!json.isNull("quality_zhiye_uri")) {
                obj.setQuality_zhiye_uri(json.getString("quality_zhiye_uri"));
        }
        if (!json.isNull("common_upgrade_uri")) {
                obj.setCommon_upgrade_uri(json.getString("common_upgrade_uri"));
        }
        // getCommon_upgrade_uri is looked up separately from common_upgrade_uri, so JSON holding
        // only one of them fills only one column.
        if (!json.isNull("getCommon_upgrade_uri")) {
                obj.setGetCommon_upgrade_uri(json.getString("getCommon_upgrade_uri"));
        }
        if (!json.isNull("user_set_custom_info_uri")) {
                obj.setUser_set_custom_info_uri(json.getString("user_set_custom_info_uri"));
        }
        if (!json.isNull("comments_delete_uri")) {
                obj.setComments_delete_uri(json.getString("comments_delete_uri"));
        }
        if (!json.isNull("comments_like_uri")) {
                obj.setComments_like_uri(json.getString("comments_like_uri"));
        }
        if (!json.isNull("comments_show_uri")) {
                obj.setComments_show_uri(json.getString("comments_show_uri"));
        }
        // The JSON key is comments_reply_url, spelled with _url, matching the column.
        if (!json.isNull("comments_reply_url")) {
                obj.setComments_reply_url(json.getString("comments_reply_url"));
        }
        if (!json.isNull("comments_create_uri")) {
                obj.setComments_create_uri(json.getString("comments_create_uri"));
        }
        if (!json.isNull("relation_total_num_uri")) {
                obj.setRelation_total_num_uri(json.getString("relation_total_num_uri"));
        }
        if (!json.isNull("relation_list_uri")) {
                obj.setRelation_list_uri(json.getString("relation_list_uri"));
        }
        if (!json.isNull("relation_follow_uri")) {
                obj.setRelation_follow_uri(json.getString("relation_follow_uri"));
        }
        if (!json.isNull("home_set_profile_uri")) {
                obj.setHome_set_profile_uri(json.getString("home_set_profile_uri"));
        }
        if (!json.isNull("home_get_profile_uri")) {
                obj.setHome_get_profile_uri(json.getString("home_get_profile_uri"));
        }
        if (!json.isNull("user_recommend_uri")) {
                obj.setUser_recommend_uri(json.getString("user_recommend_uri"));
        }
        if (!json.isNull("search_user_uri")) {
                obj.setSearch_user_uri(json.getString("search_user_uri"));
        }
        if (!json.isNull("feed_user_like_list_uri")) {
                obj.setFeed_user_like_list_uri(json.getString("feed_user_like_list_uri"));
        }
        if (!json.isNull("feed_comment_list_uri")) {
                obj.setFeed_comment_list_uri(json.getString("feed_comment_list_uri"));
        }
        if (!json.isNull("feed_delete_uri")) {
                obj.setFeed_delete_uri(json.getString("feed_delete_uri"));
        }
        if (!json.isNull("feed_like_list_uri")) {
                obj.setFeed_like_list_uri(json.getString("feed_like_list_uri"));
        }
        if (!json.isNull("feed_like_uri")) {
                obj.setFeed_like_uri(json.getString("feed_like_uri"));
        }
        if (!json.isNull("feed_timeline_uri")) {
                obj.setFeed_timeline_uri(json.getString("feed_timeline_uri"));
        }
        if (!json.isNull("feed_my_uri")) {
                obj.setFeed_my_uri(json.getString("feed_my_uri"));
        }
        if (!json.isNull("feed_list_uri")) {
                obj.setFeed_list_uri(json.getString("feed_list_uri"));
        }
        if (!json.isNull("payment_wechat_pay_call_uri")) {
                obj.setPayment_wechat_pay_call_uri(json.getString("payment_wechat_pay_call_uri"));
        }
        if (!json.isNull("common_faq_uri")) {
                obj.setCommon_faq_uri(json.getString("common_faq_uri"));
        }
        if (!json.isNull("course_detail_uri")) {
                obj.setCourse_detail_uri(json.getString("course_detail_uri"));
        }
        if (!json.isNull("course_top_uri")) {
                obj.setCourse_top_uri(json.getString("course_top_uri"));
        }
        if (!json.isNull("course_history_list_uri")) {
                obj.setCourse_history_list_uri(json.getString("course_history_list_uri"));
        }
        if (!json.isNull("course_favorite_list_uri")) {
                obj.setCourse_favorite_list_uri(json.getString("course_favorite_list_uri"));
        }
        if (!json.isNull("common_help_uri")) {
                obj.setCommon_help_uri(json.getString("common_help_uri"));
        }
        if (!json.isNull("search_course_uri")) {
                obj.setSearch_course_uri(json.getString("search_course_uri"));
        }
        if (!json.isNull("user_info_uri")) {
                obj.setUser_info_uri(json.getString("user_info_uri"));
        }
        if (!json.isNull("video_play_uri")) {
                obj.setVideo_play_uri(json.getString("video_play_uri"));
        }
        if (!json.isNull("video_download_uri")) {
                obj.setVideo_download_uri(json.getString("video_download_uri"));
        }
        if (!json.isNull("video_log_uri")) {
                obj.setVideo_log_uri(json.getString("video_log_uri"));
        }
        if (!json.isNull("course_favorite_do_uri")) {
                obj.setCourse_favorite_do_uri(json.getString("course_favorite_do_uri"));
        }
        if (!json.isNull("course_favorite_batch_uri")) {
                obj.setCourse_favorite_batch_uri(json.getString("course_favorite_batch_uri"));
        }
        if (!json.isNull("activity_share_third_uri")) {
                obj.setActivity_share_third_uri(json.getString("activity_share_third_uri"));
        }
        if (!json.isNull("payment_create_order_uri")) {
                obj.setPayment_create_order_uri(json.getString("payment_create_order_uri"));
        }
        if (!json.isNull("payment_android_pay_call_uri")) {
                obj.setPayment_android_pay_call_uri(json.getString("payment_android_pay_call_uri"));
        }
        if (!json.isNull("payment_privilege_list_uri")) {
                obj.setPayment_privilege_list_uri(json.getString("payment_privilege_list_uri"));
        }
        if (!json.isNull("payment_vip_list_uri")) {
                obj.setPayment_vip_list_uri(json.getString("payment_vip_list_uri"));
        }
        if (!json.isNull("activity_award_list_uri")) {
                obj.setActivity_award_list_uri(json.getString("activity_award_list_uri"));
        }
        if (!json.isNull("activity_award_get_uri")) {
                obj.setActivity_award_get_uri(json.getString("activity_award_get_uri"));
        }
        if (!json.isNull("fcode_award_list_uri")) {
                obj.setFcode_award_list_uri(json.getString("fcode_award_list_uri"));
        }
        if (!json.isNull("fcode_award_get_uri")) {
                obj.setFcode_award_get_uri(json.getString("fcode_award_get_uri"));
        }
        if (!json.isNull("auth_mobile_uri")) {
                obj.setAuth_mobile_uri(json.getString("auth_mobile_uri"));
        }
        if (!json.isNull("auth_email_uri")) {
                obj.setAuth_email_uri(json.getString("auth_email_uri"));
        }
        if (!json.isNull("user_group_uri")) {
                obj.setUser_group_uri(json.getString("user_group_uri"));
        }
        if (!json.isNull("user_my_course_uri")) {
                obj.setUser_my_course_uri(json.getString("user_my_course_uri"));
        }
        if (!json.isNull("course_my_uri")) {
                obj.setCourse_my_uri(json.getString("course_my_uri"));
        }
        if (!json.isNull("user_set_like_course_uri")) {
                obj.setUser_set_like_course_uri(json.getString("user_set_like_course_uri"));
        }
        if (!json.isNull("user_set_custom_switch_uri")) {
                obj.setUser_set_custom_switch_uri(json.getString("user_set_custom_switch_uri"));
        }
        if (!json.isNull("user_get_custom_info_uri")) {
                obj.setUser_get_custom_info_uri(json.getString("user_get_custom_info_uri"));
        }
        if (!json.isNull("msg_list_uri")) {
                obj.setMsg_list_uri(json.getString("msg_list_uri"));
        }
        if (!json.isNull("msg_read_uri")) {
                obj.setMsg_read_uri(json.getString("msg_read_uri"));
        }
        if (!json.isNull("msg_unread_uri")) {
                obj.setMsg_unread_uri(json.getString("msg_unread_uri"));
        }
        if (!json.isNull("comet_server_uri")) {
                obj.setComet_server_uri(json.getString("comet_server_uri"));
        }
        if (!json.isNull("activity_job_uri")) {
                obj.setActivity_job_uri(json.getString("activity_job_uri"));
        }
        if (!json.isNull("user_feed_uri")) {
                obj.setUser_feed_uri(json.getString("user_feed_uri"));
        }
        if (!json.isNull("series_home_uri")) {
                obj.setSeries_home_uri(json.getString("series_home_uri"));
        }
        if (!json.isNull("profession_home_uri")) {
                obj.setProfession_home_uri(json.getString("profession_home_uri"));
        }
        if (!json.isNull("series_favorite_uri")) {
                obj.setSeries_favorite_uri(json.getString("series_favorite_uri"));
        }
        if (!json.isNull("msg_delete_uri")) {
                obj.setMsg_delete_uri(json.getString("msg_delete_uri"));
        }
        if (!json.isNull("series_detail_uri")) {
                obj.setSeries_detail_uri(json.getString("series_detail_uri"));
        }
        if (!json.isNull("profession_detail_uri")) {
                obj.setProfession_detail_uri(json.getString("profession_detail_uri"));
        }
        if (!json.isNull("user_get_ws_auth")) {
                obj.setUser_get_ws_auth(json.getString("user_get_ws_auth"));
        }
        if (!json.isNull("activity_vip_draw_uri")) {
                obj.setActivity_vip_draw_uri(json.getString("activity_vip_draw_uri"));
        }
        if (!json.isNull("account_login_no_register_uri")) {
                obj.setAccount_login_no_register_uri(json.getString("account_login_no_register_uri"));
        }
        if (!json.isNull("common_report_info_uri")) {
                obj.setCommon_report_info_uri(json.getString("common_report_info_uri"));
        }
        if (!json.isNull("common_queue_put_uri")) {
                obj.setCommon_queue_put_uri(json.getString("common_queue_put_uri"));
        }
        if (!json.isNull("quality_list_uri")) {
                obj.setQuality_list_uri(json.getString("quality_list_uri"));
        }
        if (!json.isNull("quality_detail_uri")) {
                obj.setQuality_detail_uri(json.getString("quality_detail_uri"));
        }
        if (!json.isNull("quality_enroll_uri")) {
                obj.setQuality_enroll_uri(json.getString("quality_enroll_uri"));
        }
        if (!json.isNull("quality_good_info_uri")) {
                obj.setQuality_good_info_uri(json.getString("quality_good_info_uri"));
        }
        if (!json.isNull("quality_my_uri")) {
                obj.setQuality_my_uri(json.getString("quality_my_uri"));
        }
        if (!json.isNull("quality_my_order_uri")) {
                obj.setQuality_my_order_uri(json.getString("quality_my_order_uri"));
        }
        if (!json.isNull("quality_order_detail_uri")) {
                obj.setQuality_order_detail_uri(json.getString("quality_order_detail_uri"));
        }
        if (!json.isNull("quality_stat_uri")) {
                obj.setQuality_stat_uri(json.getString("quality_stat_uri"));
        }
        // expires is read with getLong, which throws JSONException when the value cannot be read
        // as a long, for example "abc". That stops the method with the earlier fields already
        // written.
        if (!json.isNull("expires")) {
                obj.setExpires(json.getLong("expires"));
        }
        // Returns the managed object created at the start, now filled from the JSON.
        return obj;
    }

    /**
     * Builds a managed UrlDataV3 by reading one JSON object token by token from reader. It reads
     * only the object at the reader's current position and leaves the reader just after its
     * closing brace.
     */
    public static UrlDataV3 createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The row is created before the stream is consumed. An IOException, or a reader error on a
        // bad token, leaves a row with only the fields read so far.
        UrlDataV3 obj = realm.createObject(UrlDataV3.class);
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Each pass consumes one name and exactly one value, which keeps the reader aligned for
        // the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are compared one by one in FIELD_NAMES order. The key expires needs 122
            // comparisons before it matches, and an unknown key fails all 122 before being
            // skipped.
            if (name.equals("slider_uri")) {
                // A JSON null still has to be consumed. skipValue does that, and without it the
                // next nextName call would find a value instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also accepts a numeric token and returns its text, so a number 5
                    // would be stored as "5".
                    obj.setSlider_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("main_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMain_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("search_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSearch_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("login_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLogin_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("reg_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setReg_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("about_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAbout_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("buy_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setBuy_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("buy_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setBuy_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("pay_ret_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPay_ret_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("copyright_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCopyright_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("getclass_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGetclass_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_privilege_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_privilege_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_activity_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_activity_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_activity_award_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_activity_award_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("do_course_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setDo_course_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("favorite_course_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFavorite_course_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_history_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_history_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_share_content_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_share_content_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("path_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPath_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_banner_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_banner_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("buy2_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setBuy2_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("iap_buy_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIap_buy_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("xun_search_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setXun_search_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("qq_login_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQq_login_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("win_vip_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setWin_vip_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_vip_award_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_vip_award_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("get_ios_token_action_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGet_ios_token_action_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("base_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setBase_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_login_common_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_login_common_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_login_extend_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_login_extend_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_password_find_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_password_find_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_register_phone_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_register_phone_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_register_email_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_register_email_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_verify_sms_code_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_verify_sms_code_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_verify_email_code_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_verify_email_code_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("category_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCategory_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("category_group_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCategory_group_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_bannber_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_bannber_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("knowledge_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setKnowledge_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("knowledge_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setKnowledge_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_zhiye_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_zhiye_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("common_upgrade_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCommon_upgrade_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("getCommon_upgrade_uri")) {
                // The comparison is case-sensitive, so getCommon_upgrade_uri must arrive with that
                // exact capitalisation to reach its setter.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGetCommon_upgrade_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_set_custom_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_set_custom_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments_delete_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments_delete_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments_like_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments_like_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments_show_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments_show_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments_reply_url")) {
                // Only the key comments_reply_url, with the _url ending, reaches this setter.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments_reply_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments_create_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments_create_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("relation_total_num_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRelation_total_num_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("relation_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRelation_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("relation_follow_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRelation_follow_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("home_set_profile_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setHome_set_profile_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("home_get_profile_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setHome_get_profile_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_recommend_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_recommend_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("search_user_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSearch_user_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_user_like_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_user_like_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_comment_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_comment_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_delete_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_delete_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_like_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_like_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_like_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_like_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_timeline_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_timeline_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_my_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_my_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feed_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFeed_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("payment_wechat_pay_call_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPayment_wechat_pay_call_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("common_faq_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCommon_faq_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_top_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_top_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_history_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_history_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_favorite_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_favorite_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("common_help_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCommon_help_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("search_course_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSearch_course_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("video_play_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setVideo_play_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("video_download_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setVideo_download_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("video_log_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setVideo_log_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_favorite_do_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_favorite_do_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_favorite_batch_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_favorite_batch_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_share_third_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_share_third_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("payment_create_order_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPayment_create_order_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("payment_android_pay_call_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPayment_android_pay_call_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("payment_privilege_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPayment_privilege_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("payment_vip_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPayment_vip_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_award_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_award_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_award_get_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_award_get_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("fcode_award_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFcode_award_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("fcode_award_get_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFcode_award_get_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("auth_mobile_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAuth_mobile_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("auth_email_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAuth_email_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_group_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_group_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_my_course_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_my_course_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("course_my_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCourse_my_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_set_like_course_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_set_like_course_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_set_custom_switch_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_set_custom_switch_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_get_custom_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_get_custom_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("msg_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMsg_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("msg_read_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMsg_read_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("msg_unread_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMsg_unread_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comet_server_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComet_server_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_job_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_job_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_feed_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUser_feed_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("series_home_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSeries_home_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("profession_home_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setProfession_home_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("series_favorite_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSeries_favorite_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("msg_delete_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMsg_delete_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("series_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSeries_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("profession_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setProfession_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user_get_ws_auth")) {
                if (reader.peek() != JsonToken.NULL) {
                    // user_get_ws_auth is matched without any _uri suffix, exactly as the column
                    // is named.
                    obj.setUser_get_ws_auth((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("activity_vip_draw_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setActivity_vip_draw_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("account_login_no_register_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAccount_login_no_register_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("common_report_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCommon_report_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("common_queue_put_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCommon_queue_put_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_list_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_list_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_enroll_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_enroll_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_good_info_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_good_info_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_my_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_my_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_my_order_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_my_order_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_order_detail_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_order_detail_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("quality_stat_uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQuality_stat_uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("expires")) {
                // expires is the only branch that reads a number rather than a string.
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong accepts a number token or a string that parses as a long, for
                    // example "42". A fractional value such as 1.5, or a non-numeric string,
                    // throws NumberFormatException.
                    obj.setExpires((long) reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else {
                // An unrecognised name is skipped together with its whole value, including any
                // nested object or array, so extra keys do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. After this the caller's reader is positioned past this
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a UrlDataV3 that belongs to realm. An object that is already managed by a Realm at
     * the same file path is returned as is, and anything else is copied into a new row.
     */
    public static UrlDataV3 copyOrUpdate(Realm realm, UrlDataV3 object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The test compares file paths, so an object from another Realm instance opened on the
        // same file counts as already present and is not copied. An unmanaged object has a null
        // realm and goes to copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        // Every other case, whether unmanaged or from a different file, creates a new row in
        // realm.
        return copy(realm, object, update, cache);
    }

    // The static copy method creates a new Realm-managed UrlDataV3 and copies each URI string from a
    // source object into it, substituting an empty string for any null value. It uses the UrlDataV3
    // accessors, which come from the entity class, and the expires accessor.

    public static UrlDataV3 copy(Realm realm, UrlDataV3 newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // createObject adds a new row, so each call to copy grows the table by one row.
        UrlDataV3 realmObject = realm.createObject(UrlDataV3.class);
        // The pairing of source object and managed copy is recorded before any field is set, so
        // the cache holds it even if a setter throws part way through.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each string is read from the source and written to the copy, with null replaced by an
        // empty string. For example, slider_uri null and main_uri "a" become "" and "a". Every
        // string column goes through this same test, so copy writes no nulls into them.
        realmObject.setSlider_uri(newObject.getSlider_uri()!=null?newObject.getSlider_uri():"");
        realmObject.setMain_uri(newObject.getMain_uri()!=null?newObject.getMain_uri():"");
        realmObject.setSearch_uri(newObject.getSearch_uri()!=null?newObject.getSearch_uri():"");
        realmObject.setLogin_uri(newObject.getLogin_uri()!=null?newObject.getLogin_uri():"");
        realmObject.setReg_uri(newObject.getReg_uri()!=null?newObject.getReg_uri():"");
        realmObject.setAbout_uri(newObject.getAbout_uri()!=null?newObject.getAbout_uri():"");
        realmObject.setBuy_info_uri(newObject.getBuy_info_uri()!=null?newObject.getBuy_info_uri():"");
        realmObject.setBuy_action_uri(newObject.getBuy_action_uri()!=null?newObject.getBuy_action_uri():"");
        realmObject.setPay_ret_uri(newObject.getPay_ret_uri()!=null?newObject.getPay_ret_uri():"");
        realmObject.setCopyright_uri(newObject.getCopyright_uri()!=null?newObject.getCopyright_uri():"");
        realmObject.setGetclass_uri(newObject.getGetclass_uri()!=null?newObject.getGetclass_uri():"");
        realmObject.setGet_privilege_uri(newObject.getGet_privilege_uri()!=null?newObject.getGet_privilege_uri():"");
        realmObject.setGet_activity_uri(newObject.getGet_activity_uri()!=null?newObject.getGet_activity_uri():"");
        realmObject.setGet_activity_award_uri(newObject.getGet_activity_award_uri()!=null?newObject.getGet_activity_award_uri():"");
        realmObject.setDo_course_uri(newObject.getDo_course_uri()!=null?newObject.getDo_course_uri():"");
        realmObject.setFavorite_course_uri(newObject.getFavorite_course_uri()!=null?newObject.getFavorite_course_uri():"");
        realmObject.setCourse_history_uri(newObject.getCourse_history_uri()!=null?newObject.getCourse_history_uri():"");
        realmObject.setGet_share_content_uri(newObject.getGet_share_content_uri()!=null?newObject.getGet_share_content_uri():"");
        realmObject.setPath_list_uri(newObject.getPath_list_uri()!=null?newObject.getPath_list_uri():"");
        realmObject.setGet_banner_uri(newObject.getGet_banner_uri()!=null?newObject.getGet_banner_uri():"");
        realmObject.setBuy2_action_uri(newObject.getBuy2_action_uri()!=null?newObject.getBuy2_action_uri():"");
        realmObject.setIap_buy_action_uri(newObject.getIap_buy_action_uri()!=null?newObject.getIap_buy_action_uri():"");
        realmObject.setXun_search_action_uri(newObject.getXun_search_action_uri()!=null?newObject.getXun_search_action_uri():"");
        realmObject.setQq_login_action_uri(newObject.getQq_login_action_uri()!=null?newObject.getQq_login_action_uri():"");
        realmObject.setWin_vip_action_uri(newObject.getWin_vip_action_uri()!=null?newObject.getWin_vip_action_uri():"");
        realmObject.setGet_vip_award_action_uri(newObject.getGet_vip_award_action_uri()!=null?newObject.getGet_vip_award_action_uri():"");
        realmObject.setGet_ios_token_action_uri(newObject.getGet_ios_token_action_uri()!=null?newObject.getGet_ios_token_action_uri():"");
        realmObject.setBase_uri(newObject.getBase_uri()!=null?newObject.getBase_uri():"");
        realmObject.setAccount_login_common_uri(newObject.getAccount_login_common_uri()!=null?newObject.getAccount_login_common_uri():"");
        realmObject.setAccount_login_extend_uri(newObject.getAccount_login_extend_uri()!=null?newObject.getAccount_login_extend_uri():"");
        realmObject.setAccount_password_find_uri(newObject.getAccount_password_find_uri()!=null?newObject.getAccount_password_find_uri():"");
        realmObject.setAccount_register_phone_uri(newObject.getAccount_register_phone_uri()!=null?newObject.getAccount_register_phone_uri():"");
        realmObject.setAccount_register_email_uri(newObject.getAccount_register_email_uri()!=null?newObject.getAccount_register_email_uri():"");
        realmObject.setAccount_verify_sms_code_uri(newObject.getAccount_verify_sms_code_uri()!=null?newObject.getAccount_verify_sms_code_uri():"");
        realmObject.setAccount_verify_email_code_uri(newObject.getAccount_verify_email_code_uri()!=null?newObject.getAccount_verify_email_code_uri():"");
        realmObject.setCategory_list_uri(newObject.getCategory_list_uri()!=null?newObject.getCategory_list_uri():"");
        realmObject.setCategory_group_uri(newObject.getCategory_group_uri()!=null?newObject.getCategory_group_uri():"");
        realmObject.setActivity_bannber_uri(newObject.getActivity_bannber_uri()!=null?newObject.getActivity_bannber_uri():"");
        realmObject.setKnowledge_list_uri(newObject.getKnowledge_list_uri()!=null?newObject.getKnowledge_list_uri():"");
        realmObject.setKnowledge_detail_uri(newObject.getKnowledge_detail_uri()!=null?newObject.getKnowledge_detail_uri():"");
        realmObject.setCourse_list_uri(newObject.getCourse_list_uri()!=null?newObject.getCourse_list_uri():"");
        realmObject.setQuality_zhiye_uri(newObject.getQuality_zhiye_uri()!=null?newObject.getQuality_zhiye_uri():"");
        realmObject.setCommon_upgrade_uri(newObject.getCommon_upgrade_uri()!=null?newObject.getCommon_upgrade_uri():"");
        realmObject.setGetCommon_upgrade_uri(newObject.getGetCommon_upgrade_uri()!=null?newObject.getGetCommon_upgrade_uri():"");
        realmObject.setUser_set_custom_info_uri(newObject.getUser_set_custom_info_uri()!=null?newObject.getUser_set_custom_info_uri():"");
        realmObject.setComments_delete_uri(newObject.getComments_delete_uri()!=null?newObject.getComments_delete_uri():"");
        realmObject.setComments_like_uri(newObject.getComments_like_uri()!=null?newObject.getComments_like_uri():"");
        realmObject.setComments_show_uri(newObject.getComments_show_uri()!=null?newObject.getComments_show_uri():"");
        realmObject.setComments_reply_url(newObject.getComments_reply_url()!=null?newObject.getComments_reply_url():"");
        realmObject.setComments_create_uri(newObject.getComments_create_uri()!=null?newObject.getComments_create_uri():"");
        realmObject.setRelation_total_num_uri(newObject.getRelation_total_num_uri()!=null?newObject.getRelation_total_num_uri():"");
        realmObject.setRelation_list_uri(newObject.getRelation_list_uri()!=null?newObject.getRelation_list_uri():"");
        realmObject.setRelation_follow_uri(newObject.getRelation_follow_uri()!=null?newObject.getRelation_follow_uri():"");
        realmObject.setHome_set_profile_uri(newObject.getHome_set_profile_uri()!=null?newObject.getHome_set_profile_uri():"");
        realmObject.setHome_get_profile_uri(newObject.getHome_get_profile_uri()!=null?newObject.getHome_get_profile_uri():"");
        realmObject.setUser_recommend_uri(newObject.getUser_recommend_uri()!=null?newObject.getUser_recommend_uri():"");
        realmObject.setSearch_user_uri(newObject.getSearch_user_uri()!=null?newObject.getSearch_user_uri():"");
        realmObject.setFeed_user_like_list_uri(newObject.getFeed_user_like_list_uri()!=null?newObject.getFeed_user_like_list_uri():"");
        realmObject.setFeed_comment_list_uri(newObject.getFeed_comment_list_uri()!=null?newObject.getFeed_comment_list_uri():"");
        realmObject.setFeed_delete_uri(newObject.getFeed_delete_uri()!=null?newObject.getFeed_delete_uri():"");
        realmObject.setFeed_like_list_uri(newObject.getFeed_like_list_uri()!=null?newObject.getFeed_like_list_uri():"");
        realmObject.setFeed_like_uri(newObject.getFeed_like_uri()!=null?newObject.getFeed_like_uri():"");
        realmObject.setFeed_timeline_uri(newObject.getFeed_timeline_uri()!=null?newObject.getFeed_timeline_uri():"");
        realmObject.setFeed_my_uri(newObject.getFeed_my_uri()!=null?newObject.getFeed_my_uri():"");
        realmObject.setFeed_list_uri(newObject.getFeed_list_uri()!=null?newObject.getFeed_list_uri():"");
        realmObject.setPayment_wechat_pay_call_uri(newObject.getPayment_wechat_pay_call_uri()!=null?newObject.getPayment_wechat_pay_call_uri():"");
        realmObject.setCommon_faq_uri(newObject.getCommon_faq_uri()!=null?newObject.getCommon_faq_uri():"");
        realmObject.setCourse_detail_uri(newObject.getCourse_detail_uri()!=null?newObject.getCourse_detail_uri():"");
        realmObject.setCourse_top_uri(newObject.getCourse_top_uri()!=null?newObject.getCourse_top_uri():"");
        realmObject.setCourse_history_list_uri(newObject.getCourse_history_list_uri()!=null?newObject.getCourse_history_list_uri():"");
        realmObject.setCourse_favorite_list_uri(newObject.getCourse_favorite_list_uri()!=null?newObject.getCourse_favorite_list_uri():"");
        realmObject.setCommon_help_uri(newObject.getCommon_help_uri()!=null?newObject.getCommon_help_uri():"");
        realmObject.setSearch_course_uri(newObject.getSearch_course_uri()!=null?newObject.getSearch_course_uri():"");
        realmObject.setUser_info_uri(newObject.getUser_info_uri()!=null?newObject.getUser_info_uri():"");
        realmObject.setVideo_play_uri(newObject.getVideo_play_uri()!=null?newObject.getVideo_play_uri():"");
        realmObject.setVideo_download_uri(newObject.getVideo_download_uri()!=null?newObject.getVideo_download_uri():"");
        realmObject.setVideo_log_uri(newObject.getVideo_log_uri()!=null?newObject.getVideo_log_uri():"");
        realmObject.setCourse_favorite_do_uri(newObject.getCourse_favorite_do_uri()!=null?newObject.getCourse_favorite_do_uri():"");
        realmObject.setCourse_favorite_batch_uri(newObject.getCourse_favorite_batch_uri()!=null?newObject.getCourse_favorite_batch_uri():"");
        realmObject.setActivity_share_third_uri(newObject.getActivity_share_third_uri()!=null?newObject.getActivity_share_third_uri():"");
        realmObject.setPayment_create_order_uri(newObject.getPayment_create_order_uri()!=null?newObject.getPayment_create_order_uri():"");
        realmObject.setPayment_android_pay_call_uri(newObject.getPayment_android_pay_call_uri()!=null?newObject.getPayment_android_pay_call_uri():"");
        realmObject.setPayment_privilege_list_uri(newObject.getPayment_privilege_list_uri()!=null?newObject.getPayment_privilege_list_uri():"");
        realmObject.setPayment_vip_list_uri(newObject.getPayment_vip_list_uri()!=null?newObject.getPayment_vip_list_uri():"");
        realmObject.setActivity_award_list_uri(newObject.getActivity_award_list_uri()!=null?newObject.getActivity_award_list_uri():"");
        realmObject.setActivity_award_get_uri(newObject.getActivity_award_get_uri()!=null?newObject.getActivity_award_get_uri():"");
        realmObject.setFcode_award_list_uri(newObject.getFcode_award_list_uri()!=null?newObject.getFcode_award_list_uri():"");
        realmObject.setFcode_award_get_uri(newObject.getFcode_award_get_uri()!=null?newObject.getFcode_award_get_uri():"");
        realmObject.setAuth_mobile_uri(newObject.getAuth_mobile_uri()!=null?newObject.getAuth_mobile_uri():"");
        realmObject.setAuth_email_uri(newObject.getAuth_email_uri()!=null?newObject.getAuth_email_uri():"");
        realmObject.setUser_group_uri(newObject.getUser_group_uri()!=null?newObject.getUser_group_uri():"");
        realmObject.setUser_my_course_uri(newObject.getUser_my_course_uri()!=null?newObject.getUser_my_course_uri():"");
        realmObject.setCourse_my_uri(newObject.getCourse_my_uri()!=null?newObject.getCourse_my_uri():"");
        realmObject.setUser_set_like_course_uri(newObject.getUser_set_like_course_uri()!=null?newObject.getUser_set_like_course_uri():"");
        realmObject.setUser_set_custom_switch_uri(newObject.getUser_set_custom_switch_uri()!=null?newObject.getUser_set_custom_switch_uri():"");
        realmObject.setUser_get_custom_info_uri(newObject.getUser_get_custom_info_uri()!=null?newObject.getUser_get_custom_info_uri():"");
        realmObject.setMsg_list_uri(newObject.getMsg_list_uri()!=null?newObject.getMsg_list_uri():"");
        realmObject.setMsg_read_uri(newObject.getMsg_read_uri()!=null?newObject.getMsg_read_uri():"");
        realmObject.setMsg_unread_uri(newObject.getMsg_unread_uri()!=null?newObject.getMsg_unread_uri():"");
        realmObject.setComet_server_uri(newObject.getComet_server_uri()!=null?newObject.getComet_server_uri():"");
        realmObject.setActivity_job_uri(newObject.getActivity_job_uri()!=null?newObject.getActivity_job_uri():"");
        realmObject.setUser_feed_uri(newObject.getUser_feed_uri()!=null?newObject.getUser_feed_uri():"");
        realmObject.setSeries_home_uri(newObject.getSeries_home_uri()!=null?newObject.getSeries_home_uri():"");
        realmObject.setProfession_home_uri(newObject.getProfession_home_uri()!=null?newObject.getProfession_home_uri():"");
        realmObject.setSeries_favorite_uri(newObject.getSeries_favorite_uri()!=null?newObject.getSeries_favorite_uri():"");
        realmObject.setMsg_delete_uri(newObject.getMsg_delete_uri()!=null?newObject.getMsg_delete_uri():"");
        realmObject.setSeries_detail_uri(newObject.getSeries_detail_uri()!=null?newObject.getSeries_detail_uri():"");
        realmObject.setProfession_detail_uri(newObject.getProfession_detail_uri()!=null?newObject.getProfession_detail_uri():"");
        realmObject.setUser_get_ws_auth(newObject.getUser_get_ws_auth()!=null?newObject.getUser_get_ws_auth():"");
        realmObject.setActivity_vip_draw_uri(newObject.getActivity_vip_draw_uri()!=null?newObject.getActivity_vip_draw_uri():"");
        realmObject.setAccount_login_no_register_uri(newObject.getAccount_login_no_register_uri()!=null?newObject.getAccount_login_no_register_uri():"");
        realmObject.setCommon_report_info_uri(newObject.getCommon_report_info_uri()!=null?newObject.getCommon_report_info_uri():"");
        realmObject.setCommon_queue_put_uri(newObject.getCommon_queue_put_uri()!=null?newObject.getCommon_queue_put_uri():"");
        realmObject.setQuality_list_uri(newObject.getQuality_list_uri()!=null?newObject.getQuality_list_uri():"");
        realmObject.setQuality_detail_uri(newObject.getQuality_detail_uri()!=null?newObject.getQuality_detail_uri():"");
        realmObject.setQuality_enroll_uri(newObject.getQuality_enroll_uri()!=null?newObject.getQuality_enroll_uri():"");
        realmObject.setQuality_good_info_uri(newObject.getQuality_good_info_uri()!=null?newObject.getQuality_good_info_uri():"");
        realmObject.setQuality_my_uri(newObject.getQuality_my_uri()!=null?newObject.getQuality_my_uri():"");
        realmObject.setQuality_my_order_uri(newObject.getQuality_my_order_uri()!=null?newObject.getQuality_my_order_uri():"");
        realmObject.setQuality_order_detail_uri(newObject.getQuality_order_detail_uri()!=null?newObject.getQuality_order_detail_uri():"");
        realmObject.setQuality_stat_uri(newObject.getQuality_stat_uri()!=null?newObject.getQuality_stat_uri():"");
        // expires is a primitive long, so it is copied as is with no null check. For example, 0
        // stays 0.
        realmObject.setExpires(newObject.getExpires());
        // Returns the new managed row, not the source object.
        return realmObject;
    }


    /**
     * Overwrites every column of an existing managed object from newObject, using the same
     * null-to-empty-string rule as copy. No row is created, and the object returned is realmObject
     * itself.
     */
    static UrlDataV3 update(Realm realm, UrlDataV3 realmObject, UrlDataV3 newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // All 121 string columns are always written, so a null in newObject clears the stored
        // value to "" rather than keeping the old one.
        realmObject.setSlider_uri(newObject.getSlider_uri() != null ? newObject.getSlider_uri() : "");
        realmObject.setMain_uri(newObject.getMain_uri() != null ? newObject.getMain_uri() : "");
        realmObject.setSearch_uri(newObject.getSearch_uri() != null ? newObject.getSearch_uri() : "");
        realmObject.setLogin_uri(newObject.getLogin_uri() != null ? newObject.getLogin_uri() : "");
        realmObject.setReg_uri(newObject.getReg_uri() != null ? newObject.getReg_uri() : "");
        realmObject.setAbout_uri(newObject.getAbout_uri() != null ? newObject.getAbout_uri() : "");
        realmObject.setBuy_info_uri(newObject.getBuy_info_uri() != null ? newObject.getBuy_info_uri() : "");
        realmObject.setBuy_action_uri(newObject.getBuy_action_uri() != null ? newObject.getBuy_action_uri() : "");
        realmObject.setPay_ret_uri(newObject.getPay_ret_uri() != null ? newObject.getPay_ret_uri() : "");
        realmObject.setCopyright_uri(newObject.getCopyright_uri() != null ? newObject.getCopyright_uri() : "");
        realmObject.setGetclass_uri(newObject.getGetclass_uri() != null ? newObject.getGetclass_uri() : "");
        realmObject.setGet_privilege_uri(newObject.getGet_privilege_uri() != null ? newObject.getGet_privilege_uri() : "");
        realmObject.setGet_activity_uri(newObject.getGet_activity_uri() != null ? newObject.getGet_activity_uri() : "");
        realmObject.setGet_activity_award_uri(newObject.getGet_activity_award_uri() != null ? newObject.getGet_activity_award_uri() : "");
        realmObject.setDo_course_uri(newObject.getDo_course_uri() != null ? newObject.getDo_course_uri() : "");
        realmObject.setFavorite_course_uri(newObject.getFavorite_course_uri() != null ? newObject.getFavorite_course_uri() : "");
        realmObject.setCourse_history_uri(newObject.getCourse_history_uri() != null ? newObject.getCourse_history_uri() : "");
        realmObject.setGet_share_content_uri(newObject.getGet_share_content_uri() != null ? newObject.getGet_share_content_uri() : "");
        realmObject.setPath_list_uri(newObject.getPath_list_uri() != null ? newObject.getPath_list_uri() : "");
        realmObject.setGet_banner_uri(newObject.getGet_banner_uri() != null ? newObject.getGet_banner_uri() : "");
        realmObject.setBuy2_action_uri(newObject.getBuy2_action_uri() != null ? newObject.getBuy2_action_uri() : "");
        realmObject.setIap_buy_action_uri(newObject.getIap_buy_action_uri() != null ? newObject.getIap_buy_action_uri() : "");
        realmObject.setXun_search_action_uri(newObject.getXun_search_action_uri() != null ? newObject.getXun_search_action_uri() : "");
        realmObject.setQq_login_action_uri(newObject.getQq_login_action_uri() != null ? newObject.getQq_login_action_uri() : "");
        realmObject.setWin_vip_action_uri(newObject.getWin_vip_action_uri() != null ? newObject.getWin_vip_action_uri() : "");
        realmObject.setGet_vip_award_action_uri(newObject.getGet_vip_award_action_uri() != null ? newObject.getGet_vip_award_action_uri() : "");
        realmObject.setGet_ios_token_action_uri(newObject.getGet_ios_token_action_uri() != null ? newObject.getGet_ios_token_action_uri() : "");
        realmObject.setBase_uri(newObject.getBase_uri() != null ? newObject.getBase_uri() : "");
        realmObject.setAccount_login_common_uri(newObject.getAccount_login_common_uri() != null ? newObject.getAccount_login_common_uri() : "");
        realmObject.setAccount_login_extend_uri(newObject.getAccount_login_extend_uri() != null ? newObject.getAccount_login_extend_uri() : "");
        realmObject.setAccount_password_find_uri(newObject.getAccount_password_find_uri() != null ? newObject.getAccount_password_find_uri() : "");
        realmObject.setAccount_register_phone_uri(newObject.getAccount_register_phone_uri() != null ? newObject.getAccount_register_phone_uri() : "");
        realmObject.setAccount_register_email_uri(newObject.getAccount_register_email_uri() != null ? newObject.getAccount_register_email_uri() : "");
        realmObject.setAccount_verify_sms_code_uri(newObject.getAccount_verify_sms_code_uri() != null ? newObject.getAccount_verify_sms_code_uri() : "");
        realmObject.setAccount_verify_email_code_uri(newObject.getAccount_verify_email_code_uri() != null ? newObject.getAccount_verify_email_code_uri() : "");
        realmObject.setCategory_list_uri(newObject.getCategory_list_uri() != null ? newObject.getCategory_list_uri() : "");
        realmObject.setCategory_group_uri(newObject.getCategory_group_uri() != null ? newObject.getCategory_group_uri() : "");
        realmObject.setActivity_bannber_uri(newObject.getActivity_bannber_uri() != null ? newObject.getActivity_bannber_uri() : "");
        realmObject.setKnowledge_list_uri(newObject.getKnowledge_list_uri() != null ? newObject.getKnowledge_list_uri() : "");
        realmObject.setKnowledge_detail_uri(newObject.getKnowledge_detail_uri() != null ? newObject.getKnowledge_detail_uri() : "");
        realmObject.setCourse_list_uri(newObject.getCourse_list_uri() != null ? newObject.getCourse_list_uri() : "");
        realmObject.setQuality_zhiye_uri(newObject.getQuality_zhiye_uri() != null ? newObject.getQuality_zhiye_uri() : "");
        realmObject.setCommon_upgrade_uri(newObject.getCommon_upgrade_uri() != null ? newObject.getCommon_upgrade_uri() : "");
        realmObject.setGetCommon_upgrade_uri(newObject.getGetCommon_upgrade_uri() != null ? newObject.getGetCommon_upgrade_uri() : "");
        realmObject.setUser_set_custom_info_uri(newObject.getUser_set_custom_info_uri() != null ? newObject.getUser_set_custom_info_uri() : "");
        realmObject.setComments_delete_uri(newObject.getComments_delete_uri() != null ? newObject.getComments_delete_uri() : "");
        realmObject.setComments_like_uri(newObject.getComments_like_uri() != null ? newObject.getComments_like_uri() : "");
        realmObject.setComments_show_uri(newObject.getComments_show_uri() != null ? newObject.getComments_show_uri() : "");
        realmObject.setComments_reply_url(newObject.getComments_reply_url() != null ? newObject.getComments_reply_url() : "");
        realmObject.setComments_create_uri(newObject.getComments_create_uri() != null ? newObject.getComments_create_uri() : "");
        realmObject.setRelation_total_num_uri(newObject.getRelation_total_num_uri() != null ? newObject.getRelation_total_num_uri() : "");
        realmObject.setRelation_list_uri(newObject.getRelation_list_uri() != null ? newObject.getRelation_list_uri() : "");
        realmObject.setRelation_follow_uri(newObject.getRelation_follow_uri() != null ? newObject.getRelation_follow_uri() : "");
        realmObject.setHome_set_profile_uri(newObject.getHome_set_profile_uri() != null ? newObject.getHome_set_profile_uri() : "");
        realmObject.setHome_get_profile_uri(newObject.getHome_get_profile_uri() != null ? newObject.getHome_get_profile_uri() : "");
        realmObject.setUser_recommend_uri(newObject.getUser_recommend_uri() != null ? newObject.getUser_recommend_uri() : "");
        realmObject.setSearch_user_uri(newObject.getSearch_user_uri() != null ? newObject.getSearch_user_uri() : "");
        realmObject.setFeed_user_like_list_uri(newObject.getFeed_user_like_list_uri() != null ? newObject.getFeed_user_like_list_uri() : "");
        realmObject.setFeed_comment_list_uri(newObject.getFeed_comment_list_uri() != null ? newObject.getFeed_comment_list_uri() : "");
        realmObject.setFeed_delete_uri(newObject.getFeed_delete_uri() != null ? newObject.getFeed_delete_uri() : "");
        realmObject.setFeed_like_list_uri(newObject.getFeed_like_list_uri() != null ? newObject.getFeed_like_list_uri() : "");
        realmObject.setFeed_like_uri(newObject.getFeed_like_uri() != null ? newObject.getFeed_like_uri() : "");
        realmObject.setFeed_timeline_uri(newObject.getFeed_timeline_uri() != null ? newObject.getFeed_timeline_uri() : "");
        realmObject.setFeed_my_uri(newObject.getFeed_my_uri() != null ? newObject.getFeed_my_uri() : "");
        realmObject.setFeed_list_uri(newObject.getFeed_list_uri() != null ? newObject.getFeed_list_uri() : "");
        realmObject.setPayment_wechat_pay_call_uri(newObject.getPayment_wechat_pay_call_uri() != null ? newObject.getPayment_wechat_pay_call_uri() : "");
        realmObject.setCommon_faq_uri(newObject.getCommon_faq_uri() != null ? newObject.getCommon_faq_uri() : "");
        realmObject.setCourse_detail_uri(newObject.getCourse_detail_uri() != null ? newObject.getCourse_detail_uri() : "");
        realmObject.setCourse_top_uri(newObject.getCourse_top_uri() != null ? newObject.getCourse_top_uri() : "");
        realmObject.setCourse_history_list_uri(newObject.getCourse_history_list_uri() != null ? newObject.getCourse_history_list_uri() : "");
        realmObject.setCourse_favorite_list_uri(newObject.getCourse_favorite_list_uri() != null ? newObject.getCourse_favorite_list_uri() : "");
        realmObject.setCommon_help_uri(newObject.getCommon_help_uri() != null ? newObject.getCommon_help_uri() : "");
        realmObject.setSearch_course_uri(newObject.getSearch_course_uri() != null ? newObject.getSearch_course_uri() : "");
        realmObject.setUser_info_uri(newObject.getUser_info_uri() != null ? newObject.getUser_info_uri() : "");
        realmObject.setVideo_play_uri(newObject.getVideo_play_uri() != null ? newObject.getVideo_play_uri() : "");
        realmObject.setVideo_download_uri(newObject.getVideo_download_uri() != null ? newObject.getVideo_download_uri() : "");
        realmObject.setVideo_log_uri(newObject.getVideo_log_uri() != null ? newObject.getVideo_log_uri() : "");
        realmObject.setCourse_favorite_do_uri(newObject.getCourse_favorite_do_uri() != null ? newObject.getCourse_favorite_do_uri() : "");
        realmObject.setCourse_favorite_batch_uri(newObject.getCourse_favorite_batch_uri() != null ? newObject.getCourse_favorite_batch_uri() : "");
        realmObject.setActivity_share_third_uri(newObject.getActivity_share_third_uri() != null ? newObject.getActivity_share_third_uri() : "");
        realmObject.setPayment_create_order_uri(newObject.getPayment_create_order_uri() != null ? newObject.getPayment_create_order_uri() : "");
        realmObject.setPayment_android_pay_call_uri(newObject.getPayment_android_pay_call_uri() != null ? newObject.getPayment_android_pay_call_uri() : "");
        realmObject.setPayment_privilege_list_uri(newObject.getPayment_privilege_list_uri() != null ? newObject.getPayment_privilege_list_uri() : "");
        realmObject.setPayment_vip_list_uri(newObject.getPayment_vip_list_uri() != null ? newObject.getPayment_vip_list_uri() : "");
        realmObject.setActivity_award_list_uri(newObject.getActivity_award_list_uri() != null ? newObject.getActivity_award_list_uri() : "");
        realmObject.setActivity_award_get_uri(newObject.getActivity_award_get_uri() != null ? newObject.getActivity_award_get_uri() : "");
        realmObject.setFcode_award_list_uri(newObject.getFcode_award_list_uri() != null ? newObject.getFcode_award_list_uri() : "");
        realmObject.setFcode_award_get_uri(newObject.getFcode_award_get_uri() != null ? newObject.getFcode_award_get_uri() : "");
        realmObject.setAuth_mobile_uri(newObject.getAuth_mobile_uri() != null ? newObject.getAuth_mobile_uri() : "");
        realmObject.setAuth_email_uri(newObject.getAuth_email_uri() != null ? newObject.getAuth_email_uri() : "");
        realmObject.setUser_group_uri(newObject.getUser_group_uri() != null ? newObject.getUser_group_uri() : "");
        realmObject.setUser_my_course_uri(newObject.getUser_my_course_uri() != null ? newObject.getUser_my_course_uri() : "");
        realmObject.setCourse_my_uri(newObject.getCourse_my_uri() != null ? newObject.getCourse_my_uri() : "");
        realmObject.setUser_set_like_course_uri(newObject.getUser_set_like_course_uri() != null ? newObject.getUser_set_like_course_uri() : "");
        realmObject.setUser_set_custom_switch_uri(newObject.getUser_set_custom_switch_uri() != null ? newObject.getUser_set_custom_switch_uri() : "");
        realmObject.setUser_get_custom_info_uri(newObject.getUser_get_custom_info_uri() != null ? newObject.getUser_get_custom_info_uri() : "");
        realmObject.setMsg_list_uri(newObject.getMsg_list_uri() != null ? newObject.getMsg_list_uri() : "");
        realmObject.setMsg_read_uri(newObject.getMsg_read_uri() != null ? newObject.getMsg_read_uri() : "");
        realmObject.setMsg_unread_uri(newObject.getMsg_unread_uri() != null ? newObject.getMsg_unread_uri() : "");
        realmObject.setComet_server_uri(newObject.getComet_server_uri() != null ? newObject.getComet_server_uri() : "");
        realmObject.setActivity_job_uri(newObject.getActivity_job_uri() != null ? newObject.getActivity_job_uri() : "");
        realmObject.setUser_feed_uri(newObject.getUser_feed_uri() != null ? newObject.getUser_feed_uri() : "");
        realmObject.setSeries_home_uri(newObject.getSeries_home_uri() != null ? newObject.getSeries_home_uri() : "");
        realmObject.setProfession_home_uri(newObject.getProfession_home_uri() != null ? newObject.getProfession_home_uri() : "");
        realmObject.setSeries_favorite_uri(newObject.getSeries_favorite_uri() != null ? newObject.getSeries_favorite_uri() : "");
        realmObject.setMsg_delete_uri(newObject.getMsg_delete_uri() != null ? newObject.getMsg_delete_uri() : "");
        realmObject.setSeries_detail_uri(newObject.getSeries_detail_uri() != null ? newObject.getSeries_detail_uri() : "");
        realmObject.setProfession_detail_uri(newObject.getProfession_detail_uri() != null ? newObject.getProfession_detail_uri() : "");
        realmObject.setUser_get_ws_auth(newObject.getUser_get_ws_auth() != null ? newObject.getUser_get_ws_auth() : "");
        realmObject.setActivity_vip_draw_uri(newObject.getActivity_vip_draw_uri() != null ? newObject.getActivity_vip_draw_uri() : "");
        realmObject.setAccount_login_no_register_uri(newObject.getAccount_login_no_register_uri() != null ? newObject.getAccount_login_no_register_uri() : "");
        realmObject.setCommon_report_info_uri(newObject.getCommon_report_info_uri() != null ? newObject.getCommon_report_info_uri() : "");
        realmObject.setCommon_queue_put_uri(newObject.getCommon_queue_put_uri() != null ? newObject.getCommon_queue_put_uri() : "");
        realmObject.setQuality_list_uri(newObject.getQuality_list_uri() != null ? newObject.getQuality_list_uri() : "");
        realmObject.setQuality_detail_uri(newObject.getQuality_detail_uri() != null ? newObject.getQuality_detail_uri() : "");
        realmObject.setQuality_enroll_uri(newObject.getQuality_enroll_uri() != null ? newObject.getQuality_enroll_uri() : "");
        realmObject.setQuality_good_info_uri(newObject.getQuality_good_info_uri() != null ? newObject.getQuality_good_info_uri() : "");
        realmObject.setQuality_my_uri(newObject.getQuality_my_uri() != null ? newObject.getQuality_my_uri() : "");
        realmObject.setQuality_my_order_uri(newObject.getQuality_my_order_uri() != null ? newObject.getQuality_my_order_uri() : "");
        realmObject.setQuality_order_detail_uri(newObject.getQuality_order_detail_uri() != null ? newObject.getQuality_order_detail_uri() : "");
        realmObject.setQuality_stat_uri(newObject.getQuality_stat_uri() != null ? newObject.getQuality_stat_uri() : "");
        // expires is overwritten unconditionally, so a newObject holding 0 replaces any earlier
        // value with 0.
        realmObject.setExpires(newObject.getExpires());
        // Returns the updated object that was passed in.
        return realmObject;
    }


    /**
     * Produces one line listing every column in FIELD_NAMES order, such as UrlDataV3 =
     * [{slider_uri:a},{main_uri:},...,{expires:0}]. A null string would print as the text null.
     */
    @Override
    public String toString() {
        // Each getter below checks validity, so testing isValid first lets a closed or deleted
        // object print a marker instead of failing inside the builder.
        if (!isValid()) {
            return "Invalid object";
        }
        // The list prefix is the entity name, not the table name class_UrlDataV3.
        StringBuilder stringBuilder = new StringBuilder("UrlDataV3 = [");
        // Each entry is wrapped in braces and followed by a comma. Every entry except the last
        // expires one has the comma.
        stringBuilder.append("{slider_uri:").append(getSlider_uri()).append("}").append(",");
        stringBuilder.append("{main_uri:").append(getMain_uri()).append("}").append(",");
        stringBuilder.append("{search_uri:").append(getSearch_uri()).append("}").append(",");
        stringBuilder.append("{login_uri:").append(getLogin_uri()).append("}").append(",");
        stringBuilder.append("{reg_uri:").append(getReg_uri()).append("}").append(",");
        stringBuilder.append("{about_uri:").append(getAbout_uri()).append("}").append(",");
        stringBuilder.append("{buy_info_uri:").append(getBuy_info_uri()).append("}").append(",");
        stringBuilder.append("{buy_action_uri:").append(getBuy_action_uri()).append("}").append(",");
        stringBuilder.append("{pay_ret_uri:").append(getPay_ret_uri()).append("}").append(",");
        stringBuilder.append("{copyright_uri:").append(getCopyright_uri()).append("}").append(",");
        stringBuilder.append("{getclass_uri:").append(getGetclass_uri()).append("}").append(",");
        stringBuilder.append("{get_privilege_uri:").append(getGet_privilege_uri()).append("}").append(",");
        stringBuilder.append("{get_activity_uri:").append(getGet_activity_uri()).append("}").append(",");
        stringBuilder.append("{get_activity_award_uri:").append(getGet_activity_award_uri()).append("}").append(",");
        stringBuilder.append("{do_course_uri:").append(getDo_course_uri()).append("}").append(",");
        stringBuilder.append("{favorite_course_uri:").append(getFavorite_course_uri()).append("}").append(",");
        stringBuilder.append("{course_history_uri:").append(getCourse_history_uri()).append("}").append(",");
        stringBuilder.append("{get_share_content_uri:").append(getGet_share_content_uri()).append("}").append(",");
        stringBuilder.append("{path_list_uri:").append(getPath_list_uri()).append("}").append(",");
        stringBuilder.append("{get_banner_uri:").append(getGet_banner_uri()).append("}").append(",");
        stringBuilder.append("{buy2_action_uri:").append(getBuy2_action_uri()).append("}").append(",");
        stringBuilder.append("{iap_buy_action_uri:").append(getIap_buy_action_uri()).append("}").append(",");
        stringBuilder.append("{xun_search_action_uri:").append(getXun_search_action_uri()).append("}").append(",");
        stringBuilder.append("{qq_login_action_uri:").append(getQq_login_action_uri()).append("}").append(",");
        stringBuilder.append("{win_vip_action_uri:").append(getWin_vip_action_uri()).append("}").append(",");
        stringBuilder.append("{get_vip_award_action_uri:").append(getGet_vip_award_action_uri()).append("}").append(",");
        stringBuilder.append("{get_ios_token_action_uri:").append(getGet_ios_token_action_uri()).append("}").append(",");
        stringBuilder.append("{base_uri:").append(getBase_uri()).append("}").append(",");
        stringBuilder.append("{account_login_common_uri:").append(getAccount_login_common_uri()).append("}").append(",");
        stringBuilder.append("{account_login_extend_uri:").append(getAccount_login_extend_uri()).append("}").append(",");
        stringBuilder.append("{account_password_find_uri:").append(getAccount_password_find_uri()).append("}").append(",");
        stringBuilder.append("{account_register_phone_uri:").append(getAccount_register_phone_uri()).append("}").append(",");
        stringBuilder.append("{account_register_email_uri:").append(getAccount_register_email_uri()).append("}").append(",");
        stringBuilder.append("{account_verify_sms_code_uri:").append(getAccount_verify_sms_code_uri()).append("}").append(",");
        stringBuilder.append("{account_verify_email_code_uri:").append(getAccount_verify_email_code_uri()).append("}").append(",");
        stringBuilder.append("{category_list_uri:").append(getCategory_list_uri()).append("}").append(",");
        stringBuilder.append("{category_group_uri:").append(getCategory_group_uri()).append("}").append(",");
        stringBuilder.append("{activity_bannber_uri:").append(getActivity_bannber_uri()).append("}").append(",");
        stringBuilder.append("{knowledge_list_uri:").append(getKnowledge_list_uri()).append("}").append(",");
        stringBuilder.append("{knowledge_detail_uri:").append(getKnowledge_detail_uri()).append("}").append(",");
        stringBuilder.append("{course_list_uri:").append(getCourse_list_uri()).append("}").append(",");
        stringBuilder.append("{quality_zhiye_uri:").append(getQuality_zhiye_uri()).append("}").append(",");
        stringBuilder.append("{common_upgrade_uri:").append(getCommon_upgrade_uri()).append("}").append(",");
        stringBuilder.append("{getCommon_upgrade_uri:").append(getGetCommon_upgrade_uri()).append("}").append(",");
        stringBuilder.append("{user_set_custom_info_uri:").append(getUser_set_custom_info_uri()).append("}").append(",");
        stringBuilder.append("{comments_delete_uri:").append(getComments_delete_uri()).append("}").append(",");
        stringBuilder.append("{comments_like_uri:").append(getComments_like_uri()).append("}").append(",");
        stringBuilder.append("{comments_show_uri:").append(getComments_show_uri()).append("}").append(",");
        stringBuilder.append("{comments_reply_url:").append(getComments_reply_url()).append("}").append(",");
        stringBuilder.append("{comments_create_uri:").append(getComments_create_uri()).append("}").append(",");
        stringBuilder.append("{relation_total_num_uri:").append(getRelation_total_num_uri()).append("}").append(",");
        stringBuilder.append("{relation_list_uri:").append(getRelation_list_uri()).append("}").append(",");
        stringBuilder.append("{relation_follow_uri:").append(getRelation_follow_uri()).append("}").append(",");
        stringBuilder.append("{home_set_profile_uri:").append(getHome_set_profile_uri()).append("}").append(",");
        stringBuilder.append("{home_get_profile_uri:").append(getHome_get_profile_uri()).append("}").append(",");
        stringBuilder.append("{user_recommend_uri:").append(getUser_recommend_uri()).append("}").append(",");
        stringBuilder.append("{search_user_uri:").append(getSearch_user_uri()).append("}").append(",");
        stringBuilder.append("{feed_user_like_list_uri:").append(getFeed_user_like_list_uri()).append("}").append(",");
        stringBuilder.append("{feed_comment_list_uri:").append(getFeed_comment_list_uri()).append("}").append(",");
        stringBuilder.append("{feed_delete_uri:").append(getFeed_delete_uri()).append("}").append(",");
        stringBuilder.append("{feed_like_list_uri:").append(getFeed_like_list_uri()).append("}").append(",");
        stringBuilder.append("{feed_like_uri:").append(getFeed_like_uri()).append("}").append(",");
        stringBuilder.append("{feed_timeline_uri:").append(getFeed_timeline_uri()).append("}").append(",");
        stringBuilder.append("{feed_my_uri:").append(getFeed_my_uri()).append("}").append(",");
        stringBuilder.append("{feed_list_uri:").append(getFeed_list_uri()).append("}").append(",");
        stringBuilder.append("{payment_wechat_pay_call_uri:").append(getPayment_wechat_pay_call_uri()).append("}").append(",");
        stringBuilder.append("{common_faq_uri:").append(getCommon_faq_uri()).append("}").append(",");
        stringBuilder.append("{course_detail_uri:").append(getCourse_detail_uri()).append("}").append(",");
        stringBuilder.append("{course_top_uri:").append(getCourse_top_uri()).append("}").append(",");
        stringBuilder.append("{course_history_list_uri:").append(getCourse_history_list_uri()).append("}").append(",");
        stringBuilder.append("{course_favorite_list_uri:").append(getCourse_favorite_list_uri()).append("}").append(",");
        stringBuilder.append("{common_help_uri:").append(getCommon_help_uri()).append("}").append(",");
        stringBuilder.append("{search_course_uri:").append(getSearch_course_uri()).append("}").append(",");
        stringBuilder.append("{user_info_uri:").append(getUser_info_uri()).append("}").append(",");
        stringBuilder.append("{video_play_uri:").append(getVideo_play_uri()).append("}").append(",");
        stringBuilder.append("{video_download_uri:").append(getVideo_download_uri()).append("}").append(",");
        stringBuilder.append("{video_log_uri:").append(getVideo_log_uri()).append("}").append(",");
        stringBuilder.append("{course_favorite_do_uri:").append(getCourse_favorite_do_uri()).append("}").append(",");
        stringBuilder.append("{course_favorite_batch_uri:").append(getCourse_favorite_batch_uri()).append("}").append(",");
        stringBuilder.append("{activity_share_third_uri:").append(getActivity_share_third_uri()).append("}").append(",");
        stringBuilder.append("{payment_create_order_uri:").append(getPayment_create_order_uri()).append("}").append(",");
        stringBuilder.append("{payment_android_pay_call_uri:").append(getPayment_android_pay_call_uri()).append("}").append(",");
        stringBuilder.append("{payment_privilege_list_uri:").append(getPayment_privilege_list_uri()).append("}").append(",");
        stringBuilder.append("{payment_vip_list_uri:").append(getPayment_vip_list_uri()).append("}").append(",");
        stringBuilder.append("{activity_award_list_uri:").append(getActivity_award_list_uri()).append("}").append(",");
        stringBuilder.append("{activity_award_get_uri:").append(getActivity_award_get_uri()).append("}").append(",");
        stringBuilder.append("{fcode_award_list_uri:").append(getFcode_award_list_uri()).append("}").append(",");
        stringBuilder.append("{fcode_award_get_uri:").append(getFcode_award_get_uri()).append("}").append(",");
        stringBuilder.append("{auth_mobile_uri:").append(getAuth_mobile_uri()).append("}").append(",");
        stringBuilder.append("{auth_email_uri:").append(getAuth_email_uri()).append("}").append(",");
        stringBuilder.append("{user_group_uri:").append(getUser_group_uri()).append("}").append(",");
        stringBuilder.append("{user_my_course_uri:").append(getUser_my_course_uri()).append("}").append(",");
        stringBuilder.append("{course_my_uri:").append(getCourse_my_uri()).append("}").append(",");
        stringBuilder.append("{user_set_like_course_uri:").append(getUser_set_like_course_uri()).append("}").append(",");
        stringBuilder.append("{user_set_custom_switch_uri:").append(getUser_set_custom_switch_uri()).append("}").append(",");
        stringBuilder.append("{user_get_custom_info_uri:").append(getUser_get_custom_info_uri()).append("}").append(",");
        stringBuilder.append("{msg_list_uri:").append(getMsg_list_uri()).append("}").append(",");
        stringBuilder.append("{msg_read_uri:").append(getMsg_read_uri()).append("}").append(",");
        stringBuilder.append("{msg_unread_uri:").append(getMsg_unread_uri()).append("}").append(",");
        stringBuilder.append("{comet_server_uri:").append(getComet_server_uri()).append("}").append(",");
        stringBuilder.append("{activity_job_uri:").append(getActivity_job_uri()).append("}").append(",");
        stringBuilder.append("{user_feed_uri:").append(getUser_feed_uri()).append("}").append(",");
        stringBuilder.append("{series_home_uri:").append(getSeries_home_uri()).append("}").append(",");
        stringBuilder.append("{profession_home_uri:").append(getProfession_home_uri()).append("}").append(",");
        stringBuilder.append("{series_favorite_uri:").append(getSeries_favorite_uri()).append("}").append(",");
        stringBuilder.append("{msg_delete_uri:").append(getMsg_delete_uri()).append("}").append(",");
        stringBuilder.append("{series_detail_uri:").append(getSeries_detail_uri()).append("}").append(",");
        stringBuilder.append("{profession_detail_uri:").append(getProfession_detail_uri()).append("}").append(",");
        stringBuilder.append("{user_get_ws_auth:").append(getUser_get_ws_auth()).append("}").append(",");
        stringBuilder.append("{activity_vip_draw_uri:").append(getActivity_vip_draw_uri()).append("}").append(",");
        stringBuilder.append("{account_login_no_register_uri:").append(getAccount_login_no_register_uri()).append("}").append(",");
        stringBuilder.append("{common_report_info_uri:").append(getCommon_report_info_uri()).append("}").append(",");
        stringBuilder.append("{common_queue_put_uri:").append(getCommon_queue_put_uri()).append("}").append(",");
        stringBuilder.append("{quality_list_uri:").append(getQuality_list_uri()).append("}").append(",");
        stringBuilder.append("{quality_detail_uri:").append(getQuality_detail_uri()).append("}").append(",");
        stringBuilder.append("{quality_enroll_uri:").append(getQuality_enroll_uri()).append("}").append(",");
        stringBuilder.append("{quality_good_info_uri:").append(getQuality_good_info_uri()).append("}").append(",");
        stringBuilder.append("{quality_my_uri:").append(getQuality_my_uri()).append("}").append(",");
        stringBuilder.append("{quality_my_order_uri:").append(getQuality_my_order_uri()).append("}").append(",");
        stringBuilder.append("{quality_order_detail_uri:").append(getQuality_order_detail_uri()).append("}").append(",");
        stringBuilder.append("{quality_stat_uri:").append(getQuality_stat_uri()).append("}").append(",");
        // expires closes the list, so it is written without a trailing comma, just before the
        // closing bracket.
        stringBuilder.append("{expires:").append(getExpires()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares, so proxies for the same stored row give
     * the same hash.
     */
    @Override
    public int hashCode() {
        // The file path, table name and row index together identify one stored object, whichever
        // proxy instance refers to it.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 mixing. Each component is multiplied into the running result so that
        // order matters, and a null string contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves. Index 5 gives
        // 5, while index 4294967297 (2^32 + 1) gives 0, because both halves are 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row of the same table in the same file,
     * even if they are different Java instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so only another UrlDataV3RealmProxy can be
        // equal. A plain unmanaged UrlDataV3 never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UrlDataV3RealmProxy other = (UrlDataV3RealmProxy) o;

        // Paths are compared null-safely, so two null paths count as equal and a single null does
        // not.
        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        // The table names are compared the same null-safe way as the paths.
        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Only once the file and table match does the row index decide the result.
        return row.getIndex() == other.row.getIndex();
    }
}
