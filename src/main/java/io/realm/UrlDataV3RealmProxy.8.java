package io.realm;

import com.brinevia.geekacademy.model.entity.UrlDataV3;
import io.realm.internal.RealmObjectProxy;
import java.util.Map;

/**
 * Subclass of the UrlDataV3 entity that also implements RealmObjectProxy. update() writes only
 * through UrlDataV3's setters, so each write goes to whichever implementation realmObject's
 * runtime class provides.
 */
public class UrlDataV3RealmProxy extends com.brinevia.geekacademy.model.entity.UrlDataV3
    implements RealmObjectProxy {

    /**
     * Overwrites every listed field of realmObject with the value from newObject and returns the
     * same realmObject instance it was given, not a copy. This is a full overwrite, not a merge: a
     * null in newObject does not keep the old value but clears it to "". newObject must be
     * non-null, since its getters are called unconditionally.
     */
    static UrlDataV3 update(Realm realm, UrlDataV3 realmObject, UrlDataV3 newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // A null from newObject becomes "" instead of leaving the stored value alone. For example,
        // if newObject.getMain_uri() is null and realmObject held "x", realmObject ends up with
        // "". After this method no string field set here is null, and a reader can no longer tell
        // whether a value was missing or sent as empty.
        realmObject.setSlider_uri(newObject.getSlider_uri() != null ? newObject.getSlider_uri() : "");
        // Each field is copied by its own getter/setter pair, and each line reads only newObject.
        // Reordering these lines does not change the final result. A field of UrlDataV3 that has
        // no line here is never overwritten and keeps its previous value in realmObject, so each
        // new field needs its own line.
        realmObject.setMain_uri(newObject.getMain_uri() != null ? newObject.getMain_uri() : "");
        realmObject.setSearch_uri(newObject.getSearch_uri() != null ? newObject.getSearch_uri() : "");
        realmObject.setLogin_uri(newObject.getLogin_uri() != null ? newObject.getLogin_uri() : "");
        realmObject.setReg_uri(newObject.getReg_uri() != null ? newObject.getReg_uri() : "");
        realmObject.setAbout_uri(newObject.getAbout_uri() != null ? newObject.getAbout_uri() : "");
        realmObject.setBuy_info_uri(newObject.getBuy_info_uri() != null ? newObject.getBuy_info_uri() : "");
        realmObject.setBuy_action_uri(newObject.getBuy_action_uri() != null ? newObject.getBuy_action_uri() : "");
        realmObject.setPay_ret_uri(newObject.getPay_ret_uri() != null ? newObject.getPay_ret_uri() : "");
        realmObject.setCopyright_uri(newObject.getCopyright_uri() != null ? newObject.getCopyright_uri() : "");
        // The lines run in sequence with no rollback. If a setter throws partway through, the
        // fields already assigned above it hold the new values and the rest still hold the old
        // ones.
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
        // common_upgrade_uri here and getCommon_upgrade_uri on the next line are separate fields,
        // each copied from its own getter. Updating one does not touch the other.
        realmObject.setCommon_upgrade_uri(newObject.getCommon_upgrade_uri() != null ? newObject.getCommon_upgrade_uri() : "");
        realmObject.setGetCommon_upgrade_uri(newObject.getGetCommon_upgrade_uri() != null ? newObject.getGetCommon_upgrade_uri() : "");
        realmObject.setUser_set_custom_info_uri(newObject.getUser_set_custom_info_uri() != null ? newObject.getUser_set_custom_info_uri() : "");
        realmObject.setComments_delete_uri(newObject.getComments_delete_uri() != null ? newObject.getComments_delete_uri() : "");
        realmObject.setComments_like_uri(newObject.getComments_like_uri() != null ? newObject.getComments_like_uri() : "");
        realmObject.setComments_show_uri(newObject.getComments_show_uri() != null ? newObject.getComments_show_uri() : "");
        // comments_reply_url ends in _url rather than _uri. Its getter and setter must keep that
        // exact name for this line to compile.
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
        // user_get_ws_auth gets the same null-to-"" rule as the *_uri fields, even though its name
        // lacks the _uri suffix.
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
        // Unlike the string fields above, expires gets no null substitution: whatever getExpires()
        // returns is passed straight to setExpires(). It is also the last assignment, so if any
        // earlier setter throws, expires keeps its old value.
        realmObject.setExpires(newObject.getExpires());
        return realmObject;
    }
}
