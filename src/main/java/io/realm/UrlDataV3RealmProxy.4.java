package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.HashMap;
import java.util.Map;

/**
 * Realm proxy subclass of the UrlDataV3 model. What this class shows is the schema check that must
 * pass before the stored table is treated as UrlDataV3. The check covers the table's presence, its
 * exact column count, and every column's name and type. All column positions it caches are static,
 * so they are shared by every instance in the process.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {

    /**
     * Each INDEX_ field holds the position of one named column in the "class_UrlDataV3" table, as
     * returned by Table.getColumnIndex. Until validateTable runs, each holds 0, the default for a
     * static long. 0 is a real column position, not a marker for "unset". Every call to
     * validateTable overwrites these values, so the most recently validated table decides what
     * they hold.
     */
    private static long INDEX_MAIN_URI;
    private static long INDEX_LOGIN_URI;
    private static long INDEX_ABOUT_URI;
    private static long INDEX_BUY_INFO_URI;
    private static long INDEX_BUY_ACTION_URI;
    private static long INDEX_COPYRIGHT_URI;
    private static long INDEX_GETCLASS_URI;
    private static long INDEX_GET_PRIVILEGE_URI;
    private static long INDEX_GET_ACTIVITY_URI;
    private static long INDEX_GET_ACTIVITY_AWARD_URI;
    private static long INDEX_DO_COURSE_URI;
    private static long INDEX_FAVORITE_COURSE_URI;
    private static long INDEX_COURSE_HISTORY_URI;
    private static long INDEX_GET_SHARE_CONTENT_URI;
    private static long INDEX_PATH_LIST_URI;
    private static long INDEX_GET_BANNER_URI;
    private static long INDEX_BUY2_ACTION_URI;
    private static long INDEX_IAP_BUY_ACTION_URI;
    private static long INDEX_GET_VIP_AWARD_ACTION_URI;
    private static long INDEX_GET_IOS_TOKEN_ACTION_URI;
    private static long INDEX_BASE_URI;
    private static long INDEX_ACCOUNT_LOGIN_COMMON_URI;
    private static long INDEX_ACCOUNT_LOGIN_EXTEND_URI;
    private static long INDEX_ACCOUNT_PASSWORD_FIND_URI;
    private static long INDEX_ACCOUNT_REGISTER_PHONE_URI;
    private static long INDEX_ACCOUNT_REGISTER_EMAIL_URI;
    private static long INDEX_ACCOUNT_VERIFY_SMS_CODE_URI;
    private static long INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI;
    private static long INDEX_CATEGORY_LIST_URI;
    private static long INDEX_CATEGORY_GROUP_URI;
    private static long INDEX_ACTIVITY_BANNBER_URI;
    private static long INDEX_KNOWLEDGE_LIST_URI;
    private static long INDEX_KNOWLEDGE_DETAIL_URI;
    private static long INDEX_COURSE_LIST_URI;
    private static long INDEX_COMMON_UPGRADE_URI;
    private static long INDEX_GETCOMMON_UPGRADE_URI;
    private static long INDEX_COMMENTS_DELETE_URI;
    private static long INDEX_COMMENTS_LIKE_URI;
    private static long INDEX_COMMENTS_SHOW_URI;
    private static long INDEX_COMMENTS_REPLY_URL;
    private static long INDEX_COMMENTS_CREATE_URI;
    private static long INDEX_HOME_SET_PROFILE_URI;
    private static long INDEX_HOME_GET_PROFILE_URI;
    private static long INDEX_FEED_USER_LIKE_LIST_URI;
    private static long INDEX_FEED_COMMENT_LIST_URI;
    private static long INDEX_FEED_DELETE_URI;
    private static long INDEX_FEED_LIKE_LIST_URI;
    private static long INDEX_FEED_LIKE_URI;
    private static long INDEX_FEED_TIMELINE_URI;
    private static long INDEX_FEED_MY_URI;
    private static long INDEX_FEED_LIST_URI;
    private static long INDEX_COMMON_FAQ_URI;
    private static long INDEX_COURSE_DETAIL_URI;
    private static long INDEX_COURSE_TOP_URI;
    private static long INDEX_COURSE_HISTORY_LIST_URI;
    private static long INDEX_COURSE_FAVORITE_LIST_URI;
    private static long INDEX_COMMON_HELP_URI;
    private static long INDEX_COURSE_FAVORITE_DO_URI;
    private static long INDEX_COURSE_FAVORITE_BATCH_URI;
    private static long INDEX_ACTIVITY_SHARE_THIRD_URI;
    private static long INDEX_ACTIVITY_AWARD_LIST_URI;
    private static long INDEX_ACTIVITY_AWARD_GET_URI;
    private static long INDEX_FCODE_AWARD_LIST_URI;
    private static long INDEX_FCODE_AWARD_GET_URI;
    private static long INDEX_AUTH_MOBILE_URI;
    private static long INDEX_AUTH_EMAIL_URI;
    private static long INDEX_COURSE_MY_URI;
    private static long INDEX_MSG_LIST_URI;
    private static long INDEX_MSG_READ_URI;
    private static long INDEX_MSG_UNREAD_URI;
    private static long INDEX_COMET_SERVER_URI;
    private static long INDEX_ACTIVITY_JOB_URI;
    private static long INDEX_MSG_DELETE_URI;
    private static long INDEX_ACTIVITY_VIP_DRAW_URI;
    private static long INDEX_ACCOUNT_LOGIN_NO_REGISTER_URI;
    private static long INDEX_COMMON_REPORT_INFO_URI;
    private static long INDEX_COMMON_QUEUE_PUT_URI;
    /**
     * The only non-string column in the checks below. It is stored as a Realm INTEGER column and
     * declared here as a Java long.
     */
    private static long INDEX_EXPIRES;

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and this
     * model, with the Realm file path from the transaction, and stops there. Later problems in the
     * same table are not reported until the first one is resolved. The steps run from cheapest to
     * most specific: table exists, column count matches, each field name resolves to a column, and
     * each column has the expected type. On success it returns normally, having refreshed
     * columnIndices and every static INDEX_ field from this table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // The table name is the fixed literal "class_UrlDataV3". A table stored under any other
        // name fails here even if its columns match.
        if (!transaction.hasTable("class_UrlDataV3")) {
            // Nothing else is checked when the table is absent, so the count and column steps
            // below may assume the table exists.
            throw new RealmMigrationNeededException(transaction.getPath(), "The UrlDataV3 class is missing from the schema for this Realm.");
        }
        // Fetched by the same literal name as the check above. Both strings must change together.
        Table table = transaction.getTable("class_UrlDataV3");
        // The count is a long because the Table API numbers columns with long. It is read once and
        // reused as the loop bound below.
        final long columnCount = table.getColumnCount();
        // An exact match, not a minimum. An extra column fails just as a missing one does. The
        // figure is 121 STRING columns plus the one INTEGER column "expires": 121 + 1 = 122, one
        // for each name checked below. Because all 122 names are required and the count must equal
        // 122, a passing table holds exactly these columns and no others. Adding or removing a
        // field in the model means changing this number, both literals in the message, and the
        // name and type checks together.
        if (columnCount != 122) {
            // Reports only the two counts, not which column is extra or missing. A table with one
            // unexpected column fails here before any name is looked at.
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 122 but was " + columnCount);
        }
        // Name-to-type map of what the stored table actually has. The per-column checks at the end
        // use it, so they are plain map lookups and are independent of column order in the table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Visits every column position from 0 to columnCount - 1. With the count already fixed at
        // 122, that is exactly 122 reads of name and type.
        for (long i = 0; i < columnCount; i++) {
            // Keyed by column name. A renamed column appears here under its new name, so the old
            // name fails the containsKey check below.
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map is assigned on every call rather than the old one being cleared. Whatever it
        // held from an earlier validation is dropped, and it ends up holding only this table's
        // positions.
        columnIndices = new HashMap<String, Long>();
        // Each field name is resolved to a column position before any type is checked. A column
        // that is present but of the wrong type therefore still gets its position recorded here;
        // only the type checks further down reject it.
        for(String fieldName : getFieldNames()) {
            // Looked up by name, so the position is correct whatever order the columns were
            // created in.
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex signals an absent name with -1. That value must never be stored as a
            // position, so it is turned into a migration error naming the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UrlDataV3");
            }
            // Reached only for names that resolved, so every value placed in the map is a real
            // position, never -1.
            columnIndices.put(fieldName, index);
        }
        // The static positions are written here, before the type checks at the end. If a later
        // check throws, these fields already hold this table's positions. Each assignment stores
        // whatever getColumnIndex returns, including -1 for a name the table lacks. It is the
        // containsKey checks below, not these lines, that reject a missing column.
        INDEX_SLIDER_URI = table.getColumnIndex("slider_uri");
        // Names are compared character for character against the stored column names, case
        // included. Every string here must match the matching containsKey and get checks further
        // down.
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
        // The literal "activity_bannber_uri" is the stored column name and is matched exactly.
        // Changing its spelling here alone would look up a different, absent column.
        INDEX_ACTIVITY_BANNBER_URI = table.getColumnIndex("activity_bannber_uri");
        INDEX_KNOWLEDGE_LIST_URI = table.getColumnIndex("knowledge_list_uri");
        INDEX_KNOWLEDGE_DETAIL_URI = table.getColumnIndex("knowledge_detail_uri");
        INDEX_COURSE_LIST_URI = table.getColumnIndex("course_list_uri");
        INDEX_QUALITY_ZHIYE_URI = table.getColumnIndex("quality_zhiye_uri");
        INDEX_COMMON_UPGRADE_URI = table.getColumnIndex("common_upgrade_uri");
        // "getCommon_upgrade_uri" is the one mixed-case name in this table. It is a separate
        // column from "common_upgrade_uri" on the line above, and case matters in the lookup.
        INDEX_GETCOMMON_UPGRADE_URI = table.getColumnIndex("getCommon_upgrade_uri");
        INDEX_USER_SET_CUSTOM_INFO_URI = table.getColumnIndex("user_set_custom_info_uri");
        INDEX_COMMENTS_DELETE_URI = table.getColumnIndex("comments_delete_uri");
        INDEX_COMMENTS_LIKE_URI = table.getColumnIndex("comments_like_uri");
        INDEX_COMMENTS_SHOW_URI = table.getColumnIndex("comments_show_uri");
        // This column name ends in "_url", not "_uri", and is matched as written. Its field name
        // carries the same ending.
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
        // The last of the 122 lookups, and the only one that resolves a non-string column.
        INDEX_EXPIRES = table.getColumnIndex("expires");

        // Every column gets two checks in this order. First presence, then type. Map.get on an
        // absent key returns null, and null != ColumnType.STRING would also throw. Without the
        // containsKey step, a missing column would be reported with the misleading "Invalid type"
        // message instead of "Missing field".
        if (!columnTypes.containsKey("slider_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'slider_uri'");
        }
        // The type must be exactly ColumnType.STRING. Any other Realm column type for a URI column
        // fails, even a type the value could be converted from.
        if (columnTypes.get("slider_uri") != ColumnType.STRING) {
            // The quoted type in these messages is the type the model expects, not the type found
            // in the table. The found type is not included.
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
        // "expires" is checked last. It is the only column whose expected type differs from the
        // 121 string columns above.
        if (!columnTypes.containsKey("expires")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'expires'");
        }
        // Realm maps a Java long field to an INTEGER column. A STRING column named "expires" fails
        // here even though every other column in this table is a string.
        if (columnTypes.get("expires") != ColumnType.INTEGER) {
            // As with the string columns, 'long' names the expected model type. After this check
            // passes, all 122 columns have been confirmed by name and type, and validateTable
            // returns without further changes.
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'expires'");
        }
    }

}
