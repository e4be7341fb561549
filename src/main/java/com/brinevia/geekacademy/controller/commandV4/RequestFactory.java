/*
 * Static factories that each return a new FetchCommand describing one server call: a response
 * class, an action string and a method code. newProcessedRequest wraps the three values in a
 * CustomRequestSpec, and newRequest wraps them in a plain MethodRequestSpec. The other factories
 * only choose which of the two to call and with what arguments, so nothing is cached and repeated
 * calls give separate commands. Of the 41 named factories, 29 use newProcessedRequest and 12 use
 * newRequest; only six pass method code 1.
 */
package com.brinevia.geekacademy.controller.commandV4;

import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.CommonHelpEntity;
import com.brinevia.geekacademy.model.entity.FavoriteResult;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;
import com.brinevia.geekacademy.model.entity.WsAuthResponse;
import com.brinevia.geekacademy.model.entityV3.ActivityAwardListEntity;
import com.brinevia.geekacademy.model.entityV3.ActivityVipDrawEntity;
import com.brinevia.geekacademy.model.entityV3.BannerResp;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.model.entityV3.ChapterListResp;
import com.brinevia.geekacademy.model.entityV3.CollectResponse;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.model.entityV3.CourseListPagedResp;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.FcodeAwardEntity;
import com.brinevia.geekacademy.model.entityV3.FeedListResp;
import com.brinevia.geekacademy.model.entityV3.KnowledgeDetail;
import com.brinevia.geekacademy.model.entityV3.MessageResponse;
import com.brinevia.geekacademy.model.entityV3.NoDataResp;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.model.entityV3.ProjectList;
import com.brinevia.geekacademy.model.entityV3.SeriesDetail;
import com.brinevia.geekacademy.model.entityV3.SignStatusResponse;
import com.brinevia.geekacademy.model.entityV3.SingleDataResponse;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.model.entityV3.UnreadCountResp;
import com.brinevia.geekacademy.model.entityV3.UserGroupResp;
import com.brinevia.geekacademy.model.entityV3.VipListResponse;
import com.brinevia.geekacademy.model.entityV3.VipResponse;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;

/**
 * 网络请求的创建工厂
 */
public class RequestFactory {

    /**
     * 创建直接请求的工厂方法, 被各个<code>xxxRequest()</code>方法所调用
     *
     * @param action URI
     * @param method GET...
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand newRequest(Class<? extends ApiResponse<?>> responseClass, String action, int method) {
        // Builds the plain-spec command. It is used by the twelve factories from
        // paymentVipListRequest to projectListRequest.
        return new FetchCommand(new MethodRequestSpec(responseClass, action, method));
    }

    public static FetchCommand newProcessedRequest(Class<? extends ApiResponse<?>> responseClass, String action, int method) {
        // Takes the same arguments as newRequest but selects CustomRequestSpec, the spec class
        // ApiProxyFactory also picks for methods marked @Enabled with enabled true.
        return new FetchCommand(new CustomRequestSpec(responseClass, action, method));
    }

    /* User 用户信息*/

    /**
     * 获取用户信息
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand userInfoRequest() {
        // Parses UserInfoResponse from the getUser_info_uri action with method code 0.
        return newProcessedRequest(UserInfoResponse.class, "getUser_info_uri",
                0);
    }

    /* Payment 支付 */

    /**
     * 创建订单
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand createOrderRequest() {
        // The order creation reply is parsed as CreateOrderResult.
        return newProcessedRequest(CreateOrderResult.class, "getPayment_create_order_uri",
                0);
    }

    /**
     * Android支付回调
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand androidPayCallRequest() {
        // One of six factories here with method code 1; the others are setLikeCourseRequest,
        // setCustomSwitchRequest, verifySmsCodeRequest, authMobileRequest and
        // setCustomInfoRequest.
        return newProcessedRequest(PaymentInfoResponse.class, "getPayment_android_pay_call_uri",
                1);
    }

    /* Msg 消息 */

    /**
     * 获取消息列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand msgListRequest() {
        // The message factories each pick their own response class: MessageResponse here,
        // UnreadCountResp for the unread count, and BaseResponse3 for marking read and for
        // deleting.
        return newProcessedRequest(MessageResponse.class, "getMsg_list_uri",
                0);
    }
    
    /**
     * 获取未读消息数
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand msgUnreadRequest() {
        return newProcessedRequest(UnreadCountResp.class, "getMsg_unread_uri",
                0);
    }

    /**
     * 标记消息已读
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand msgReadRequest() {
        return newProcessedRequest(BaseResponse3.class, "getMsg_read_uri",
                0);
    }
    
    /* Course 课程 */

    /**
     * 标记课程已学习
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand coursePlayedSeqRequest() {
        // coursePlayedSeqRequest, courseCurrentSeqRequest and courseFavoriteDoRequest all parse
        // into StatusResp and differ only in the action key.
        return newProcessedRequest(StatusResp.class, "getCourse_played_seq_uri",
                0);
    }

    /**
     * 标记当前课程
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseCurrentSeqRequest() {
        return newProcessedRequest(StatusResp.class, "getCourse_current_seq_uri",
                0);
    }

    /**
     * 设置或取消课程收藏
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseFavoriteDoRequest() {
        return newProcessedRequest(StatusResp.class, "getCourse_favorite_do_uri",
                0);
    }

    /**
     * 获取课程收藏列表状态
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseFavoriteBatchRequest() {
        // Parses CollectResponse, unlike courseFavoriteDoRequest above, which shares the favorite
        // prefix but parses StatusResp.
        return newProcessedRequest(CollectResponse.class, "getCourse_favorite_batch_uri",
                0);
    }
    
    /* User 用户信息设置 */

    /**
     * 用户设置课程为喜欢
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand setLikeCourseRequest() {
        return newProcessedRequest(BaseResponse3.class, "getUser_set_like_course_uri",
                1);
    }

    /**
     * 获取我的课程
     *
     * @deprecated
     */
    @Deprecated
    public static FetchCommand userMyCourseRequest() {
        // Deprecated. courseMyRequest below returns the same SingleDataResponse type from a
        // different action key, getCourse_my_uri.
        return newProcessedRequest(SingleDataResponse.class, "getUser_my_course_uri",
                0);
    }
    
    /**
     * 获取我的课程
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseMyRequest() {
        return newProcessedRequest(SingleDataResponse.class, "getCourse_my_uri",
                0);
    }

    /**
     * 设置个性化开关
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand setCustomSwitchRequest() {
        return newProcessedRequest(BaseResponse3.class, "getUser_set_custom_switch_uri",
                1);
    }

    /* Fcode */

    /**
     * 获取F码奖励
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand fcodeAwardGetRequest() {
        // The F code award reply is parsed as FcodeAwardEntity with method code 0.
        return newProcessedRequest(FcodeAwardEntity.class, "getFcode_award_get_uri",
                0);
    }

    /* Account 账号相关 */

    /**
     * 验证短信验证码
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand verifySmsCodeRequest() {
        return newProcessedRequest(BaseResponse3.class, "getAccount_verify_sms_code_uri",
                1);
    }

    /**
     * 手机号认证
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand authMobileRequest() {
        return newProcessedRequest(BaseResponse3.class, "getAuth_mobile_uri",
                1);
    }

    /**
     * 保存用户设置信息
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand setCustomInfoRequest() {
        return newProcessedRequest(BaseResponse3.class, "getUser_set_custom_info_uri",
                1);
    }

    /**
     * 获取用户个性化的用户组
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand userGroupRequest() {
        // Parses UserGroupResp with method code 0, unlike the neighbouring user settings
        // factories, which use code 1.
        return newProcessedRequest(UserGroupResp.class, "getUser_group_uri",
                0);
    }

    /**
     * 获取 TOP推荐
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseTopRequest() {
        // The top recommendations are parsed as ChapterListResp.
        return newProcessedRequest(ChapterListResp.class, "getCourse_top_uri",
                0);
    }

    /**
     * 获取签到列表数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityAwardListRequest() {
        // The sign-in list and the sign-in call use different response classes:
        // ActivityAwardListEntity here and SignStatusResponse below, both with method code 0.
        return newProcessedRequest(ActivityAwardListEntity.class, "getActivity_award_list_uri",
                0);
    }

    /**
     * 签到
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityAwardGetRequest() {
        return newProcessedRequest(SignStatusResponse.class, "getActivity_award_get_uri",
                0);
    }

    /**
     * 专业列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand professionHomeRequest() {
        // Parses VipResponse, the type whose nested VipData PersistedCacheCommand reads for cached
        // action 5.
        return newProcessedRequest(VipResponse.class, "getProfession_home_uri",
                0);
    }

    /**
     * 系列列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand seriesHomeRequest() {
        // Parses CourseListResponse2; PersistedCacheCommand parses its nested CourseItem for
        // cached action 6.
        return newProcessedRequest(CourseListResponse2.class, "getSeries_home_uri",
                0);
    }


    /**
     * 获取用户Feed数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand userFeedRequest() {
        // The user feed is parsed as FeedListResp.
        return newProcessedRequest(FeedListResp.class, "getUser_feed_uri",
                0);
    }

    /**
     * 删除消息
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand msgDeleteRequest() {
        return newProcessedRequest(BaseResponse3.class, "getMsg_delete_uri",
                0);
    }
    
    /**
     * 系列收藏
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand seriesFavoriteRequest() {
        // Series favorites parse into FavoriteResult, while courseFavoriteDoRequest for courses
        // parses StatusResp.
        return newProcessedRequest(FavoriteResult.class, "getSeries_favorite_uri",
                0);
    }
    
    /* User 用户信息 */

    /**
     * 获取WebSocket的auth_key
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand userWsAuthRequest() {
        // The only action key in this class without the _uri suffix.
        return newProcessedRequest(WsAuthResponse.class, "getUser_get_ws_auth",
                0);
    }

    /* Activity 相关 */

    /**
     * VIP抽奖
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityVipDrawRequest() {
        // The VIP draw reply is parsed as ActivityVipDrawEntity and is the last factory that uses
        // CustomRequestSpec.
        return newProcessedRequest(ActivityVipDrawEntity.class, "getActivity_vip_draw_uri",
                0);
    }

    /**
     * 获取VIP列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand paymentVipListRequest() {
        // First of the twelve factories that use newRequest, so their responses get
        // MethodRequestSpec processing.
        return newRequest(VipListResponse.class, "getPayment_vip_list_uri",
                0);
    }

    /**
     * 获取帮助信息
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand commonHelpRequest() {
        return newRequest(CommonHelpEntity.class, "getCommon_help_uri",
                0);
    }

    /**
     * 获取第三方分享配置
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityShareThirdRequest() {
        // The third-party share configuration is parsed as ThirdPartyResp.
        return newRequest(ThirdPartyResp.class, "getActivity_share_third_uri",
                0);
    }

    /**
     * 纠错反馈
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand coursePlayErrorRequest() {
        // The action key getVideo_log_uri does not follow the course_ naming of the factory, and
        // the reply parses into NoDataResp.
        return newRequest(NoDataResp.class, "getVideo_log_uri",
                0);
    }

    /**
     * 知识图谱列表数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand knowledgeListRequest() {
        // Parses CategoryResponse, whose nested Category is the type PersistedCacheCommand parses
        // for cached action 4.
        return newRequest(CategoryResponse.class, "getKnowledge_list_uri",
                0);
    }

    /**
     * 首页Banner数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityBannerRequest() {
        // BannerV3 is also the single-object type PersistedCacheCommand parses for cached action
        // 1.
        return newRequest(BannerV3.class, "getActivity_bannber_uri",
                0);
    }

    /**
     * 课程列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand courseListRequest() {
        // Parses CourseListPagedResp, not the CourseListResponse.CourseListPage type the cache
        // command uses for action 3.
        return newRequest(CourseListPagedResp.class, "getCourse_list_uri",
                0);
    }

    /**
     * 分类分组列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand categoryGroupRequest() {
        // The category group list is parsed as CourseGroupLevelResp.
        return newRequest(CourseGroupLevelResp.class, "getCategory_group_uri",
                0);
    }

    /**
     * 知识图谱二级列表数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand knowledgeDetailRequest() {
        // The second-level knowledge data is parsed as KnowledgeDetail.
        return newRequest(KnowledgeDetail.class, "getKnowledge_detail_uri",
                0);
    }

    /**
     * 系列详情数据
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand seriesDetailRequest() {
        // Series details are parsed as SeriesDetail.
        return newRequest(SeriesDetail.class, "getSeries_detail_uri",
                0);
    }

    /**
     * 职业发展-职业列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand activityJobRequest() {
        // The job list reuses BannerResp as its response class.
        return newRequest(BannerResp.class, "getActivity_job_uri",
                0);
    }

    /**
     * 项目列表
     *
     * @return 所需的<code>FetchCommand</code>实例
     */
    public static FetchCommand projectListRequest() {
        // Unlike every other factory here, the action is a complete absolute address rather than a
        // getXxx_uri key, and newRequest passes it to MethodRequestSpec as is.
        return newRequest(ProjectList.class, "http://wiki.example/apis/1/project/list",
                0);
    }

}
