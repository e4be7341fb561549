package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Realm proxy for UrlDataV3: table name and field metadata accessors, plus a factory
 * method that fills a new UrlDataV3 from a JSON object.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {

    /**
     * getFieldNames returns this same list, not a copy, so every caller shares it.
     */
    private static final List<String> FIELD_NAMES;

    /**
     * Not final, so it can be reassigned. getColumnIndices hands out whichever map is held at call
     * time, not a copy, so a caller that changes it changes it for every other caller.
     */
    private static Map<String, Long> columnIndices;

    /**
     * The table name is the "class_" prefix followed by the model class name. Changing this string
     * points the proxy at a different table, and rows saved under the old name would no longer be
     * found through it.
     */
    public static String getTableName() {
        return "class_UrlDataV3";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live static map, which is null until something assigns it.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    // Keys that are missing or null in the JSON leave the new object's defaults untouched.
    public static UrlDataV3 createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Realm's createObject must run inside an open write transaction on this realm, or it
        // throws before any JSON is read. The row exists from this point on. If a later getString
        // or getLong throws JSONException, the partly filled object stays in the transaction
        // unless the caller cancels it. Every call adds a new row and no existing UrlDataV3 is
        // looked up, so two calls with the same JSON yield two rows.
        UrlDataV3 obj = realm.createObject(UrlDataV3.class);
        // isNull is true both for an absent key and for an explicit JSON null, so neither reaches
        // getString. An empty string is not null and is stored as "". Every key below follows this
        // pattern and is checked on its own. Their order only decides how far the object is filled
        // before an exception stops the method.
        if (!json.isNull("slider_uri")) {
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
        // The key is matched exactly as spelled here. It must agree character for character with
        // the JSON received, or this field quietly keeps its default.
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
        // This is a separate key from "common_upgrade_uri" above and feeds a different setter.
        // Both may be present, and neither overwrites the other.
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
        // This key ends in "_url", unlike its neighbours, and the lookup uses it verbatim.
        // Renaming it to match the others would stop this field being read from the existing JSON.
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
        // This key has no "_uri" suffix and is looked up exactly as written.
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
        // This is the only numeric field and the last one read. getLong throws JSONException when
        // the value cannot be read as a long. By then every URI field above has already been
        // written to the new row, so a bad "expires" leaves a fully populated object with no
        // expiry set.
        if (!json.isNull("expires")) {
                obj.setExpires(json.getLong("expires"));
        }
        // The object returned is the managed one from createObject. The setters above wrote
        // straight to its row in this realm, so the caller does not need to copy it in again. It
        // becomes visible to other readers only when the caller commits the transaction.
        return obj;
    }

}
