/*
 * Persists a flat record of endpoint address strings, plus one long named expires, as a Realm
 * object that Java serialization can also write. Realm stores each private field as a column named
 * after that field. The accessors do nothing beyond reading or assigning one field: there are no
 * checks, defaults or derived values. Callers fill an instance through the setters, store it
 * through Realm, and read single addresses back through the getters. Nothing here joins a path to
 * base_uri or compares expires with anything.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * 接口配置相关类
 */

@RealmClass
public class UrlDataV3 extends RealmObject implements Serializable{

    /**
     * The only numeric field. A new unmanaged instance starts it at 0, and setExpires stores any
     * long unchanged, negatives included. Its unit and meaning come from whoever sets it; no
     * method in this class reads it to invalidate the string fields.
     */
    private long expires;
    /**
     * String fields start null on a new unmanaged instance. None is annotated as required, so
     * Realm also lets each column hold null, and a getter returns null until its setter has stored
     * a value. Realm uses the field name as the column name, so renaming a field changes the
     * stored schema and needs a Realm migration for data already on disk.
     */
    private String slider_uri;
    private String main_uri;
    private String search_uri;
    private String login_uri;
    private String reg_uri;
    private String about_uri;
    private String buy_info_uri;
    private String buy_action_uri;
    private String pay_ret_uri;
    private String copyright_uri;
    private String getclass_uri;
    private String get_privilege_uri;
    private String get_activity_uri;
    private String get_activity_award_uri;
    private String do_course_uri;
    private String favorite_course_uri;
    private String course_history_uri;
    private String get_share_content_uri;
    private String path_list_uri;
    private String get_banner_uri;
    private String buy2_action_uri;
    private String iap_buy_action_uri;
    private String xun_search_action_uri;
    private String qq_login_action_uri;
    private String win_vip_action_uri;
    private String get_vip_award_action_uri;
    private String get_ios_token_action_uri;
    /**
     * This field is separate from getCommon_upgrade_uri further down. getCommon_upgrade_uri() and
     * setCommon_upgrade_uri() reach this field, while getGetCommon_upgrade_uri() and
     * setGetCommon_upgrade_uri() reach the other one. The two values are stored and changed on
     * their own.
     */
    private String common_upgrade_uri;
    private String user_set_custom_info_uri;
    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape.
     * Adding or removing a field changes that id and the Realm schema at the same time: bytes
     * serialized before the change then fail to deserialize with InvalidClassException, and stored
     * Realm data needs a migration.
     */
    private String quality_zhiye_uri;

    /**
     * Returns the getCommon_upgrade_uri field, not common_upgrade_uri. For example, on a fresh
     * unmanaged instance, calling setCommon_upgrade_uri("a") and then this method still returns
     * null, because only the other field was assigned.
     */
    public String getGetCommon_upgrade_uri() {
        return getCommon_upgrade_uri;
    }

    /**
     * Writes only getCommon_upgrade_uri. A later getCommon_upgrade_uri() call is unaffected and
     * keeps returning whatever setCommon_upgrade_uri last stored.
     */
    public void setGetCommon_upgrade_uri(String getCommon_upgrade_uri) {
        this.getCommon_upgrade_uri = getCommon_upgrade_uri;
    }

    /**
     * This field is declared after the methods that use it. Java lets methods refer to fields
     * declared later in the class, and Realm matches columns by field name, so where a field sits
     * in the source does not change how it is read or stored.
     */
    private String getCommon_upgrade_uri;
    public String getQuality_zhiye_uri() {
        return quality_zhiye_uri;
    }

    public void setQuality_zhiye_uri(String quality_zhiye_uri) {
        this.quality_zhiye_uri = quality_zhiye_uri;
    }

    /**
     * Reads common_upgrade_uri, the field declared with the first group, and not the similarly
     * named getCommon_upgrade_uri field.
     */
    public String getCommon_upgrade_uri() {
        return common_upgrade_uri;
    }

    public void setCommon_upgrade_uri(String common_upgrade_uri) {
        this.common_upgrade_uri = common_upgrade_uri;
    }


    public String getUser_set_custom_info_uri() {
        return user_set_custom_info_uri;
    }

    public void setUser_set_custom_info_uri(String user_set_custom_info_uri) {
        this.user_set_custom_info_uri = user_set_custom_info_uri;
    }


    /**
     * Stored like the other strings. No method here prefixes other fields with it or checks its
     * form, so a trailing slash or its absence is kept exactly as set.
     */
    private String base_uri;
    private String auth_mobile_uri;

    /**
     * Reads auth_email_uri, which is declared further down. The getter works because method bodies
     * may refer to any field of the class, wherever it is declared.
     */
    public String getAuth_email_uri() {
        return auth_email_uri;
    }

    public void setAuth_email_uri(String auth_email_uri) {
        this.auth_email_uri = auth_email_uri;
    }

    public String getAuth_mobile_uri() {
        return auth_mobile_uri;
    }

    public void setAuth_mobile_uri(String auth_mobile_uri) {
        this.auth_mobile_uri = auth_mobile_uri;
    }

    private String auth_email_uri;

    /**
     * On an object read from a Realm, Realm's generated proxy subclass overrides these accessors
     * to read the stored column. The plain bodies here only run on unmanaged instances built with
     * new. A managed instance can only be used on the thread that opened its Realm; other threads
     * get an IllegalStateException.
     */
    public String getSlider_uri() {
        return slider_uri;
    }

    /**
     * On a managed instance, a setter called outside a Realm write transaction throws
     * IllegalStateException. On an unmanaged instance it only assigns the field, and nothing
     * reaches the database until the object is copied or inserted into a Realm.
     */
    public void setSlider_uri(String slider_uri) {
        this.slider_uri = slider_uri;
    }

    public String getMain_uri() {
        return main_uri;
    }

    public void setMain_uri(String main_uri) {
        this.main_uri = main_uri;
    }

    public String getSearch_uri() {
        return search_uri;
    }

    public void setSearch_uri(String search_uri) {
        this.search_uri = search_uri;
    }

    public String getLogin_uri() {
        return login_uri;
    }

    public void setLogin_uri(String login_uri) {
        this.login_uri = login_uri;
    }

    public String getReg_uri() {
        return reg_uri;
    }

    public void setReg_uri(String reg_uri) {
        this.reg_uri = reg_uri;
    }

    public String getAbout_uri() {
        return about_uri;
    }

    public void setAbout_uri(String about_uri) {
        this.about_uri = about_uri;
    }

    public String getBuy_info_uri() {
        return buy_info_uri;
    }

    public void setBuy_info_uri(String buy_info_uri) {
        this.buy_info_uri = buy_info_uri;
    }

    public String getBuy_action_uri() {
        return buy_action_uri;
    }

    public void setBuy_action_uri(String buy_action_uri) {
        this.buy_action_uri = buy_action_uri;
    }

    public String getPay_ret_uri() {
        return pay_ret_uri;
    }

    public void setPay_ret_uri(String pay_ret_uri) {
        this.pay_ret_uri = pay_ret_uri;
    }

    public String getCopyright_uri() {
        return copyright_uri;
    }

    public void setCopyright_uri(String copyright_uri) {
        this.copyright_uri = copyright_uri;
    }

    public String getGetclass_uri() {
        return getclass_uri;
    }

    public void setGetclass_uri(String getclass_uri) {
        this.getclass_uri = getclass_uri;
    }

    public String getGet_privilege_uri() {
        return get_privilege_uri;
    }

    public void setGet_privilege_uri(String get_privilege_uri) {
        this.get_privilege_uri = get_privilege_uri;
    }

    public String getGet_activity_uri() {
        return get_activity_uri;
    }

    public void setGet_activity_uri(String get_activity_uri) {
        this.get_activity_uri = get_activity_uri;
    }

    public String getGet_activity_award_uri() {
        return get_activity_award_uri;
    }

    public void setGet_activity_award_uri(String get_activity_award_uri) {
        this.get_activity_award_uri = get_activity_award_uri;
    }

    public String getDo_course_uri() {
        return do_course_uri;
    }

    public void setDo_course_uri(String do_course_uri) {
        this.do_course_uri = do_course_uri;
    }

    @Deprecated
    public String getFavorite_course_uri() {
        return favorite_course_uri;
    }

    public void setFavorite_course_uri(String favorite_course_uri) {
        this.favorite_course_uri = favorite_course_uri;
    }

    /**
     * Separate from course_history_list_uri further down. Each has its own field and column, so
     * setting one leaves the other untouched.
     */
    public String getCourse_history_uri() {
        return course_history_uri;
    }

    public void setCourse_history_uri(String course_history_uri) {
        this.course_history_uri = course_history_uri;
    }

    public String getGet_share_content_uri() {
        return get_share_content_uri;
    }

    public void setGet_share_content_uri(String get_share_content_uri) {
        this.get_share_content_uri = get_share_content_uri;
    }

    public String getPath_list_uri() {
        return path_list_uri;
    }

    public void setPath_list_uri(String path_list_uri) {
        this.path_list_uri = path_list_uri;
    }

    public String getGet_banner_uri() {
        return get_banner_uri;
    }

    public void setGet_banner_uri(String get_banner_uri) {
        this.get_banner_uri = get_banner_uri;
    }

    /**
     * Holds its own value apart from buy_action_uri and iap_buy_action_uri. No accessor here falls
     * back from one to another when a value is null.
     */
    public String getBuy2_action_uri() {
        return buy2_action_uri;
    }

    public void setBuy2_action_uri(String buy2_action_uri) {
        this.buy2_action_uri = buy2_action_uri;
    }

    public String getIap_buy_action_uri() {
        return iap_buy_action_uri;
    }

    public void setIap_buy_action_uri(String iap_buy_action_uri) {
        this.iap_buy_action_uri = iap_buy_action_uri;
    }

    public String getXun_search_action_uri() {
        return xun_search_action_uri;
    }

    public void setXun_search_action_uri(String xun_search_action_uri) {
        this.xun_search_action_uri = xun_search_action_uri;
    }

    public String getQq_login_action_uri() {
        return qq_login_action_uri;
    }

    public void setQq_login_action_uri(String qq_login_action_uri) {
        this.qq_login_action_uri = qq_login_action_uri;
    }

    public String getWin_vip_action_uri() {
        return win_vip_action_uri;
    }

    public void setWin_vip_action_uri(String win_vip_action_uri) {
        this.win_vip_action_uri = win_vip_action_uri;
    }

    public String getGet_vip_award_action_uri() {
        return get_vip_award_action_uri;
    }

    public void setGet_vip_award_action_uri(String get_vip_award_action_uri) {
        this.get_vip_award_action_uri = get_vip_award_action_uri;
    }

    public String getGet_ios_token_action_uri() {
        return get_ios_token_action_uri;
    }

    public void setGet_ios_token_action_uri(String get_ios_token_action_uri) {
        this.get_ios_token_action_uri = get_ios_token_action_uri;
    }

    /**
     * Returns base_uri exactly as stored, with no normalisation. The other address fields are not
     * resolved against it anywhere in this class.
     */
    public String getBase_uri() {
        return base_uri;
    }

    public void setBase_uri(String base_uri) {
        this.base_uri = base_uri;
    }

    /**
     * This getter and its setter come before their field at the declaration below. The same
     * getter, setter, then field order is used for most of the later fields.
     */
    public String getAccount_login_extend_uri() {
        return account_login_extend_uri;
    }

    public void setAccount_login_extend_uri(String account_login_extend_uri) {
        this.account_login_extend_uri = account_login_extend_uri;
    }

    private String account_login_extend_uri;

    public String getAccount_password_find_uri() {
        return account_password_find_uri;
    }

    public void setAccount_password_find_uri(String account_password_find_uri) {
        this.account_password_find_uri = account_password_find_uri;
    }

    private String account_password_find_uri;

    public String getAccount_register_phone_uri() {
        return account_register_phone_uri;
    }

    public void setAccount_register_phone_uri(String account_register_phone_uri) {
        this.account_register_phone_uri = account_register_phone_uri;
    }

    private String account_register_phone_uri;

    public String getAccount_verify_sms_code_uri() {
        return account_verify_sms_code_uri;
    }

    public void setAccount_verify_sms_code_uri(String account_verify_sms_code_uri) {
        this.account_verify_sms_code_uri = account_verify_sms_code_uri;
    }

    private String account_verify_sms_code_uri;

    public String getAccount_verify_email_code_uri() {
        return account_verify_email_code_uri;
    }

    public void setAccount_verify_email_code_uri(String account_verify_email_code_uri) {
        this.account_verify_email_code_uri = account_verify_email_code_uri;
    }

    private String account_verify_email_code_uri;

    public String getCommon_help_uri() {
        return common_help_uri;
    }

    public void setCommon_help_uri(String common_help_uri) {
        this.common_help_uri = common_help_uri;
    }

    private String common_help_uri;

    public String getCategory_list_uri() {
        return category_list_uri;
    }

    public void setCategory_list_uri(String category_list_uri) {
        this.category_list_uri = category_list_uri;
    }

    private String category_list_uri;

    public String getCategory_group_uri() {
        return category_group_uri;
    }

    public void setCategory_group_uri(String category_group_uri) {
        this.category_group_uri = category_group_uri;
    }

    private String category_group_uri;

    /**
     * The accessor names copy the field's spelling. Changing the spelling renames the Realm column
     * and needs a migration. It is stored apart from get_banner_uri.
     */
    public String getActivity_bannber_uri() {
        return activity_bannber_uri;
    }

    public void setActivity_bannber_uri(String activity_bannber_uri) {
        this.activity_bannber_uri = activity_bannber_uri;
    }

    private String activity_bannber_uri;

    public String getKnowledge_list_uri() {
        return knowledge_list_uri;
    }

    public void setKnowledge_list_uri(String knowledge_list_uri) {
        this.knowledge_list_uri = knowledge_list_uri;
    }

    private String knowledge_list_uri;

    public String getKnowledge_detail_uri() {
        return knowledge_detail_uri;
    }

    public void setKnowledge_detail_uri(String knowledge_detail_uri) {
        this.knowledge_detail_uri = knowledge_detail_uri;
    }

    private String knowledge_detail_uri;

    public String getCourse_list_uri() {
        return course_list_uri;
    }

    public void setCourse_list_uri(String course_list_uri) {
        this.course_list_uri = course_list_uri;
    }

    private String course_list_uri;

    public String getCourse_detail_uri() {
        return course_detail_uri;
    }

    public void setCourse_detail_uri(String course_detail_uri) {
        this.course_detail_uri = course_detail_uri;
    }

    private String course_detail_uri;

    public String getCourse_top_uri() {
        return course_top_uri;
    }

    public void setCourse_top_uri(String course_top_uri) {
        this.course_top_uri = course_top_uri;
    }

    private String course_top_uri;

    /**
     * Separate from course_history_uri. A caller needing either address must read that exact
     * getter, because neither is derived from the other.
     */
    public String getCourse_history_list_uri() {
        return course_history_list_uri;
    }

    public void setCourse_history_list_uri(String course_history_list_uri) {
        this.course_history_list_uri = course_history_list_uri;
    }

    private String course_history_list_uri;

    public String getCourse_favorite_list_uri() {
        return course_favorite_list_uri;
    }

    public void setCourse_favorite_list_uri(String course_favorite_list_uri) {
        this.course_favorite_list_uri = course_favorite_list_uri;
    }

    private String course_favorite_list_uri;

    /**
     * Stored apart from search_uri and search_user_uri. Each search-related address is its own
     * column and may be null while the others are set.
     */
    public String getSearch_course_uri() {
        return search_course_uri;
    }

    public void setSearch_course_uri(String search_course_uri) {
        this.search_course_uri = search_course_uri;
    }

    private String search_course_uri;

    public String getUser_info_uri() {
        return user_info_uri;
    }

    public void setUser_info_uri(String user_info_uri) {
        this.user_info_uri = user_info_uri;
    }

    private String user_info_uri;

    public String getVideo_play_uri() {
        return video_play_uri;
    }

    public void setVideo_play_uri(String video_play_uri) {
        this.video_play_uri = video_play_uri;
    }

    private String video_play_uri;

    public String getVideo_download_uri() {
        return video_download_uri;
    }

    public void setVideo_download_uri(String video_download_uri) {
        this.video_download_uri = video_download_uri;
    }

    private String video_download_uri;

    public String getVideo_log_uri() {
        return video_log_uri;
    }

    public void setVideo_log_uri(String video_log_uri) {
        this.video_log_uri = video_log_uri;
    }

    private String video_log_uri;

    /**
     * course_favorite_do_uri, course_favorite_list_uri, course_favorite_batch_uri and the
     * deprecated-getter field favorite_course_uri are four independent values. Updating one does
     * not update the rest.
     */
    public String getCourse_favorite_do_uri() {
        return course_favorite_do_uri;
    }

    public void setCourse_favorite_do_uri(String course_favorite_do_uri) {
        this.course_favorite_do_uri = course_favorite_do_uri;
    }

    private String course_favorite_do_uri;

    public String getCourse_favorite_batch_uri() {
        return course_favorite_batch_uri;
    }

    public void setCourse_favorite_batch_uri(String course_favorite_batch_uri) {
        this.course_favorite_batch_uri = course_favorite_batch_uri;
    }

    private String course_favorite_batch_uri;

    public String getActivity_share_third_uri() {
        return activity_share_third_uri;
    }

    public void setActivity_share_third_uri(String activity_share_third_uri) {
        this.activity_share_third_uri = activity_share_third_uri;
    }

    private String activity_share_third_uri;

    /**
     * The payment fields below are plain strings like the rest. No setter checks that a value
     * looks like an address, so an empty string is stored as given and is not treated as null.
     */
    public String getPayment_create_order_uri() {
        return payment_create_order_uri;
    }

    public void setPayment_create_order_uri(String payment_create_order_uri) {
        this.payment_create_order_uri = payment_create_order_uri;
    }

    private String payment_create_order_uri;

    public String getPayment_android_pay_call_uri() {
        return payment_android_pay_call_uri;
    }

    public void setPayment_android_pay_call_uri(String payment_android_pay_call_uri) {
        this.payment_android_pay_call_uri = payment_android_pay_call_uri;
    }

    private String payment_android_pay_call_uri;

    public String getPayment_privilege_list_uri() {
        return payment_privilege_list_uri;
    }

    public void setPayment_privilege_list_uri(String payment_privilege_list_uri) {
        this.payment_privilege_list_uri = payment_privilege_list_uri;
    }

    private String payment_privilege_list_uri;
    public String getPayment_vip_list_uri() {
        return payment_vip_list_uri;
    }

    public void setPayment_vip_list_uri(String payment_vip_list_uri) {
        this.payment_vip_list_uri = payment_vip_list_uri;
    }

    private String payment_vip_list_uri;

    public String getActivity_award_list_uri() {
        return activity_award_list_uri;
    }

    public void setActivity_award_list_uri(String activity_award_list_uri) {
        this.activity_award_list_uri = activity_award_list_uri;
    }

    private String activity_award_list_uri;

    public String getActivity_award_get_uri() {
        return activity_award_get_uri;
    }

    public void setActivity_award_get_uri(String activity_award_get_uri) {
        this.activity_award_get_uri = activity_award_get_uri;
    }

    private String activity_award_get_uri;

    /**
     * Returns the stored long unchanged: 0 on an unmanaged instance whose setter was never called.
     * On a managed instance it is whatever was last committed in a write transaction.
     */
    public long getExpires() {
        return expires;
    }

    /**
     * Accepts any long without a range check. On a managed instance the same write-transaction
     * rule as the other setters applies.
     */
    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getAccount_login_common_uri() {
        return account_login_common_uri;
    }

    public void setAccount_login_common_uri(String account_login_common_uri) {
        this.account_login_common_uri = account_login_common_uri;
    }

    private String account_login_common_uri;

    public String getAccount_register_email_uri() {
        return account_register_email_uri;
    }

    public void setAccount_register_email_uri(String account_register_email_uri) {
        this.account_register_email_uri = account_register_email_uri;
    }

    private String account_register_email_uri;

    public String getFcode_award_list_uri() {
        return fcode_award_list_uri;
    }

    public void setFcode_award_list_uri(String fcode_award_list_uri) {
        this.fcode_award_list_uri = fcode_award_list_uri;
    }

    private String fcode_award_list_uri;

    public String getFcode_award_get_uri() {
        return fcode_award_get_uri;
    }

    public void setFcode_award_get_uri(String fcode_award_get_uri) {
        this.fcode_award_get_uri = fcode_award_get_uri;
    }

    private String fcode_award_get_uri;
    public String getUser_group_uri() {
        return user_group_uri;
    }

    public void setUser_group_uri(String user_group_uri) {
        this.user_group_uri = user_group_uri;
    }

    private String user_group_uri;

    public String getUser_my_course_uri() {
        return user_my_course_uri;
    }

    public void setUser_my_course_uri(String user_my_course_uri) {
        this.user_my_course_uri = user_my_course_uri;
    }
    @Deprecated
    private String user_my_course_uri;

    public String getUser_set_like_course_uri() {
        return user_set_like_course_uri;
    }

    public void setUser_set_like_course_uri(String user_set_like_course_uri) {
        this.user_set_like_course_uri = user_set_like_course_uri;
    }

    private String user_set_like_course_uri;

    public String getUser_set_custom_switch_uri() {
        return user_set_custom_switch_uri;
    }

    public void setUser_set_custom_switch_uri(String user_set_custom_switch_uri) {
        this.user_set_custom_switch_uri = user_set_custom_switch_uri;
    }

    private String user_set_custom_switch_uri;

    public String getUser_get_custom_info_uri() {
        return user_get_custom_info_uri;
    }

    public void setUser_get_custom_info_uri(String user_get_custom_info_uri) {
        this.user_get_custom_info_uri = user_get_custom_info_uri;
    }

    private String user_get_custom_info_uri;

    public String getCommon_faq_uri() {
        return common_faq_uri;
    }

    public void setCommon_faq_uri(String common_faq_uri) {
        this.common_faq_uri = common_faq_uri;
    }

    private String common_faq_uri;

    public String getMsg_list_uri() {
        return msg_list_uri;
    }

    public void setMsg_list_uri(String msg_list_uri) {
        this.msg_list_uri = msg_list_uri;
    }

    /**
     * msg_read_uri and msg_unread_uri are separate columns. Reading one never gives the other,
     * even when only one has been set.
     */
    public String getMsg_read_uri() {
        return msg_read_uri;
    }

    public void setMsg_read_uri(String msg_read_uri) {
        this.msg_read_uri = msg_read_uri;
    }

    public String getMsg_unread_uri() {
        return msg_unread_uri;
    }

    public void setMsg_unread_uri(String msg_unread_uri) {
        this.msg_unread_uri = msg_unread_uri;
    }

    /**
     * The message fields are declared after all of their accessors. As with the other fields, this
     * placement has no effect on access or storage.
     */
    private String msg_list_uri;
    private String msg_read_uri;
    private String msg_unread_uri;
    /**
     * Unlike most later fields, this one is declared before its accessors. The order is only
     * cosmetic.
     */
    private String comet_server_uri;

    public String getComet_server_uri() {
        return comet_server_uri;
    }

    public void setComet_server_uri(String comet_server_uri) {
        this.comet_server_uri = comet_server_uri;
    }
    public String getActivity_job_uri() {
        return activity_job_uri;
    }

    public void setActivity_job_uri(String activity_job_uri) {
        this.activity_job_uri = activity_job_uri;
    }

    private String activity_job_uri;
    public String getUser_feed_uri() {
        return user_feed_uri;
    }

    public void setUser_feed_uri(String user_feed_uri) {
        this.user_feed_uri = user_feed_uri;
    }

    private String user_feed_uri;

    public String getSeries_home_uri() {
        return series_home_uri;
    }

    public void setSeries_home_uri(String series_home_uri) {
        this.series_home_uri = series_home_uri;
    }
    private String series_home_uri;
    public String getProfession_home_uri() {
        return profession_home_uri;
    }

    public void setProfession_home_uri(String profession_home_uri) {
        this.profession_home_uri = profession_home_uri;
    }

    private String profession_home_uri;

    public String getSeries_favorite_uri() {
        return series_favorite_uri;
    }

    public void setSeries_favorite_uri(String series_favorite_uri) {
        this.series_favorite_uri = series_favorite_uri;
    }
    private String series_favorite_uri;

    public String getMsg_delete_uri() {
        return msg_delete_uri;
    }

    public void setMsg_delete_uri(String msg_delete_uri) {
        this.msg_delete_uri = msg_delete_uri;
    }

    private String msg_delete_uri;

    public String getSeries_detail_uri() {
        return series_detail_uri;
    }

    public void setSeries_detail_uri(String series_detail_uri) {
        this.series_detail_uri = series_detail_uri;
    }
    private String series_detail_uri;

    public String getProfession_detail_uri() {
        return profession_detail_uri;
    }

    public void setProfession_detail_uri(String profession_detail_uri) {
        this.profession_detail_uri = profession_detail_uri;
    }

    private String profession_detail_uri;

    /**
     * This field name lacks the _uri suffix used elsewhere. The accessors follow the field's exact
     * spelling, and anything keyed by the field or column name must use user_get_ws_auth as
     * written.
     */
    public String getUser_get_ws_auth() {
        return user_get_ws_auth;
    }

    public void setUser_get_ws_auth(String user_get_ws_auth) {
        this.user_get_ws_auth = user_get_ws_auth;
    }

    private String user_get_ws_auth;

    public String getCourse_my_uri() {
        return course_my_uri;
    }

    public void setCourse_my_uri(String course_my_uri) {
        this.course_my_uri = course_my_uri;
    }

    private String course_my_uri;

    public String getActivity_vip_draw_uri() {
        return activity_vip_draw_uri;
    }

    public void setActivity_vip_draw_uri(String activity_vip_draw_uri) {
        this.activity_vip_draw_uri = activity_vip_draw_uri;
    }

    private String activity_vip_draw_uri;

    public String getAccount_login_no_register_uri() {
        return account_login_no_register_uri;
    }

    public void setAccount_login_no_register_uri(String account_login_no_register_uri) {
        this.account_login_no_register_uri = account_login_no_register_uri;
    }

    private String account_login_no_register_uri;

    public String getCommon_report_info_uri() {
        return common_report_info_uri;
    }

    public void setCommon_report_info_uri(String common_report_info_uri) {
        this.common_report_info_uri = common_report_info_uri;
    }

    private String common_report_info_uri;

    public String getCommon_queue_put_uri() {
        return common_queue_put_uri;
    }

    public void setCommon_queue_put_uri(String common_queue_put_uri) {
        this.common_queue_put_uri = common_queue_put_uri;
    }

    private String common_queue_put_uri;

    public String getPayment_wechat_pay_call_uri() {
        return payment_wechat_pay_call_uri;
    }

    public void setPayment_wechat_pay_call_uri(String payment_wechat_pay_call_uri) {
        this.payment_wechat_pay_call_uri = payment_wechat_pay_call_uri;
    }

    private String payment_wechat_pay_call_uri;

    public String getFeed_list_uri() {
        return feed_list_uri;
    }

    public void setFeed_list_uri(String feed_list_uri) {
        this.feed_list_uri = feed_list_uri;
    }

    public String getFeed_my_uri() {
        return feed_my_uri;
    }

    public void setFeed_my_uri(String feed_my_uri) {
        this.feed_my_uri = feed_my_uri;
    }

    public String getFeed_timeline_uri() {
        return feed_timeline_uri;
    }

    public void setFeed_timeline_uri(String feed_timeline_uri) {
        this.feed_timeline_uri = feed_timeline_uri;
    }

    public String getFeed_like_uri() {
        return feed_like_uri;
    }

    public void setFeed_like_uri(String feed_like_uri) {
        this.feed_like_uri = feed_like_uri;
    }

    public String getFeed_like_list_uri() {
        return feed_like_list_uri;
    }

    public void setFeed_like_list_uri(String feed_like_list_uri) {
        this.feed_like_list_uri = feed_like_list_uri;
    }

    public String getFeed_delete_uri() {
        return feed_delete_uri;
    }

    public void setFeed_delete_uri(String feed_delete_uri) {
        this.feed_delete_uri = feed_delete_uri;
    }

    public String getFeed_comment_list_uri() {
        return feed_comment_list_uri;
    }

    public void setFeed_comment_list_uri(String feed_comment_list_uri) {
        this.feed_comment_list_uri = feed_comment_list_uri;
    }

    public String getFeed_user_like_list_uri() {
        return feed_user_like_list_uri;
    }

    public void setFeed_user_like_list_uri(String feed_user_like_list_uri) {
        this.feed_user_like_list_uri = feed_user_like_list_uri;
    }

    /**
     * These feed fields back the eight accessor pairs above. They start null and are independent
     * of user_feed_uri, which has its own column.
     */
    private String feed_list_uri;
    private String feed_my_uri;
    private String feed_timeline_uri;
    private String feed_like_uri;
    private String feed_like_list_uri;
    private String feed_delete_uri;
    private String feed_comment_list_uri;
    private String feed_user_like_list_uri;

    public String getSearch_user_uri() {
        return search_user_uri;
    }

    public void setSearch_user_uri(String search_user_uri) {
        this.search_user_uri = search_user_uri;
    }

    private String search_user_uri;
    public String getUser_recommend_uri() {
        return user_recommend_uri;
    }

    public void setUser_recommend_uri(String user_recommend_uri) {
        this.user_recommend_uri = user_recommend_uri;
    }

    private String user_recommend_uri;

    /**
     * The get and set profile addresses are separate fields. Setting one through
     * setHome_set_profile_uri does not change what getHome_get_profile_uri returns.
     */
    public String getHome_get_profile_uri() {
        return home_get_profile_uri;
    }

    public void setHome_get_profile_uri(String home_get_profile_uri) {
        this.home_get_profile_uri = home_get_profile_uri;
    }

    public String getHome_set_profile_uri() {
        return home_set_profile_uri;
    }

    public void setHome_set_profile_uri(String home_set_profile_uri) {
        this.home_set_profile_uri = home_set_profile_uri;
    }

    private String home_get_profile_uri;
    private String home_set_profile_uri;

    public String getRelation_follow_uri() {
        return relation_follow_uri;
    }

    public void setRelation_follow_uri(String relation_follow_uri) {
        this.relation_follow_uri = relation_follow_uri;
    }

    public String getRelation_list_uri() {
        return relation_list_uri;
    }

    public void setRelation_list_uri(String relation_list_uri) {
        this.relation_list_uri = relation_list_uri;
    }

    public String getRelation_total_num_uri() {
        return relation_total_num_uri;
    }

    public void setRelation_total_num_uri(String relation_total_num_uri) {
        this.relation_total_num_uri = relation_total_num_uri;
    }

    private String relation_follow_uri;
    private String relation_list_uri;
    private String relation_total_num_uri;

    public String getComments_create_uri() {
        return comments_create_uri;
    }

    public void setComments_create_uri(String comments_create_uri) {
        this.comments_create_uri = comments_create_uri;
    }

    /**
     * The field ends in _url rather than _uri, and the accessors mirror that. The column is named
     * comments_reply_url, so a rename to match its neighbours would change the schema.
     */
    public String getComments_reply_url() {
        return comments_reply_url;
    }

    public void setComments_reply_url(String comments_reply_url) {
        this.comments_reply_url = comments_reply_url;
    }

    public String getComments_show_uri() {
        return comments_show_uri;
    }

    public void setComments_show_uri(String comments_show_uri) {
        this.comments_show_uri = comments_show_uri;
    }

    public String getComments_like_uri() {
        return comments_like_uri;
    }

    public void setComments_like_uri(String comments_like_uri) {
        this.comments_like_uri = comments_like_uri;
    }

    public String getComments_delete_uri() {
        return comments_delete_uri;
    }

    public void setComments_delete_uri(String comments_delete_uri) {
        this.comments_delete_uri = comments_delete_uri;
    }

    private String comments_create_uri;
    private String comments_reply_url;
    private String comments_show_uri;
    private String comments_like_uri;
    private String comments_delete_uri;

    /**
     * The quality_* accessors from here on each touch only their own field. quality_zhiye_uri,
     * declared near the top, is a separate column and not part of this trailing field block.
     */
    public String getQuality_list_uri() {
        return quality_list_uri;
    }

    public void setQuality_list_uri(String quality_list_uri) {
        this.quality_list_uri = quality_list_uri;
    }

    public String getQuality_detail_uri() {
        return quality_detail_uri;
    }

    public void setQuality_detail_uri(String quality_detail_uri) {
        this.quality_detail_uri = quality_detail_uri;
    }

    public String getQuality_enroll_uri() {
        return quality_enroll_uri;
    }

    public void setQuality_enroll_uri(String quality_enroll_uri) {
        this.quality_enroll_uri = quality_enroll_uri;
    }

    public String getQuality_good_info_uri() {
        return quality_good_info_uri;
    }

    public void setQuality_good_info_uri(String quality_good_info_uri) {
        this.quality_good_info_uri = quality_good_info_uri;
    }

    public String getQuality_my_uri() {
        return quality_my_uri;
    }

    public void setQuality_my_uri(String quality_my_uri) {
        this.quality_my_uri = quality_my_uri;
    }

    public String getQuality_my_order_uri() {
        return quality_my_order_uri;
    }

    public void setQuality_my_order_uri(String quality_my_order_uri) {
        this.quality_my_order_uri = quality_my_order_uri;
    }

    /**
     * Returns the order detail address as stored, and does not compute it from
     * quality_my_order_uri or any other field.
     */
    public String getQuality_order_detail_uri() {
        return quality_order_detail_uri;
    }

    public void setQuality_order_detail_uri(String quality_order_detail_uri) {
        this.quality_order_detail_uri = quality_order_detail_uri;
    }

    public String getQuality_stat_uri() {
        return quality_stat_uri;
    }

    public void setQuality_stat_uri(String quality_stat_uri) {
        this.quality_stat_uri = quality_stat_uri;
    }

    /**
     * These eight fields back the quality accessors above and are the last columns in the class. A
     * field added after them becomes a new Realm column and changes the serialization id computed
     * from the class shape.
     */
    private String quality_list_uri;
    private String quality_detail_uri;
    private String quality_enroll_uri;
    private String quality_good_info_uri;
    private String quality_my_uri;
    private String quality_my_order_uri;
    private String quality_order_detail_uri;
    private String quality_stat_uri;
}
