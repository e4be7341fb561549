package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Realm proxy for UrlDataV3. Every getter and setter is overridden to read or write one column of
 * the backing table row, so on a proxy the values live in that row and not in fields inherited
 * from UrlDataV3. Each accessor reaches its column only through one of the static column indices
 * below.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {

    /**
     * Each INDEX_ field holds the column position of one property in the backing table, and every
     * accessor passes it straight to row. A static long starts at 0, so each must hold its
     * column's real position before any accessor runs. Almost every column here is read with
     * getString, so a wrong index would not throw. It would quietly return or overwrite the URL
     * stored in some other column.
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
    private static Map<String, Long> columnIndices;
    /**
     * The list is built and frozen once, when the class initializes. There are 122 entries, one
     * for each INDEX_ field.
     */
    private static final List<String> FIELD_NAMES;

    // Column names of the backing table, in column order.
    static {
        // The list is filled through a local variable and only published, wrapped read-only, once
        // every name is in.
        List<String> fieldNames = new ArrayList<String>();
        // A name's position in this list is its column position. For example, "slider_uri" is at
        // position 0, "main_uri" at 1, and "expires" at 121. Inserting, removing or reordering an
        // entry shifts every later name onto another column.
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
        // Each spelling must match the stored column name exactly, including irregular ones such
        // as "activity_bannber_uri", "getCommon_upgrade_uri", "comments_reply_url" and
        // "user_get_ws_auth". Changing a spelling here, even to make it regular, names a different
        // column.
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
        // The last column, and the only name without a _uri or _url suffix.
        fieldNames.add("expires");

        // Callers get a read-only view, so add or remove on it throws
        // UnsupportedOperationException. The local list is not reachable anywhere else, so the
        // order is fixed once initialization ends.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getSlider_uri() {
        // Every accessor checks the owning Realm before touching row. Realm throws
        // IllegalStateException here if the Realm is closed or used from a thread other than the
        // one that opened it. Without this check, the row would be read through a handle that may
        // no longer be valid. Keep the check ahead of the row access in any accessor that is
        // added.
        realm.checkIfValid();
        return row.getString(INDEX_SLIDER_URI);
    }

    @Override
    public void setSlider_uri(String value) {
        // Setters make the same validity check first. The write to row is then subject to Realm's
        // rule that changes happen inside a write transaction.
        realm.checkIfValid();
        row.setString(INDEX_SLIDER_URI, value);
    }

    @Override
    public String getMain_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MAIN_URI);
    }

    @Override
    public void setMain_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MAIN_URI, value);
    }

    @Override
    public String getSearch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_URI);
    }

    @Override
    public void setSearch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_URI, value);
    }

    @Override
    public String getLogin_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_URI);
    }

    @Override
    public void setLogin_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_URI, value);
    }

    @Override
    public String getReg_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_REG_URI);
    }

    @Override
    public void setReg_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REG_URI, value);
    }

    @Override
    public String getAbout_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ABOUT_URI);
    }

    @Override
    public void setAbout_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ABOUT_URI, value);
    }

    @Override
    public String getBuy_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY_INFO_URI);
    }

    @Override
    public void setBuy_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_INFO_URI, value);
    }

    @Override
    public String getBuy_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY_ACTION_URI);
    }

    @Override
    public void setBuy_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY_ACTION_URI, value);
    }

    @Override
    public String getPay_ret_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAY_RET_URI);
    }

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

    @Override
    public String getGetclass_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GETCLASS_URI);
    }

    @Override
    public void setGetclass_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GETCLASS_URI, value);
    }

    @Override
    public String getGet_privilege_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_PRIVILEGE_URI);
    }

    @Override
    public void setGet_privilege_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_PRIVILEGE_URI, value);
    }

    @Override
    public String getGet_activity_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_ACTIVITY_URI);
    }

    @Override
    public void setGet_activity_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_ACTIVITY_URI, value);
    }

    @Override
    public String getGet_activity_award_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_ACTIVITY_AWARD_URI);
    }

    @Override
    public void setGet_activity_award_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_ACTIVITY_AWARD_URI, value);
    }

    @Override
    public String getDo_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_DO_COURSE_URI);
    }

    @Override
    public void setDo_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DO_COURSE_URI, value);
    }

    @Override
    public String getFavorite_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FAVORITE_COURSE_URI);
    }

    @Override
    public void setFavorite_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAVORITE_COURSE_URI, value);
    }

    @Override
    public String getCourse_history_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_HISTORY_URI);
    }

    @Override
    public void setCourse_history_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_HISTORY_URI, value);
    }

    @Override
    public String getGet_share_content_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_SHARE_CONTENT_URI);
    }

    @Override
    public void setGet_share_content_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_SHARE_CONTENT_URI, value);
    }

    @Override
    public String getPath_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PATH_LIST_URI);
    }

    @Override
    public void setPath_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PATH_LIST_URI, value);
    }

    @Override
    public String getGet_banner_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_BANNER_URI);
    }

    @Override
    public void setGet_banner_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_BANNER_URI, value);
    }

    @Override
    public String getBuy2_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BUY2_ACTION_URI);
    }

    @Override
    public void setBuy2_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUY2_ACTION_URI, value);
    }

    @Override
    public String getIap_buy_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_IAP_BUY_ACTION_URI);
    }

    @Override
    public void setIap_buy_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IAP_BUY_ACTION_URI, value);
    }

    @Override
    public String getXun_search_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_XUN_SEARCH_ACTION_URI);
    }

    @Override
    public void setXun_search_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_XUN_SEARCH_ACTION_URI, value);
    }

    @Override
    public String getQq_login_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QQ_LOGIN_ACTION_URI);
    }

    @Override
    public void setQq_login_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QQ_LOGIN_ACTION_URI, value);
    }

    @Override
    public String getWin_vip_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_WIN_VIP_ACTION_URI);
    }

    @Override
    public void setWin_vip_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WIN_VIP_ACTION_URI, value);
    }

    @Override
    public String getGet_vip_award_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_VIP_AWARD_ACTION_URI);
    }

    @Override
    public void setGet_vip_award_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_VIP_AWARD_ACTION_URI, value);
    }

    @Override
    public String getGet_ios_token_action_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GET_IOS_TOKEN_ACTION_URI);
    }

    @Override
    public void setGet_ios_token_action_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GET_IOS_TOKEN_ACTION_URI, value);
    }

    @Override
    public String getBase_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_BASE_URI);
    }

    @Override
    public void setBase_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BASE_URI, value);
    }

    @Override
    public String getAccount_login_common_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_COMMON_URI);
    }

    @Override
    public void setAccount_login_common_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_COMMON_URI, value);
    }

    @Override
    public String getAccount_login_extend_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_EXTEND_URI);
    }

    @Override
    public void setAccount_login_extend_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_EXTEND_URI, value);
    }

    @Override
    public String getAccount_password_find_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_PASSWORD_FIND_URI);
    }

    @Override
    public void setAccount_password_find_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_PASSWORD_FIND_URI, value);
    }

    @Override
    public String getAccount_register_phone_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_REGISTER_PHONE_URI);
    }

}
