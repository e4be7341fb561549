/*
 * Holds string constants only: event ids with an "event_" prefix, a few lowercase English tags,
 * and Chinese label strings. Each push label starts with the literal lowercase "push" before its
 * Chinese text. Callers receive only the text value, so editing a value changes what every caller
 * passes, while renaming a field changes only the source.
 */
package com.brinevia.geekacademy.component.umeng;

public class UmengEvents {
    /**
     * 事件id
     */
    public final static String EVENT_VIDEO = "event_video";
    public final static String EVENT_COURSE = "event_course";
    public final static String EVENT_BANNER = "event_banner";
    public final static String EVENT_RECOMMEND = "event_recommend";
    /**
     * The value has no underscore between "my" and "recommend", unlike the field name.
     */
    public final static String EVENT_MY_RECOMMEND = "event_myrecommend";


    public final static String EVENT_NEW = "event_new";
    public final static String EVENT_FREE = "event_free";
    public final static String EVENT_KNOWLEDGE1 = "event_knowledge1";
    public final static String EVENT_KNOWLEDGE2 = "event_knowledge2";
    public final static String EVENT_CAREER = "event_career";
    /**
     * The value keeps the spelling "serials1" from the field name.
     */
    public final static String EVENT_SERIALS1 = "event_serials1";
    public final static String EVENT_CIRCLE = "event_circle";
    public final static String EVENT_FIND = "event_find";

    /**
     * 事件标签
     */
    public final static String WIKI = "wiki";
    public final static String MORE = "more";
    public final static String COURSE = "course";

    /**
     * 分事件标签 -- banner
     */
    public final static String LABEL_HOME_BANNER_ENTRY = "首页Banner进入";

    /**
     * 分事件标签 -- 课程库
     */
    public final static String LABEL_COURSE_LIBRARY_ENTRY = "课程库进入";
    /**
     * Every _ENTRY label's value ends in 进入, while the other labels carry no such suffix.
     */
    public final static String LABEL_COURSE_LIBRARY = "课程库";
    public final static String LABEL_SEARCH = "搜索";
    public final static String LABEL_MESSAGE_LIST = "消息列表";

    /**
     * 分事件标签 -- 推荐
     */
    public final static String LABEL_HOME_RECOMMEND_ENTRY = "首页推荐课程进入";
    public final static String LABEL_CAROUSEL = "轮播图";
    public final static String LABEL_RECOMMEND_COURSE = "推荐课程";
    public final static String LABEL_MY_RECOMMEND = "我的推荐";



    /**
     * -- 新
     */
    public final static String LABEL_HOME_NEW_ENTRY = "首页最新课程进入";
    public final static String LABEL_NEW_COURSE = "最新课程";

    /**
     * -- 免费
     */
    public final static String LABEL_HOME_FREE_ENTRY = "首页免费课程进入";
    /**
     * The home free labels use 免费, while LABEL_PUSH_FREE_ENTRY below uses 限免.
     */
    public final static String LABEL_FREE_COURSE = "免费课程";

    /**
     * -- 知识图
     */
    public final static String LABEL_KNOWLEDGE_PATH_ENTRY = "知识路径图进入";
    /**
     * Its value 知识体系图 matches the text in LABEL_PUSH_KNOWLEDGE_ENTRY, while
     * LABEL_KNOWLEDGE_PATH_ENTRY above uses 知识路径图. Code matching on these texts must therefore use
     * the exact constant rather than a shared prefix.
     */
    public final static String LABEL_KNOWLEDGE_MAP = "知识体系图";

    /**
     * -- 职业路径图
     */
    public final static String LABEL_CAREER_PATH_ENTRY = "职业路径图进入";
    public final static String LABEL_CAREER_PATH = "职业路径图";

    /**
     * -- 精品系列课程
     */
    public final static String LABEL_SERIES_ENTRY = "精品系列课程进入";
    public final static String LABEL_SERIES_COURSE = "精品系列课程";

    /**
     * 分事件标签 -- push推荐
     */
    public final static String LABEL_PUSH_RECOMMEND_ENTRY = "push推荐课程进入";

    /**
     * 分事件标签 -- push知识体系图进入
     */
    public final static String LABEL_PUSH_KNOWLEDGE_ENTRY = "push知识体系图进入";

    /**
     * 分事件标签 -- push职业路径图进入
     */
    public final static String LABEL_PUSH_CAREER_ENTRY = "push职业路径图进入";

    /**
     * 分事件标签 -- push精品系列课程
     */
    public final static String LABEL_PUSH_SERIES_ENTRY = "push精品系列课程进入";

    /**
     * 分事件标签 -- push限免课程
     */
    public final static String LABEL_PUSH_FREE_ENTRY = "push限免课程进入";

    /**
     * 分事件标签 -- 下载
     */
    public final static String LABEL_DOWNLOAD_ENTRY = "下载课程进入";

    /**
     * 分事件标签 -- 播放历史
     */
    public final static String LABEL_HISTORY_ENTRY = "播放历史进入";

    /**
     * 分事件标签 -- 收藏课程
     */
    public final static String LABEL_FAVORITE_ENTRY = "收藏课程进入";

}
