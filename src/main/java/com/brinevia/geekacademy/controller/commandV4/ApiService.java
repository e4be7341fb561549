/*
 * Declares the app's remote actions as annotated interface methods. Each method's return type
 * Request<T> fixes the response entity T. Its ActionName or PackageName string gives the action
 * key, Enabled and Priority attach a flag and a level, and an optional CommandClass ties a command
 * class to that action. Arguments carry a BundleKey naming the Bundle key their value is stored
 * under; a BundleKey with no key hands over a whole Bundle. The interface holds no state and needs
 * no call order, and action strings are not unique, so several methods reuse one action with
 * different argument sets.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.annotation.ActionName;
import com.brinevia.geekacademy.controller.annotation.BundleKey;
import com.brinevia.geekacademy.controller.annotation.CommandClass;
import com.brinevia.geekacademy.controller.annotation.Enabled;
import com.brinevia.geekacademy.controller.annotation.PackageName;
import com.brinevia.geekacademy.controller.annotation.Priority;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.LocaleCache.CacheConfig;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.HelpResponse;
import com.brinevia.geekacademy.model.entity.SeriesFavoriteResponse;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;
import com.brinevia.geekacademy.model.entity.WechatPayResponse;
import com.brinevia.geekacademy.model.entity.WsAuthResponse;
import com.brinevia.geekacademy.model.entityV3.ActivityAwardListEntity;
import com.brinevia.geekacademy.model.entityV3.ActivityVipDrawEntity;
import com.brinevia.geekacademy.model.entityV3.BannerResp;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.model.entityV3.CareerData;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.model.entityV3.ChapterListResp;
import com.brinevia.geekacademy.model.entityV3.CollectResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;
import com.brinevia.geekacademy.model.entityV3.CourseListPagedResp;
import com.brinevia.geekacademy.model.entityV3.CourseListResp;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.model.entityV3.CoursePageResponse;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.EmptyDataResp;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp;
import com.brinevia.geekacademy.model.entityV3.FaqResp;
import com.brinevia.geekacademy.model.entityV3.FcodeAwardEntity;
import com.brinevia.geekacademy.model.entityV3.FollowCountResp;
import com.brinevia.geekacademy.model.entityV3.FollowStatusResp;
import com.brinevia.geekacademy.model.entityV3.KnowledgeDetail;
import com.brinevia.geekacademy.model.entityV3.MessageResponse;
import com.brinevia.geekacademy.model.entityV3.MyOrders;
import com.brinevia.geekacademy.model.entityV3.NoDataResp;
import com.brinevia.geekacademy.model.entityV3.OrderResp;
import com.brinevia.geekacademy.model.entityV3.OrderResponse;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.model.entityV3.PlayProgressResp;
import com.brinevia.geekacademy.model.entityV3.ProjectGroup;
import com.brinevia.geekacademy.model.entityV3.ProjectList;
import com.brinevia.geekacademy.model.entityV3.QualityGoodInfo;
import com.brinevia.geekacademy.model.entityV3.SeriesDetail;
import com.brinevia.geekacademy.model.entityV3.SignStatusResponse;
import com.brinevia.geekacademy.model.entityV3.SingleDataResponse;
import com.brinevia.geekacademy.model.entityV3.StatsResponse;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.model.entityV3.UnreadCountResp;
import com.brinevia.geekacademy.model.entityV3.UpgradeResp;
import com.brinevia.geekacademy.model.entityV3.UrlResp;
import com.brinevia.geekacademy.model.entityV3.UserFansResp;
import com.brinevia.geekacademy.model.entityV3.UserFeedResponse;
import com.brinevia.geekacademy.model.entityV3.UserGroupResp;
import com.brinevia.geekacademy.model.entityV3.UserInfoResp;
import com.brinevia.geekacademy.model.entityV3.UserListResp;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;
import com.brinevia.geekacademy.model.entityV3.VipResponse;
import com.brinevia.geekacademy.model.feed.CommentListResponse;
import com.brinevia.geekacademy.model.feed.CourseResponse;
import com.brinevia.geekacademy.model.feed.FeedListResponse;
import com.brinevia.geekacademy.model.feed.UserListResponse;
import com.brinevia.geekacademy.model.doc.DocumentResponse;
import com.brinevia.geekacademy.model.doc.WikiCatalog;

/**
 * The strings in ActionName, PackageName and BundleKey are the only link from a method to its
 * action and argument keys; Java method and parameter names carry none of it. They can be renamed
 * without changing the declared keys, while editing a string changes what is declared. Paged calls
 * key the page index as p and the page size as n, whatever the Java parameter is called.
 */
public interface ApiService {

    /**
     * Declared disabled and bound to ConfigCommand. It takes no arguments, so the request depends
     * on the action name alone.
     */
    @ActionName(name = "getBase_uri")
    @Enabled(enabled = false)
    @CommandClass(commandClass = ConfigCommand.class)
    Request<ConfigDataV3> getBaseUri();

    /**
     * The Java names page and pageSize map to p and n, the same keys that other paged calls use
     * for their page and n parameters.
     */
    @ActionName(name = "getUser_recommend_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<UserListResp> getUserRecommend(@BundleKey(key = "p") int page, @BundleKey(key = "n") int pageSize);

    @ActionName(name = "getUser_get_ws_auth")
    @Enabled(enabled = true)
    Request<WsAuthResponse> getWsAuth(@BundleKey(key = "uid")String userId);

    /**
     * Has the same keys and the same priority level 0 as getFeedMy below; only the action string
     * separates the two declarations, so a mistyped name would point this method at the other
     * feed.
     */
    @ActionName(name = "getFeed_timeline_uri")
    @Priority(level = 0)
    @Enabled(enabled = true)
    Request<FeedListResponse> getFeedTimeline(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    @ActionName(name = "getFeed_my_uri")
    @Priority(level = 0)
    @Enabled(enabled = true)
    Request<FeedListResponse> getFeedMy(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    /**
     * The feed is identified under fid and the viewer under uid; paging uses p and n as elsewhere.
     */
    @ActionName(name = "getComments_show_uri")
    @Enabled(enabled = true)
    Request<CommentListResponse> getCommentsShow(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "fid")String feedId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    /**
     * Returns CourseResponse rather than the BaseResponse3 that the delete and like calls use. The
     * comment text goes under the comment key.
     */
    @ActionName(name = "getComments_create_uri")
    @Enabled(enabled = true)
    Request<CourseResponse> createComment(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "fid")String feedId,
            @BundleKey(key = "comment")String content);

    /**
     * Uses the same uid, fid and comment keys as createComment and adds a cid key. The action
     * string here ends in url, not uri, and is used as written.
     */
    @ActionName(name = "getComments_reply_url")
    @Enabled(enabled = true)
    Request<CourseResponse> replyComment(
            @BundleKey(key = "uid")String uid,
            @BundleKey(key = "fid")String fid,
            @BundleKey(key = "cid")String cid,
            @BundleKey(key = "comment")String comment);

    /**
     * The key names and the Java names do not line up: commentId is sent under cuid and commentCid
     * under cid. In likeComment, by contrast, commentId goes under cid. The int isOwnerDelete is
     * sent under owner.
     */
    @ActionName(name = "getComments_delete_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> deleteComment(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "cuid")String commentId,
            @BundleKey(key = "fid")String feedId,
            @BundleKey(key = "cid")String commentCid,
            @BundleKey(key = "owner")int isOwnerDelete);

    /**
     * isLike is sent under the generic status key, the same key that likeFeed, favoriteCourse and
     * followRelation use for their int flags.
     */
    @ActionName(name = "getComments_like_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> likeComment(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "cid")String commentId,
            @BundleKey(key = "status")int isLike);

    /**
     * This and the other user-centred feed lists key the user as target_uid instead of uid, as
     * getRelationTotalNum and getHomeProfile also do.
     */
    @ActionName(name = "getFeed_comment_list_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<FeedListResponse> getFeedCommentList(
            @BundleKey(key = "target_uid")String userId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    @ActionName(name = "getFeed_like_list_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<FeedListResponse> getFeedLikeList(
            @BundleKey(key = "target_uid")String userId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    /**
     * Unlike the feed lists around it, this call returns UserListResponse. It needs both the
     * viewer uid and the feed fid besides paging.
     */
    @ActionName(name = "getFeed_user_like_list_uri")
    @Enabled(enabled = true)
    Request<UserListResponse> getFeedUserLikeList(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "fid")String feedId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    @ActionName(name = "getFeed_list_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<FeedListResponse> getFeedList(
            @BundleKey(key = "target_uid")String userId,
            @BundleKey(key = "p")int page,
            @BundleKey(key = "n")int n);

    /**
     * Needs both the user id and the feed id; the response is BaseResponse3, with no entity of its
     * own.
     */
    @ActionName(name = "getFeed_delete_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> deleteFeed(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "fid")String feedId);

    @ActionName(name = "getFeed_like_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> likeFeed(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "fid")String feedId,
            @BundleKey(key = "status")int isLike);

    /**
     * Carries its action string in PackageName rather than ActionName. The same form is used by
     * the account, upgrade, Android pay call, queue and several user-setting calls further down.
     */
    @PackageName(packageName = "getUser_set_custom_switch_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> setUserCustomSwitch(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "status")int status);

    /**
     * Disabled and bound to FaqCommand. It has priority 1 and takes no arguments.
     */
    @Priority(level = 1)
    @ActionName(name = "getCommon_faq_uri")
    @Enabled(enabled = false)
    @CommandClass(commandClass = FaqCommand.class)
    Request<FaqResp> getCommonFaq();

    /**
     * Disabled. Its only argument is a single String under the one-letter key s.
     */
    @Priority(level = 1)
    @ActionName(name = "getCommon_help_uri")
    @Enabled(enabled = false)
    Request<HelpResponse> getCommonHelp(@BundleKey(key = "s")String s);

    @ActionName(name = "getSearch_user_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<UserInfoResp> searchUser(@BundleKey(key = "uname")String userName);

    /**
     * The action here is a full HTTP address instead of a get..._uri name, as on the three wiki
     * calls that follow. The only parameter is a LocaleCache CacheConfig marked with Priority
     * level 3 and no BundleKey, so it is not one of the keyed arguments.
     */
    @Priority(level = 2)
    @ActionName(name = "http://wiki.example/apis/1/project/group")
    @Enabled(enabled = false)
    Request<ProjectGroup> getProjectGroup(@Priority(level = 3) CacheConfig cache);

    /**
     * Takes a whole Bundle, so the caller must put every key the action expects into it; nothing
     * here fixes those keys.
     */
    @Priority(level = 2)
    @ActionName(name = "http://wiki.example/apis/1/project/list")
    @Enabled(enabled = false)
    Request<ProjectList> getProjectList(@BundleKey Bundle bundle);

    /**
     * Has no Enabled annotation, unlike most methods here. Its arguments arrive as one prebuilt
     * Bundle.
     */
    @ActionName(name = "http://wiki.example/apis/1/project/markdown")
    @Priority(level = 1)
    Request<DocumentResponse> getMarkdown(@BundleKey Bundle bundle);

    /**
     * Also lacks Enabled. It is bound to CourseMenuCommand, and the wiki id goes under wiki_id.
     */
    @Priority(level = 1)
    @ActionName(name = "http://wiki.example/apis/1/project/catalog")
    @CommandClass(commandClass = CourseMenuCommand.class)
    Request<WikiCatalog> getProjectCatalog(@BundleKey(key = "wiki_id")String wikiId);

    /**
     * Disabled. The single int argument is sent under level.
     */
    @ActionName(name = "getCategory_group_uri")
    @Enabled(enabled = false)
    @Priority(level = 2)
    Request<CourseGroupLevelResp> getCategoryGroup(@BundleKey(key = "level") int level);

    /**
     * Takes a whole Bundle and returns the paged CourseListPagedResp; which filters are sent
     * depends entirely on what the caller puts in the Bundle.
     */
    @ActionName(name = "getCourse_list_uri")
    @Enabled(enabled = true)
    Request<CourseListPagedResp> getCourseList(@BundleKey Bundle bundle);

    @ActionName(name = "getSeries_home_uri")
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<CourseListResponse2> getSeriesHome();

    /**
     * The series id is a String under id, while setSeriesFavorite below sends a series id under
     * obj_id.
     */
    @ActionName(name = "getSeries_detail_uri")
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<SeriesDetail> getSeriesDetail(@BundleKey(key = "id") String id);

    /**
     * The series id goes under obj_id, and the status int goes under the shared status key.
     */
    @ActionName(name = "getSeries_favorite_uri")
    @Enabled(enabled = true)
    Request<SeriesFavoriteResponse> setSeriesFavorite(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "obj_id")String seriesId,
            @BundleKey(key = "status")int status);

    /**
     * Bound to CourseDetailCommand. The course id is a String under cid, whereas getVideoDownload
     * sends cid as an int and getVideoPlay as a long. The same key therefore carries three Java
     * types across these methods.
     */
    @ActionName(name = "getCourse_detail_uri")
    @CommandClass(commandClass = CourseDetailCommand.class)
    @Enabled(enabled = true)
    Request<CourseDetailV3> getCourseDetail(@BundleKey(key = "cid")String courseId);

    /**
     * The chapter is sent as an int under seq, and the course as an int under cid.
     */
    @ActionName(name = "getVideo_download_uri")
    @Enabled(enabled = true)
    Request<UrlResp> getVideoDownload(
            @BundleKey(key = "cid")int courseId,
            @BundleKey(key = "seq")int chapterId);

    /**
     * Uses long for both cid and seq, and sends the chapter position as a String under ss.
     */
    @ActionName(name = "getVideo_play_uri")
    @Enabled(enabled = true)
    Request<PlayProgressResp> getVideoPlay(
            @BundleKey(key = "cid")long courseId,
            @BundleKey(key = "seq")long chapterId,
            @BundleKey(key = "ss")String chapterTime);

    /**
     * Disabled. It takes no arguments and returns PaymentInfoResponse.
     */
    @ActionName(name = "getPayment_vip_list_uri")
    @Enabled(enabled = false)
    Request<PaymentInfoResponse> getPaymentVipList();

    /**
     * Keys differ from the Java names: numberId goes under num, payType under payment_type, and
     * payPrice under unit. The price is a String, not a number.
     */
    @ActionName(name = "getPayment_create_order_uri")
    @Enabled(enabled = true)
    Request<CreateOrderResult> createPaymentOrder(
            @BundleKey(key = "uid")String userId,
            @BundleKey(key = "num")int numberId,
            @BundleKey(key = "payment_type")String payType,
            @BundleKey(key = "unit")String payPrice);

    /**
     * Disabled. The order is identified by a String under order_num, the same key
     * getQualityOrderDetail uses.
     */
    @ActionName(name = "getPayment_wechat_pay_call_uri")
    @Enabled(enabled = false)
    Request<WechatPayResponse> getWechatPayCall(
            @BundleKey(key = "order_num")String orderNo);

    /**
     * Declared through PackageName and fed a whole Bundle, so the pay-call fields are chosen by
     * the caller.
     */
    @PackageName(packageName = "getPayment_android_pay_call_uri")
    @Enabled(enabled = true)
    Request<VipResponse> getAndroidPayCall(@BundleKey Bundle bundle);

    /**
     * Returns SingleDataResponse for the user with no paging keys. getCourseMy below returns the
     * same type but adds p and n and priority 2.
     */
    @ActionName(name = "getUser_my_course_uri")
    @Enabled(enabled = true)
    Request<SingleDataResponse> getMyCourses(@BundleKey(key = "uid")String userId);

    @ActionName(name = "getCourse_my_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<SingleDataResponse> getCourseMy(@BundleKey(key = "uid")String userId,
                                            @BundleKey(key = "p")int page,
                                            @BundleKey(key = "n")int n);

    /**
     * This method and getCourseHistoryList share ListDataCommand, priority 2 and identical keys;
     * only the action string distinguishes them.
     */
    @Priority(level = 2)
    @ActionName(name = "getCourse_favorite_list_uri")
    @CommandClass(commandClass = ListDataCommand.class)
    @Enabled(enabled = true)
    Request<CourseItemsResp> getCourseFavoriteList(@BundleKey(key = "uid")String userId,
                                                  @BundleKey(key = "p")int page,
                                                  @BundleKey(key = "n")int n);

    @Priority(level = 2)
    @ActionName(name = "getCourse_history_list_uri")
    @CommandClass(commandClass = ListDataCommand.class)
    @Enabled(enabled = true)
    Request<CourseItemsResp> getCourseHistoryList(@BundleKey(key = "uid")String userId,
                                                   @BundleKey(key = "p")int page,
                                                   @BundleKey(key = "n")int n);

    /**
     * Handles one course under cid and returns StatusResp. The batch variant below sends cids
     * instead and returns CollectResponse.
     */
    @ActionName(name = "getCourse_favorite_do_uri")
    @Enabled(enabled = true)
    Request<StatusResp> favoriteCourse(@BundleKey(key = "uid")String userId,
                                       @BundleKey(key = "cid")String courseId,
                                       @BundleKey(key = "status")int status);

    /**
     * All course ids travel in one String under cids rather than as separate values.
     */
    @ActionName(name = "getCourse_favorite_batch_uri")
    @Enabled(enabled = true)
    Request<CollectResponse> batchFavoriteCourse(@BundleKey(key = "uid")String userId,
                                         @BundleKey(key = "cids")String courseIds,
                                         @BundleKey(key = "status")int status);

    /**
     * Bound to TopCourseCommand. The search criteria come as a whole Bundle.
     */
    @ActionName(name = "getSearch_course_uri")
    @CommandClass(commandClass = TopCourseCommand.class)
    @Enabled(enabled = true)
    Request<CourseListResp> searchCourse(@BundleKey Bundle bundle);

    @ActionName(name = "getMsg_unread_uri")
    @Enabled(enabled = true)
    Request<UnreadCountResp> getUnreadMessages(@BundleKey(key = "uid")String userId);

    /**
     * Paged with p and n. The unread count comes separately from getUnreadMessages.
     */
    @ActionName(name = "getMsg_list_uri")
    @Enabled(enabled = true)
    Request<MessageResponse> getMessageList(@BundleKey(key = "uid")String userId,
                                            @BundleKey(key = "p")int page,
                                            @BundleKey(key = "n")int n);

    /**
     * Takes the ids first and the uid second, the reverse of deleteMessage. Each value carries its
     * own key, so the differing positions do not change the keys sent.
     */
    @ActionName(name = "getMsg_read_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> markMessagesRead(@BundleKey(key = "ids")String messageIds,
                                @BundleKey(key = "uid")String uid);

    @ActionName(name = "getMsg_delete_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> deleteMessage(@BundleKey(key = "uid")String userId,
                             @BundleKey(key = "ids")String messageIds);

    /**
     * Takes a whole Bundle and returns ChapterListResp. Its annotations are listed in a different
     * order from the others, which does not change what they declare.
     */
    @Priority(level = 2)
    @Enabled(enabled = true)
    @ActionName(name = "getCourse_top_uri")
    Request<ChapterListResp> getCourseTop(@BundleKey Bundle bundle);

    /**
     * Disabled with priority 2. The action string is used exactly as written.
     */
    @ActionName(name = "getActivity_bannber_uri")
    @Enabled(enabled = false)
    @Priority(level = 2)
    Request<BannerV3> getActivityBanner(@BundleKey(key = "type")int type);

    /**
     * This method shares getActivity_share_third_uri with the ByName and ByCid variants. Here
     * third, type and cid are all int; ByName sends third as a String and omits cid, and ByCid
     * sends cid as a String.
     */
    @ActionName(name = "getActivity_share_third_uri")
    @Enabled(enabled = false)
    Request<ThirdPartyResp> getActivityShareThird(@BundleKey(key = "third")int third, @BundleKey(key = "type")int type, @BundleKey(key = "cid")int cid);

    /**
     * Disabled with priority 2. It takes no arguments and returns BannerResp.
     */
    @Priority(level = 2)
    @ActionName(name = "getActivity_job_uri")
    @Enabled(enabled = false)
    Request<BannerResp> getActivityJob();

    /**
     * Besides uid and type, an items String selects extra fields. The page size, named counts in
     * Java, is still sent under n.
     */
    @ActionName(name = "getRelation_list_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<UserFansResp> getRelationList(@BundleKey(key = "uid") String uid,
                                          @BundleKey(key = "type") int type,
                                          @BundleKey(key = "items") String items,
                                          @BundleKey(key = "p") int page,
                                          @BundleKey(key = "n") int counts);
    /**
     * The user acting is sent under uid, and the user being followed or unfollowed under
     * follow_uid. The int flag goes under status.
     */
    @ActionName(name = "getRelation_follow_uri")
    @Enabled(enabled = true)
    Request<FollowStatusResp> followRelation(@BundleKey(key = "uid") String uid,
                                          @BundleKey(key = "follow_uid") String followUid,
                                          @BundleKey(key = "status") int status);
    @ActionName(name = "getRelation_total_num_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<FollowCountResp> getRelationTotalNum(@BundleKey(key = "target_uid") String uid);

    /**
     * This method and setHomeProfile share UserInfoSyncCommand. Reading keys the user as
     * target_uid, while writing below keys it as uid; both pass an items String.
     */
    @Priority(level = 2)
    @ActionName(name = "getHome_get_profile_uri")
    @Enabled(enabled = true)
    @CommandClass(commandClass = UserInfoSyncCommand.class)
    Request<UserProfileResponse> getHomeProfile(@BundleKey(key = "target_uid") String target_uid,
                                                @BundleKey(key = "items") String items);

    @ActionName(name = "getHome_set_profile_uri")
    @Enabled(enabled = true)
    @CommandClass(commandClass = UserInfoSyncCommand.class)
    Request<EmptyDataResp> setHomeProfile(@BundleKey(key = "uid") String uid,
                                          @BundleKey(key = "items") String items);

    /**
     * Bound to UserInfoSaveCommand, with priority 2. It returns UserInfoResponse, the same type
     * the login calls return.
     */
    @ActionName(name = "getUser_info_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    @CommandClass(commandClass = UserInfoSaveCommand.class)
    Request<UserInfoResponse> getUserInfo(@BundleKey(key = "uid") String uid);

    @ActionName(name = "getUser_feed_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<UserFeedResponse> getUserFeed(@BundleKey(key = "uid") String uid,
                                          @BundleKey(key = "p") int page,
                                          @BundleKey(key = "n") int n);

    /**
     * Takes no arguments. The detail call below is looked up by slug.
     */
    @ActionName(name = "getProfession_home_uri")
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<CategoryResponse> getProfessionHome();

    /**
     * Bound to CourseIndexCommand. The profession is identified by a String under slug, not by a
     * numeric id.
     */
    @ActionName(name = "getProfession_detail_uri")
    @CommandClass(commandClass = CourseIndexCommand.class)
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<CourseCatalogResponse> getProfessionDetail(@BundleKey(key = "slug")String slug);

    /**
     * Disabled. Its four keys, versionCode, versionName, packageName and modelName, match the Java
     * parameter names one to one.
     */
    @PackageName(packageName = "getCommon_upgrade_uri")
    @Enabled(enabled = false)
    Request<UpgradeResp> getCommonUpgrade(@BundleKey(key = "versionCode")int versionCode,
                                          @BundleKey(key = "versionName")String versionName,
                                          @BundleKey(key = "packageName")String packageName,
                                          @BundleKey(key = "modelName")String modelName
    );

    /**
     * The login and registration calls from here are all disabled and return UserInfoResponse.
     * Three bind UserLoginCommand, while loginCommon binds LoginLogCommand. This one sends the
     * phone under phone and the code under verify_code.
     */
    @PackageName(packageName = "getAccount_login_no_register_uri")
    @CommandClass(commandClass = UserLoginCommand.class)
    @Enabled(enabled = false)
    Request<UserInfoResponse> loginNoRegister(@BundleKey(key = "phone")String mobile,
                                              @BundleKey(key = "verify_code")String code);

    /**
     * The only login call here bound to LoginLogCommand rather than UserLoginCommand. It sends
     * uname and password.
     */
    @PackageName(packageName = "getAccount_login_common_uri")
    @CommandClass(commandClass = LoginLogCommand.class)
    @Enabled(enabled = false)
    Request<UserInfoResponse> loginCommon(@BundleKey(key = "uname") String userName,
                                              @BundleKey(key = "password") String pwd);

    /**
     * Same command class as loginNoRegister, but all login fields come in one caller-built Bundle.
     */
    @PackageName(packageName = "getAccount_login_extend_uri")
    @CommandClass(commandClass = UserLoginCommand.class)
    @Enabled(enabled = false)
    Request<UserInfoResponse> accountLoginExtend(@BundleKey Bundle bundle);

    @PackageName(packageName = "getAccount_register_phone_uri")
    @CommandClass(commandClass = UserLoginCommand.class)
    @Enabled(enabled = false)
    Request<UserInfoResponse> registerPhone(@BundleKey Bundle bundle);

    /**
     * Enabled, unlike the email variant below. It sends the phone with two int keys, type and
     * voice.
     */
    @PackageName(packageName = "getAccount_verify_sms_code_uri")//获取短信验证码
    @Enabled(enabled = true)
    Request<BaseResponse3> sendSmsCode(@BundleKey(key = "phone")String phone, @BundleKey(key = "type")int type, @BundleKey(key = "voice")int voice);

    /**
     * Disabled. It sends email and an int type under the same type key the SMS call uses.
     */
    @PackageName(packageName = "getAccount_verify_email_code_uri")//获取邮箱验证码
    @Enabled(enabled = false)
    Request<BaseResponse3> verifyEmailCode(@BundleKey(key = "email")String email, @BundleKey(key = "type")int type);

    /**
     * The authorisation fields arrive in a whole Bundle named info.
     */
    @PackageName(packageName = "getAuth_mobile_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> authMobile(@BundleKey Bundle info);

    /**
     * Disabled. It mixes three keyed values, type, password and code, with a whole Bundle authInfo
     * for the remaining fields.
     */
    @PackageName(packageName = "getAccount_password_find_uri")
    @Enabled(enabled = false)
    Request<BaseResponse3> findAccountPassword(@BundleKey(key = "type")int type,
                                               @BundleKey(key = "password")String password,
                                               @BundleKey(key = "code")String code,
                                               @BundleKey Bundle authInfo);

    /**
     * Both the topic and its info payload are plain Strings.
     */
    @PackageName(packageName = "getCommon_queue_put_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> putCommonQueue(@BundleKey(key = "topic")String topic, @BundleKey(key = "info")String info);

    @ActionName(name = "getUser_group_uri")
    @Enabled(enabled = true)
    Request<UserGroupResp> getUserGroup(@BundleKey(key = "uid") String uid);

    /**
     * The like flag is an int under like, not the status key that favoriteCourse uses.
     */
    @ActionName(name = "getUser_set_like_course_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> setLikeCourse(@BundleKey(key = "uid") String uid,
                                 @BundleKey(key = "cid") String cid,
                                 @BundleKey(key = "like") int like);

    /**
     * Declared with PackageName. Both cate_id and experience are sent as Strings.
     */
    @PackageName(packageName = "getUser_set_custom_info_uri")
    @Enabled(enabled = true)
    Request<BaseResponse3> setUserCustomInfo(@BundleKey(key = "uid")String userId, @BundleKey(key = "cate_id")String cateId, @BundleKey(key = "experience")String experience);

    @ActionName(name = "getActivity_award_list_uri")
    @Priority(level = 2)
    @Enabled(enabled = true)
    Request<ActivityAwardListEntity> getActivityAwardList(@BundleKey(key = "uid")String uid);

    /**
     * The award is picked by a String under aid.
     */
    @ActionName(name = "getActivity_award_get_uri")
    @Enabled(enabled = true)
    Request<SignStatusResponse> getActivityAwardGet(@BundleKey(key = "uid")String uid, @BundleKey(key = "aid")String aid);

    /**
     * Bound to MergeListCommand with priority 2. It returns ExchangeCodeResp for the user.
     */
    @ActionName(name = "getFcode_award_list_uri")
    @CommandClass(commandClass = MergeListCommand.class)
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<ExchangeCodeResp> getFcodeAwardList(@BundleKey(key = "uid")String uid);

    /**
     * Redeems the fcode String for the given uid and returns FcodeAwardEntity.
     */
    @ActionName(name = "getFcode_award_get_uri")
    @Enabled(enabled = true)
    Request<FcodeAwardEntity> getFcodeAwardGet(@BundleKey(key = "uid")String uid,
                                               @BundleKey(key = "fcode")String fcode);

    @ActionName(name = "getActivity_vip_draw_uri")
    @Enabled(enabled = true)
    Request<ActivityVipDrawEntity> getVipDraw(@BundleKey(key = "uid")String uid);

    /**
     * The list is disabled, while the detail call below is enabled and keyed by cate_id.
     */
    @ActionName(name = "getKnowledge_list_uri")
    @Enabled(enabled = false)
    @Priority(level = 2)
    Request<CourseCategoryResponse> getKnowledgeList();

    @ActionName(name = "getKnowledge_detail_uri")
    @Enabled(enabled = true)
    @Priority(level = 2)
    Request<KnowledgeDetail> getKnowledgeDetail(@BundleKey(key = "cate_id")String cate_id);

    @ActionName(name = "getQuality_zhiye_uri")
    @Enabled(enabled = false)
    Request<CareerData> getZhiyeQuality();

    /**
     * Shares getQuality_list_uri with getQualityListPaged. This one also sends categoryId under
     * sub_type, while the paged variant omits sub_type entirely.
     */
    @ActionName(name = "getQuality_list_uri")
    @Enabled(enabled = false)
    Request<CourseListResponse> getQualityList(@BundleKey(key = "type")int type, @BundleKey(key = "sub_type")int categoryId, @BundleKey(key = "p")int page, @BundleKey(key = "n")int pageSize);

    @ActionName(name = "getQuality_list_uri")
    @Enabled(enabled = false)
    Request<CourseListResponse> getQualityListPaged(@BundleKey(key = "type")int type, @BundleKey(key = "p")int page, @BundleKey(key = "n")int pageSize);

    /**
     * The channel is a String under third here, whereas the other two share variants send third as
     * an int.
     */
    @ActionName(name = "getActivity_share_third_uri")
    @Enabled(enabled = false)
    Request<ThirdPartyResp> getActivityShareThirdByName(@BundleKey(key = "third")String channel, @BundleKey(key = "type")int type);

    /**
     * Sends cid as a String, whereas getActivityShareThird sends an int under the same key.
     */
    @ActionName(name = "getActivity_share_third_uri")
    @Enabled(enabled = false)
    @Priority(level = 2)
    Request<ThirdPartyResp> getActivityShareThirdByCid(@BundleKey(key = "third")int third, @BundleKey(key = "type")int type, @BundleKey(key = "cid") String cid);

    /**
     * The whole report is one String under data, and the response is NoDataResp. The method is
     * disabled.
     */
    @ActionName(name = "getVideo_log_uri")
    @Enabled(enabled = false)
    Request<NoDataResp> reportPlayError(@BundleKey(key = "data") String param);

    /**
     * Disabled. It shares getQuality_detail_uri with getUserQualityDetail, which is enabled and
     * adds the user under uid.
     */
    @ActionName(name = "getQuality_detail_uri")
    @Enabled(enabled = false)
    Request<CourseDetailResponse> getQualityDetail(@BundleKey(key = "cid") int courseId, @BundleKey(key = "type") int courseType);

    @ActionName(name = "getQuality_detail_uri")
    @Enabled(enabled = true)
    Request<CourseDetailResponse> getUserQualityDetail(@BundleKey(key = "uid") String userId,
                                                       @BundleKey(key = "cid") int courseId,
                                                       @BundleKey(key = "type") int courseType);

    /**
     * Besides uid and paging, filters by two ints, status and type.
     */
    @ActionName(name = "getQuality_my_order_uri")
    @Enabled(enabled = true)
    Request<MyOrders> getQualityMyOrder(@BundleKey(key = "uid") String uid,
                                        @BundleKey(key = "status") int status,
                                        @BundleKey(key = "type") int type,
                                        @BundleKey(key = "p") int page,
                                        @BundleKey(key = "n") int pageSize);

    @ActionName(name = "getQuality_stat_uri")
    @Enabled(enabled = false)
    Request<StatsResponse> getQualityStat();

    /**
     * Paged with p and n and filtered by type for the given uid.
     */
    @ActionName(name = "getQuality_my_uri")
    @Enabled(enabled = true)
    Request<CoursePageResponse> getQualityMy(@BundleKey(key = "uid") String userId, @BundleKey(key = "type") int type,
                                             @BundleKey(key = "p") int page, @BundleKey(key = "n") int pageSize);

    /**
     * Shares getQuality_good_info_uri with the next method. This variant adds pay_type, while the
     * next omits that key.
     */
    @ActionName(name = "getQuality_good_info_uri")
    @Enabled(enabled = true)
    Request<QualityGoodInfo> getQualityGoodInfo(@BundleKey(key = "uid") String userId, @BundleKey(key = "cid") int courseId,
                                                @BundleKey(key = "type") int type, @BundleKey(key = "pay_type") int payType);

    @ActionName(name = "getQuality_good_info_uri")
    @Enabled(enabled = true)
    Request<QualityGoodInfo> getQualityGoodInfoNoPayType(@BundleKey(key = "uid") String userId, @BundleKey(key = "cid") int courseId,
                                                         @BundleKey(key = "type") int type);

    /**
     * This is the first of four enroll methods that share getQuality_enroll_uri and return
     * OrderResp. This one sends uid, type, cid, roof and pay_type.
     */
    @ActionName(name = "getQuality_enroll_uri")
    @Enabled(enabled = true)
    Request<OrderResp> enrollQuality(@BundleKey(key = "uid") String uid,
                                     @BundleKey(key = "type") int type,
                                     @BundleKey(key = "cid") int cid,
                                     @BundleKey(key = "roof") String roof,
                                     @BundleKey(key = "pay_type") int pay_type);


    /**
     * Same keys as enrollQuality plus qq and phone.
     */
    @ActionName(name = "getQuality_enroll_uri")
    @Enabled(enabled = true)
    Request<OrderResp> enrollQualityWithQq(@BundleKey(key = "uid") String uid,
                                           @BundleKey(key = "type") int type,
                                           @BundleKey(key = "cid") int cid,
                                           @BundleKey(key = "roof") String roof,
                                           @BundleKey(key = "pay_type") int pay_type,
                                           @BundleKey(key = "qq") String qq,
                                           @BundleKey(key = "phone") String phone);

    /**
     * Same keys as enrollQuality plus truename and phone.
     */
    @ActionName(name = "getQuality_enroll_uri")
    @Enabled(enabled = true)
    Request<OrderResp> enrollQualityWithName(@BundleKey(key = "uid") String uid,
                                             @BundleKey(key = "type") int type,
                                             @BundleKey(key = "cid") int cid,
                                             @BundleKey(key = "roof") String roof,
                                             @BundleKey(key = "pay_type") int pay_type,
                                             @BundleKey(key = "truename") String truename,
                                             @BundleKey(key = "phone") String phone);


    /**
     * Unlike the other three enroll variants, it sends no roof and no pay_type, only the contact
     * fields truename and phone.
     */
    @ActionName(name = "getQuality_enroll_uri")
    @Enabled(enabled = true)
    Request<OrderResp> enrollQualityContact(@BundleKey(key = "uid") String uid,
                                            @BundleKey(key = "type") int type,
                                            @BundleKey(key = "cid") int cid,
                                            @BundleKey(key = "truename") String truename,
                                            @BundleKey(key = "phone") String phone);

    /**
     * The order is named by both a roof String and an order_num String, together with the uid and
     * an int type.
     */
    @ActionName(name = "getQuality_order_detail_uri")
    @Enabled(enabled = true)
    Request<OrderResponse> getQualityOrderDetail(@BundleKey(key = "uid") String uid,
                                                 @BundleKey(key = "roof") String roof,
                                                 @BundleKey(key = "order_num") String orderNum,
                                                 @BundleKey(key = "type") int type);

}
