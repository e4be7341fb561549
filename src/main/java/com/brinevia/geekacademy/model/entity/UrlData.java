/*
 * Realm-persisted, Serializable bean holding a set of String settings, mostly links plus a few
 * text values. Each field has a plain getter and setter with no null checks, trimming or
 * validation. Realm stores every non-static, non-transient field as a column of this model, so
 * adding, removing or renaming a field changes the stored schema and needs a schema migration.
 * Because it implements Serializable, an instance can also be passed through Java serialization,
 * for example inside an Android Bundle.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * Marks the class for Realm processing; as a RealmObject subclass it needs a public no-argument
 * constructor, which the implicit one provides here.
 */
@RealmClass
public class UrlData extends RealmObject implements Serializable {
    /**
     * Every field is a String that stays null until it is set or loaded; Realm maps each field
     * name to a column name, so these snake-case names are part of the stored schema.
     */
    private String base_uri;

    private String slider_uri;

    private String main_uri;

    private String search_uri;

    private String login_uri;

    private String reg_uri;

    private String about_uri;

    private String splash_uri;

    private String vip_uri;

    private String faq_uri;

    private String ios_app_uri;

    private String weibo_uri;

    private String share_app_uri;

    /**
     * Not every field name ends in _uri; this one and share_app_text, feedback_email,
     * feedback_title and author_status are stored and accessed the same way as the links.
     */
    private String share_app_icon;

    private String share_app_text;

    private String help_uri;

    private String feedback_email;

    private String feedback_title;

    private String author_status;

    private String buy_info_uri;

    private String buy_action_uri;

    private String pay_ret_uri;

    private String copyright_uri;

    private String getclass_uri;

    private String course_history_uri;

    private String get_activity_uri;

    private String get_banner_uri;

    private String get_privilege_uri;

    private String path_list_uri;

    private String do_course_uri;

    private String favorite_course_uri;

    private String get_share_content_uri;

    private String xun_search_action_uri;

    private String qq_login_action_uri;

    /**
     * Declared near the end of the field list, but its accessors come first in the class; the
     * order of members has no effect on Realm or on serialization.
     */
    private String get_vip_award_action_uri;

    private String win_vip_action_uri;

    /**
     * On an instance managed by Realm, this getter goes through Realm's generated proxy and
     * returns the stored value rather than the plain field, so other code should read through the
     * accessors.
     */
    public String getGet_vip_award_action_uri() {
        return get_vip_award_action_uri;
    }

    /**
     * On a managed instance this setter writes to the database and must run inside a Realm write
     * transaction, or Realm throws; on an unmanaged instance it only assigns the field.
     */
    public void setGet_vip_award_action_uri(String get_vip_award_action_uri) {
        this.get_vip_award_action_uri = get_vip_award_action_uri;
    }

    /**
     * Every remaining getter and setter pair has the same shape as the one above, returning or
     * assigning exactly one field.
     */
    public String getBase_uri() {
        return base_uri;
    }

    public void setBase_uri(String base_uri) {
        this.base_uri = base_uri;
    }

    public String getSlider_uri() {
        return slider_uri;
    }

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

    public String getSplash_uri() {
        return splash_uri;
    }

    public void setSplash_uri(String splash_uri) {
        this.splash_uri = splash_uri;
    }

    public String getVip_uri() {
        return vip_uri;
    }

    public void setVip_uri(String vip_uri) {
        this.vip_uri = vip_uri;
    }

    public String getFaq_uri() {
        return faq_uri;
    }

    public void setFaq_uri(String faq_uri) {
        this.faq_uri = faq_uri;
    }

    public String getIos_app_uri() {
        return ios_app_uri;
    }

    public void setIos_app_uri(String ios_app_uri) {
        this.ios_app_uri = ios_app_uri;
    }

    public String getWeibo_uri() {
        return weibo_uri;
    }

    public void setWeibo_uri(String weibo_uri) {
        this.weibo_uri = weibo_uri;
    }

    public String getShare_app_uri() {
        return share_app_uri;
    }

    public void setShare_app_uri(String share_app_uri) {
        this.share_app_uri = share_app_uri;
    }

    public String getShare_app_icon() {
        return share_app_icon;
    }

    public void setShare_app_icon(String share_app_icon) {
        this.share_app_icon = share_app_icon;
    }

    public String getShare_app_text() {
        return share_app_text;
    }

    public void setShare_app_text(String share_app_text) {
        this.share_app_text = share_app_text;
    }

    public String getHelp_uri() {
        return help_uri;
    }

    public void setHelp_uri(String help_uri) {
        this.help_uri = help_uri;
    }

    public String getFeedback_email() {
        return feedback_email;
    }

    public void setFeedback_email(String feedback_email) {
        this.feedback_email = feedback_email;
    }

    public String getFeedback_title() {
        return feedback_title;
    }

    public void setFeedback_title(String feedback_title) {
        this.feedback_title = feedback_title;
    }

    public String getAuthor_status() {
        return author_status;
    }

    public void setAuthor_status(String author_status) {
        this.author_status = author_status;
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

    /**
     * Accessor names follow the field names literally, which gives doubled prefixes such as
     * getGetclass_uri, getGet_banner_uri and getGet_share_content_uri.
     */
    public String getGetclass_uri() {
        return getclass_uri;
    }

    public void setGetclass_uri(String getclass_uri) {
        this.getclass_uri = getclass_uri;
    }

    public String getCourse_history_uri() {
        return course_history_uri;
    }

    public void setCourse_history_uri(String course_history_uri) {
        this.course_history_uri = course_history_uri;
    }

    public String getGet_activity_uri() {
        return get_activity_uri;
    }

    public void setGet_activity_uri(String get_activity_uri) {
        this.get_activity_uri = get_activity_uri;
    }

    public String getGet_privilege_uri() {
        return get_privilege_uri;
    }

    public void setGet_privilege_uri(String get_privilege_uri) {
        this.get_privilege_uri = get_privilege_uri;
    }

    public String getPath_list_uri() {
        return path_list_uri;
    }

    public void setPath_list_uri(String path_list_uri) {
        this.path_list_uri = path_list_uri;
    }

    public String getDo_course_uri() {
        return do_course_uri;
    }

    public void setDo_course_uri(String do_course_uri) {
        this.do_course_uri = do_course_uri;
    }

    public String getFavorite_course_uri() {
        return favorite_course_uri;
    }

    public void setFavorite_course_uri(String favorite_course_uri) {
        this.favorite_course_uri = favorite_course_uri;
    }

    /**
     * The banner accessors sit after the favourite-course pair rather than beside the activity
     * pair; members follow no fixed order in this class.
     */
    public String getGet_banner_uri() {
        return get_banner_uri;
    }

    public void setGet_banner_uri(String get_banner_uri) {
        this.get_banner_uri = get_banner_uri;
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

	public String getGet_share_content_uri() {
		return get_share_content_uri;
	}

	public void setGet_share_content_uri(String get_share_content_uri) {
		this.get_share_content_uri = get_share_content_uri;
	}

    public String getWin_vip_action_uri() {
        return win_vip_action_uri;
    }

    public void setWin_vip_action_uri(String win_vip_action_uri) {
        this.win_vip_action_uri = win_vip_action_uri;
    }
}
