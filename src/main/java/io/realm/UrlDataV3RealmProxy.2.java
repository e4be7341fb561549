package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;

/*
 * Getters and setters for the URI string columns, each reading or writing its
 * column through the row after checking the realm is still valid.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {
    /**
     * These column positions are static, so one mapping serves every proxy of this class. Each
     * must hold its column's position before any accessor runs: a Java long field starts at 0, and
     * an unset index would make its accessors read and write whatever column sits at 0. Each must
     * also differ from the others, or two accessors would share one column. The alphabetical
     * declaration order has no bearing on column order; only the assigned values count.
     */
    private static long INDEX_ACCOUNT_REGISTER_EMAIL_URI;
    private static long INDEX_ACCOUNT_REGISTER_PHONE_URI;
    private static long INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI;
    private static long INDEX_ACCOUNT_VERIFY_SMS_CODE_URI;
    private static long INDEX_ACTIVITY_AWARD_GET_URI;
    private static long INDEX_ACTIVITY_AWARD_LIST_URI;
    private static long INDEX_ACTIVITY_BANNBER_URI;
    private static long INDEX_ACTIVITY_SHARE_THIRD_URI;
    private static long INDEX_CATEGORY_GROUP_URI;
    private static long INDEX_CATEGORY_LIST_URI;
    private static long INDEX_COMMENTS_CREATE_URI;
    private static long INDEX_COMMENTS_DELETE_URI;
    private static long INDEX_COMMENTS_LIKE_URI;
    private static long INDEX_COMMENTS_REPLY_URL;
    private static long INDEX_COMMENTS_SHOW_URI;
    private static long INDEX_COMMON_FAQ_URI;
    private static long INDEX_COMMON_HELP_URI;
    private static long INDEX_COMMON_UPGRADE_URI;
    private static long INDEX_COURSE_DETAIL_URI;
    private static long INDEX_COURSE_FAVORITE_BATCH_URI;
    private static long INDEX_COURSE_FAVORITE_DO_URI;
    private static long INDEX_COURSE_FAVORITE_LIST_URI;
    private static long INDEX_COURSE_HISTORY_LIST_URI;
    private static long INDEX_COURSE_LIST_URI;
    private static long INDEX_COURSE_TOP_URI;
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
    private static long INDEX_GETCOMMON_UPGRADE_URI;
    private static long INDEX_HOME_GET_PROFILE_URI;
    private static long INDEX_HOME_SET_PROFILE_URI;
    private static long INDEX_KNOWLEDGE_DETAIL_URI;
    private static long INDEX_KNOWLEDGE_LIST_URI;
    private static long INDEX_PAYMENT_ANDROID_PAY_CALL_URI;
    private static long INDEX_PAYMENT_CREATE_ORDER_URI;
    private static long INDEX_PAYMENT_PRIVILEGE_LIST_URI;
    private static long INDEX_PAYMENT_VIP_LIST_URI;
    private static long INDEX_PAYMENT_WECHAT_PAY_CALL_URI;
    private static long INDEX_QUALITY_ZHIYE_URI;
    private static long INDEX_RELATION_FOLLOW_URI;
    private static long INDEX_RELATION_LIST_URI;
    private static long INDEX_RELATION_TOTAL_NUM_URI;
    private static long INDEX_SEARCH_COURSE_URI;
    private static long INDEX_SEARCH_USER_URI;
    private static long INDEX_USER_INFO_URI;
    private static long INDEX_USER_RECOMMEND_URI;
    private static long INDEX_USER_SET_CUSTOM_INFO_URI;
    private static long INDEX_VIDEO_DOWNLOAD_URI;
    private static long INDEX_VIDEO_LOG_URI;
    private static long INDEX_VIDEO_PLAY_URI;

    /**
     * Setters write straight into the row, so the caller must already be inside a write
     * transaction on this realm. The validity check does not open one, and Realm refuses writes
     * outside a transaction. The value, null included, goes to the row unchanged and replaces
     * whatever the column held.
     */
    @Override
    public void setAccount_register_phone_uri(String value) {
        // The validity check comes before the row is touched, so a closed realm, or one used from
        // a thread other than its own, fails here with Realm's exception rather than inside the
        // row access. Moving the row call above it drops that guarantee for this accessor.
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_REGISTER_PHONE_URI, value);
    }


    /**
     * Getters read the row on every call and keep nothing in this object. The result is always
     * whatever the column holds in the realm's current state, including writes made through any
     * other proxy on the same row.
     */
    @Override
    public String getAccount_register_email_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_REGISTER_EMAIL_URI);
    }

    /**
     * Writes only the email column. The phone setter above uses INDEX_ACCOUNT_REGISTER_PHONE_URI,
     * so the two register values stay independent as long as their indices differ.
     */
    @Override
    public void setAccount_register_email_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_REGISTER_EMAIL_URI, value);
    }


    /**
     * The SMS and email verify pairs each have their own column. Setting one has no effect on the
     * other.
     */
    @Override
    public String getAccount_verify_sms_code_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_VERIFY_SMS_CODE_URI);
    }

    @Override
    public void setAccount_verify_sms_code_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_VERIFY_SMS_CODE_URI, value);
    }


    @Override
    public String getAccount_verify_email_code_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI);
    }

    @Override
    public void setAccount_verify_email_code_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACCOUNT_VERIFY_EMAIL_CODE_URI, value);
    }


    @Override
    public String getCategory_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_CATEGORY_LIST_URI);
    }

    @Override
    public void setCategory_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATEGORY_LIST_URI, value);
    }


    @Override
    public String getCategory_group_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_CATEGORY_GROUP_URI);
    }

    @Override
    public void setCategory_group_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATEGORY_GROUP_URI, value);
    }


    @Override
    public String getActivity_bannber_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_BANNBER_URI);
    }

    @Override
    public void setActivity_bannber_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_BANNBER_URI, value);
    }


    @Override
    public String getKnowledge_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_KNOWLEDGE_LIST_URI);
    }

    @Override
    public void setKnowledge_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KNOWLEDGE_LIST_URI, value);
    }


    @Override
    public String getKnowledge_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_KNOWLEDGE_DETAIL_URI);
    }

    @Override
    public void setKnowledge_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KNOWLEDGE_DETAIL_URI, value);
    }


    @Override
    public String getCourse_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_LIST_URI);
    }

    @Override
    public void setCourse_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_LIST_URI, value);
    }


    @Override
    public String getQuality_zhiye_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_QUALITY_ZHIYE_URI);
    }

    @Override
    public void setQuality_zhiye_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_QUALITY_ZHIYE_URI, value);
    }


    /**
     * This pair and the GetCommon_upgrade pair below use two separate columns. A value set through
     * one is never seen through the other.
     */
    @Override
    public String getCommon_upgrade_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_UPGRADE_URI);
    }

    @Override
    public void setCommon_upgrade_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_UPGRADE_URI, value);
    }


    /**
     * Distinct from Common_upgrade_uri above. Writing here leaves INDEX_COMMON_UPGRADE_URI
     * untouched.
     */
    @Override
    public String getGetCommon_upgrade_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_GETCOMMON_UPGRADE_URI);
    }

    /**
     * The same transaction rule applies as for every setter here. Writing this column outside a
     * write transaction fails in the row call, after the validity check has already passed.
     */
    @Override
    public void setGetCommon_upgrade_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GETCOMMON_UPGRADE_URI, value);
    }


    @Override
    public String getUser_set_custom_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_SET_CUSTOM_INFO_URI);
    }

    @Override
    public void setUser_set_custom_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_SET_CUSTOM_INFO_URI, value);
    }


    @Override
    public String getComments_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_DELETE_URI);
    }

    @Override
    public void setComments_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_DELETE_URI, value);
    }


    @Override
    public String getComments_like_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_LIKE_URI);
    }

    @Override
    public void setComments_like_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_LIKE_URI, value);
    }


    @Override
    public String getComments_show_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_SHOW_URI);
    }

    @Override
    public void setComments_show_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_SHOW_URI, value);
    }


    @Override
    public String getComments_reply_url() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_REPLY_URL);
    }

    @Override
    public void setComments_reply_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_REPLY_URL, value);
    }


    @Override
    public String getComments_create_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMENTS_CREATE_URI);
    }

    @Override
    public void setComments_create_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMENTS_CREATE_URI, value);
    }


    @Override
    public String getRelation_total_num_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_TOTAL_NUM_URI);
    }

    @Override
    public void setRelation_total_num_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_TOTAL_NUM_URI, value);
    }


    @Override
    public String getRelation_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_LIST_URI);
    }

    @Override
    public void setRelation_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_LIST_URI, value);
    }


    @Override
    public String getRelation_follow_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_RELATION_FOLLOW_URI);
    }

    @Override
    public void setRelation_follow_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RELATION_FOLLOW_URI, value);
    }


    @Override
    public String getHome_set_profile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_HOME_SET_PROFILE_URI);
    }

    @Override
    public void setHome_set_profile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HOME_SET_PROFILE_URI, value);
    }


    @Override
    public String getHome_get_profile_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_HOME_GET_PROFILE_URI);
    }

    @Override
    public void setHome_get_profile_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HOME_GET_PROFILE_URI, value);
    }


    @Override
    public String getUser_recommend_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_RECOMMEND_URI);
    }

    @Override
    public void setUser_recommend_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_RECOMMEND_URI, value);
    }


    @Override
    public String getSearch_user_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_USER_URI);
    }

    @Override
    public void setSearch_user_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_USER_URI, value);
    }


    @Override
    public String getFeed_user_like_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_USER_LIKE_LIST_URI);
    }

    @Override
    public void setFeed_user_like_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_USER_LIKE_LIST_URI, value);
    }


    @Override
    public String getFeed_comment_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_COMMENT_LIST_URI);
    }

    @Override
    public void setFeed_comment_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_COMMENT_LIST_URI, value);
    }


    @Override
    public String getFeed_delete_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_DELETE_URI);
    }

    @Override
    public void setFeed_delete_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_DELETE_URI, value);
    }


    @Override
    public String getFeed_like_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIKE_LIST_URI);
    }

    @Override
    public void setFeed_like_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIKE_LIST_URI, value);
    }


    @Override
    public String getFeed_like_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIKE_URI);
    }

    @Override
    public void setFeed_like_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIKE_URI, value);
    }


    @Override
    public String getFeed_timeline_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_TIMELINE_URI);
    }

    @Override
    public void setFeed_timeline_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_TIMELINE_URI, value);
    }


    @Override
    public String getFeed_my_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_MY_URI);
    }

    @Override
    public void setFeed_my_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_MY_URI, value);
    }


    @Override
    public String getFeed_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FEED_LIST_URI);
    }

    @Override
    public void setFeed_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEED_LIST_URI, value);
    }


    /**
     * Each payment accessor maps to its own column. The Payment_wechat_pay_call and
     * Payment_android_pay_call pairs do not share storage.
     */
    @Override
    public String getPayment_wechat_pay_call_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_WECHAT_PAY_CALL_URI);
    }

    @Override
    public void setPayment_wechat_pay_call_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_WECHAT_PAY_CALL_URI, value);
    }


    @Override
    public String getCommon_faq_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_FAQ_URI);
    }

    @Override
    public void setCommon_faq_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_FAQ_URI, value);
    }


    @Override
    public String getCourse_detail_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_DETAIL_URI);
    }

    @Override
    public void setCourse_detail_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_DETAIL_URI, value);
    }


    @Override
    public String getCourse_top_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_TOP_URI);
    }

    @Override
    public void setCourse_top_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_TOP_URI, value);
    }


    @Override
    public String getCourse_history_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_HISTORY_LIST_URI);
    }

    @Override
    public void setCourse_history_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_HISTORY_LIST_URI, value);
    }


    @Override
    public String getCourse_favorite_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_LIST_URI);
    }

    @Override
    public void setCourse_favorite_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_LIST_URI, value);
    }


    @Override
    public String getCommon_help_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COMMON_HELP_URI);
    }

    @Override
    public void setCommon_help_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMMON_HELP_URI, value);
    }


    @Override
    public String getSearch_course_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_SEARCH_COURSE_URI);
    }

    @Override
    public void setSearch_course_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEARCH_COURSE_URI, value);
    }


    @Override
    public String getUser_info_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_USER_INFO_URI);
    }

    @Override
    public void setUser_info_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USER_INFO_URI, value);
    }


    @Override
    public String getVideo_play_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_PLAY_URI);
    }

    @Override
    public void setVideo_play_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_PLAY_URI, value);
    }


    @Override
    public String getVideo_download_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_DOWNLOAD_URI);
    }

    @Override
    public void setVideo_download_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_DOWNLOAD_URI, value);
    }


    @Override
    public String getVideo_log_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO_LOG_URI);
    }

    @Override
    public void setVideo_log_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO_LOG_URI, value);
    }


    /**
     * Course_favorite_do, Course_favorite_batch and Course_favorite_list each use a separate
     * column. A value stored under one is not returned by the others.
     */
    @Override
    public String getCourse_favorite_do_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_DO_URI);
    }

    @Override
    public void setCourse_favorite_do_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_DO_URI, value);
    }


    @Override
    public String getCourse_favorite_batch_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSE_FAVORITE_BATCH_URI);
    }

    @Override
    public void setCourse_favorite_batch_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSE_FAVORITE_BATCH_URI, value);
    }


    @Override
    public String getActivity_share_third_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_SHARE_THIRD_URI);
    }

    @Override
    public void setActivity_share_third_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_SHARE_THIRD_URI, value);
    }


    @Override
    public String getPayment_create_order_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_CREATE_ORDER_URI);
    }

    @Override
    public void setPayment_create_order_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_CREATE_ORDER_URI, value);
    }


    @Override
    public String getPayment_android_pay_call_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_ANDROID_PAY_CALL_URI);
    }

    @Override
    public void setPayment_android_pay_call_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_ANDROID_PAY_CALL_URI, value);
    }


    @Override
    public String getPayment_privilege_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_PRIVILEGE_LIST_URI);
    }

    @Override
    public void setPayment_privilege_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_PRIVILEGE_LIST_URI, value);
    }


    @Override
    public String getPayment_vip_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_PAYMENT_VIP_LIST_URI);
    }

    @Override
    public void setPayment_vip_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAYMENT_VIP_LIST_URI, value);
    }


    @Override
    public String getActivity_award_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_AWARD_LIST_URI);
    }

    @Override
    public void setActivity_award_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_AWARD_LIST_URI, value);
    }


    @Override
    public String getActivity_award_get_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_ACTIVITY_AWARD_GET_URI);
    }

    @Override
    public void setActivity_award_get_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTIVITY_AWARD_GET_URI, value);
    }


    /**
     * The Fcode_award and Activity_award pairs are stored apart. Their list and get columns are
     * four separate indices.
     */
    @Override
    public String getFcode_award_list_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FCODE_AWARD_LIST_URI);
    }

    @Override
    public void setFcode_award_list_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FCODE_AWARD_LIST_URI, value);
    }


    /**
     * Like every getter here, this one returns the stored string as is. If the column holds no
     * value, the caller gets whatever the row reports for it, so callers should not assume a
     * non-empty result.
     */
    @Override
    public String getFcode_award_get_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_FCODE_AWARD_GET_URI);
    }

}
