package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

/**
 * Realm proxy for UrlDataV3. This class has two static entry points. One builds a managed
 * UrlDataV3 from a JSON object stream. The other decides whether an existing object can be
 * returned as it is or must go through copy. Every field the JSON reader fills is a String, except
 * expires, which is a long.
 */
public class UrlDataV3RealmProxy extends UrlDataV3
        implements RealmObjectProxy {
    /**
     * Reads exactly one JSON object from reader and returns the managed UrlDataV3 that holds its
     * values. The row is created before the first token is read, so it exists even when the stream
     * turns out to be malformed. An IOException, IllegalStateException or NumberFormatException
     * thrown partway leaves that row created and partly filled, and only cancelling the enclosing
     * write transaction removes it. Keys may arrive in any order. A key that appears twice is
     * applied twice, so the later value wins. A key that is absent or null leaves the field as
     * createObject left it.
     */
    public static UrlDataV3 createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Realm only permits createObject inside a write transaction, so the caller must have
        // begun one on realm before calling this method. The new object belongs to realm from this
        // point on, before any field value is known.
        UrlDataV3 obj = realm.createObject(UrlDataV3.class);
        // The next token must open an object. A stream positioned at an array, a bare string or
        // the end of input fails here, after the empty row above has already been created.
        reader.beginObject();
        // hasNext turns false only at the closing brace of this object. Nested objects under
        // unknown keys cannot end the loop early, because skipValue consumes them whole.
        while (reader.hasNext()) {
            // Names are compared with equals, so matching is exact and case sensitive. For
            // example, "Slider_uri" or "slider_uri " with a trailing space reaches the final else
            // and is skipped.
            String name = reader.nextName();
            // Each branch reads exactly one value for its key, so every loop pass consumes one
            // name and one value. A branch that read no value or two would put the reader out of
            // step with the stream. Because every key is distinct, branch order only changes how
            // many comparisons a late key costs, not which branch runs.
            if (name.equals("slider_uri")) {
                // This null check is repeated for every key below. JsonReader.nextString throws
                // IllegalStateException on a JSON null, so the token is peeked first. A JSON
                // number is accepted by nextString and stored in its string form, for example 42
                // becomes "42". A boolean, array or object under a string key throws.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSlider_uri((String) reader.nextString());
                } else {
                    // The null still has to be consumed. Without skipValue, the next loop pass
                    // would call nextName while a value is pending, and the reader would throw.
                    // The setter is not called, so a JSON null never overwrites a field with null.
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
                    // This key has no "_uri" suffix and is matched as written, like every other
                    // key.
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
                if (reader.peek() != JsonToken.NULL) {
                    obj.setExpires((long) reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace and leaves the reader just past this object, so a caller
        // reading an array of such objects can go on to the next element. If the object is not
        // properly closed, the reader throws before this method returns.
        reader.endObject();
        // The returned object is the managed one created at the start of this method, already
        // attached to realm, so the caller needs no further copy.
        return obj;
    }

    /**
     * Returns an object belonging to realm that holds the values of object. If object already
     * belongs to a Realm whose file path equals realm's path, it is returned as it is. In that
     * case no copy is made, cache is neither read nor filled, and update has no effect. Every
     * other case, including object.realm being null, goes to copy with all four arguments
     * unchanged. Passing a null object throws NullPointerException at the first field access.
     */
    public static UrlDataV3 copyOrUpdate(Realm realm, UrlDataV3 object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The comparison is by file path rather than by instance, so two Realm instances opened on
        // the same file count as the same Realm here. The null check must stay first, or getPath
        // would be called on null.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        // update and cache are passed on untouched, so what they change depends on copy.
        return copy(realm, object, update, cache);
    }

}
