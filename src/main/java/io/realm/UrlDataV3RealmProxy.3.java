package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

/**
 * Realm proxy for UrlDataV3. Every overridden getter and setter goes to the current row of the
 * "class_UrlDataV3" table rather than to a Java field, so the values live in the Realm and not in
 * this object.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {
    /**
     * Column positions shared by every proxy instance. Before any accessor runs, each must hold
     * the index that initTable gives its named column; for a table built there, INDEX_EXPIRES is
     * 121. A long field left at its default of 0 addresses column 0, "slider_uri".
     */
    private static long INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI;
    private static long INDEX_ACTIVITY_JOB_URI;
    private static long INDEX_ACTIVITY_VIP_DRAW_URI;
    private static long INDEX_AUTH_EMAIL_URI;
    private static long INDEX_AUTH_MOBILE_URI;
    private static long INDEX_COMET_SERVER_URI;
    private static long INDEX_COMMON_QUEUE_PUT_URI;
    private static long INDEX_COMMON_REPORT_INFO_URI;
    private static long INDEX_COURSE_MY_URI;
    private static long INDEX_EXPIRES;
    private static long INDEX_FCODE_AWARD_GET_URI;
    private static long INDEX_MSG_DELETE_URI;
    private static long INDEX_MSG_LIST_URI;
    private static long INDEX_MSG_READ_URI;
    private static long INDEX_MSG_UNREAD_URI;
    private static long INDEX_PROFESSION_DETAIL_URI;
    private static long INDEX_PROFESSION_HOME_URI;
    private static long INDEX_QUALITY_DETAIL_URI;
    private static long INDEX_QUALITY_ENROLL_URI;
    private static long INDEX_QUALITY_GOOD_INFO_URI;
    private static long INDEX_QUALITY_LIST_URI;
    private static long INDEX_QUALITY_MY_ORDER_URI;
    private static long INDEX_QUALITY_MY_URI;
    private static long INDEX_QUALITY_ORDER_DETAIL_URI;
    private static long INDEX_QUALITY_STAT_URI;
    private static long INDEX_SERIES_DETAIL_URI;
    private static long INDEX_SERIES_FAVORITE_URI;
    private static long INDEX_SERIES_HOME_URI;
    private static long INDEX_USER_FEED_URI;
    private static long INDEX_USER_GET_CUSTOM_INFO_URI;
    private static long INDEX_USER_GET_WS_AUTH;
    private static long INDEX_USER_GROUP_URI;
    private static long INDEX_USER_MY_COURSE_URI;
    private static long INDEX_USER_SET_CUSTOM_SWITCH_URI;
    private static long INDEX_USER_SET_LIKE_COURSE_URI;

    /**
     * Every accessor calls realm.checkIfValid() before it touches row. A proxy whose Realm can no
     * longer be used then fails at that check with an exception, before any read or write of the
     * row. A new accessor should keep that call first.
     */
    @Override
    public void setFcode_award_get_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FCODE_AWARD_GET_URI, value);
    }

    @Override
    public String getAuth_mobile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTH_MOBILE_URI);
    }

    @Override
    public void setAuth_mobile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_MOBILE_URI, value);
    }

    @Override
    public String getAuth_email_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTH_EMAIL_URI);
    }

    @Override
    public void setAuth_email_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_EMAIL_URI, value);
    }

    @Override
    public String getUser_group_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GROUP_URI);
    }

    @Override
    public void setUser_group_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GROUP_URI, value);
    }

    @Override
    public String getUser_my_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_MY_COURSE_URI);
    }

    @Override
    public void setUser_my_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_MY_COURSE_URI, value);
    }

    @Override
    public String getCourse_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_MY_URI);
    }

    @Override
    public void setCourse_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_MY_URI, value);
    }

    @Override
    public String getUser_set_like_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_LIKE_COURSE_URI);
    }

    @Override
    public void setUser_set_like_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_LIKE_COURSE_URI, value);
    }

    @Override
    public String getUser_set_custom_switch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_CUSTOM_SWITCH_URI);
    }

    @Override
    public void setUser_set_custom_switch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_CUSTOM_SWITCH_URI, value);
    }

    @Override
    public String getUser_get_custom_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GET_CUSTOM_INFO_URI);
    }

    @Override
    public void setUser_get_custom_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GET_CUSTOM_INFO_URI, value);
    }

    @Override
    public String getMsg_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_LIST_URI);
    }

    @Override
    public void setMsg_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_LIST_URI, value);
    }

    @Override
    public String getMsg_read_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_READ_URI);
    }

    @Override
    public void setMsg_read_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_READ_URI, value);
    }

    @Override
    public String getMsg_unread_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_UNREAD_URI);
    }

    @Override
    public void setMsg_unread_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_UNREAD_URI, value);
    }

    @Override
    public String getComet_server_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMET_SERVER_URI);
    }

    @Override
    public void setComet_server_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMET_SERVER_URI, value);
    }

    @Override
    public String getActivity_job_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_JOB_URI);
    }

    @Override
    public void setActivity_job_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_JOB_URI, value);
    }

    @Override
    public String getUser_feed_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_FEED_URI);
    }

    @Override
    public void setUser_feed_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_FEED_URI, value);
    }

    @Override
    public String getSeries_home_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_HOME_URI);
    }

    @Override
    public void setSeries_home_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_HOME_URI, value);
    }

    @Override
    public String getProfession_home_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFESSION_HOME_URI);
    }

    @Override
    public void setProfession_home_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFESSION_HOME_URI, value);
    }

    @Override
    public String getSeries_favorite_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_FAVORITE_URI);
    }

    @Override
    public void setSeries_favorite_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_FAVORITE_URI, value);
    }

    @Override
    public String getMsg_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG_DELETE_URI);
    }

    @Override
    public void setMsg_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG_DELETE_URI, value);
    }

    @Override
    public String getSeries_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SERIES_DETAIL_URI);
    }

    @Override
    public void setSeries_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SERIES_DETAIL_URI, value);
    }

    @Override
    public String getProfession_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFESSION_DETAIL_URI);
    }

    @Override
    public void setProfession_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFESSION_DETAIL_URI, value);
    }

    @Override
    public String getUser_get_ws_auth() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_GET_WS_AUTH);
    }

    @Override
    public void setUser_get_ws_auth(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_GET_WS_AUTH, value);
    }

    @Override
    public String getActivity_vip_draw_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_VIP_DRAW_URI);
    }

    @Override
    public void setActivity_vip_draw_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_VIP_DRAW_URI, value);
    }

    @Override
    public String getAccount_login_no_register_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI);
    }

    @Override
    public void setAccount_login_no_register_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI, value);
    }

    @Override
    public String getCommon_report_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_REPORT_INFO_URI);
    }

    @Override
    public void setCommon_report_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_REPORT_INFO_URI, value);
    }

    @Override
    public String getCommon_queue_put_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_QUEUE_PUT_URI);
    }

    @Override
    public void setCommon_queue_put_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_QUEUE_PUT_URI, value);
    }

    @Override
    public String getQuality_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_LIST_URI);
    }

    @Override
    public void setQuality_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_LIST_URI, value);
    }

    @Override
    public String getQuality_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_DETAIL_URI);
    }

    @Override
    public void setQuality_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_DETAIL_URI, value);
    }

    @Override
    public String getQuality_enroll_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ENROLL_URI);
    }

    @Override
    public void setQuality_enroll_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ENROLL_URI, value);
    }

    @Override
    public String getQuality_good_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_GOOD_INFO_URI);
    }

    @Override
    public void setQuality_good_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_GOOD_INFO_URI, value);
    }

    @Override
    public String getQuality_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_MY_URI);
    }

    @Override
    public void setQuality_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_MY_URI, value);
    }

    @Override
    public String getQuality_my_order_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_MY_ORDER_URI);
    }

    @Override
    public void setQuality_my_order_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_MY_ORDER_URI, value);
    }

    @Override
    public String getQuality_order_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ORDER_DETAIL_URI);
    }

    @Override
    public void setQuality_order_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ORDER_DETAIL_URI, value);
    }

    @Override
    public String getQuality_stat_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_STAT_URI);
    }

    @Override
    public void setQuality_stat_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_STAT_URI, value);
    }

    /**
     * expires is a 64-bit integer. The row returns whatever long was last stored, and this class
     * applies no unit or range check.
     */
    @Override
    public long getExpires() {
        realm.checkIfValid();
        return row.getLong(INDEX_EXPIRES);
    }

    /**
     * The value is written to the row unchanged, so negative or zero values are stored as given.
     */
    @Override
    public void setExpires(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_EXPIRES, value);
    }

    /**
     * Returns the backing table for UrlDataV3, building its full column layout only when the
     * transaction has no such table yet. A repeat call takes the branch below and adds no columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UrlDataV3")) {
            // hasTable returned false, so getTable here creates the table, and each column below
            // is appended to it in turn. Both branches must use the same "class_UrlDataV3" name,
            // or later calls would not find this table.
            Table table = transaction.getTable("class_UrlDataV3");
            // addColumn appends, so a column's index is its position in this list: "slider_uri" is
            // 0, "fcode_award_get_uri" is 87, "auth_mobile_uri" is 88 and "expires" is 121, the
            // last of 122. Inserting, removing or reordering any line shifts every later index,
            // and the INDEX_ fields must be kept in step with this order.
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
            // From here down are the columns this class reads or writes. The 87 columns above have
            // no accessor in this class, but they still hold positions 0 to 86. Dropping one of
            // them moves every accessor's column down by one.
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
            // "expires" is the only INTEGER column. getExpires and setExpires use getLong and
            // setLong on it, so a string accessor on this index would not match the column type.
            table.addColumn(ColumnType.INTEGER, "expires");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, with no check of its columns. Edits to the list
        // above therefore reach only tables created after the edit.
        return transaction.getTable("class_UrlDataV3");
    }
}
