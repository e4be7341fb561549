package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;

/**
 * Proxy over one stored UrlDataV3 row. Its identity comes from where the row lives (realm path,
 * table name, row index), not from the URI values it holds. Two proxies for the same row compare
 * equal, and two rows with identical contents do not.
 */
public class UrlDataV3RealmProxy extends UrlDataV3 implements RealmObjectProxy {

    @Override
    public String toString() {
        // Checked first, so the getters below never run on an object that isValid() reports as
        // invalid. Such an object prints only this fixed text.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output shape is "UrlDataV3 = [{slider_uri:a},{main_uri:b},...,{expires:n}]". Each entry
        // is a literal label plus the getter's value. A null String value is appended as the text
        // "null".
        StringBuilder stringBuilder = new StringBuilder("UrlDataV3 = [");
        // The label text is a literal separate from the getter call. When a field is added or
        // renamed, both the label and the getter must be changed together.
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
        // This label matches the getter name getGetCommon_upgrade_uri with its first "get"
        // dropped, as with the other labels. It is a different entry from common_upgrade_uri on
        // the line above.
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
        // expires is the only entry with no trailing comma, so it has to stay last. Any field
        // added after it would need the comma moved.
        stringBuilder.append("{expires:").append(getExpires()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three parts that equals compares, so proxies that are
        // equal always hash alike. Field values play no part, so changing a URI does not change
        // the hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combination. Each part is folded in turn, so the same values in a
        // different order give a different hash.
        int result = 17;
        // A null path or table name adds 0 instead of throwing. This matches equals, where two
        // nulls count as the same.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing the high half into the low half. For
        // example, index 5 gives 5, and index 4294967296 (2^32) gives 1. Plain truncation would
        // map 2^32 to 0, the same as index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal, without reading realm or row.
        if (this == o) {
            return true;
        }
        // getClass() is used rather than instanceof, so a plain UrlDataV3 or any other subclass
        // never equals a proxy. This keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UrlDataV3RealmProxy other = (UrlDataV3RealmProxy) o;

        // The Realm file path is compared first. Rows in different files are never equal, even
        // with the same table and index.
        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        // Null-safe comparison. A null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        // Same null-safe rule as the path. Equal index numbers in different tables of one file
        // must not match.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Reached only when path and table name both agree. The row index then decides identity
        // within that table.
        return row.getIndex() == other.row.getIndex();
    }
}
