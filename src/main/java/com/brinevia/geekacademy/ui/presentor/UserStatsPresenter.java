/*
 * Loads a user's public profile and follower counts, and changes the follow relation between the
 * current user and another user, reporting each result as one of the MSG_* codes below.
 * loadUserInfo and loadFollowStats take the target uid from the caller. updateRelation uses the
 * logged-in uid from ModelFacade as the acting side. restoreRenderActions re-sends the profile
 * cached in ModelFacade without a network call. Failures in loadFollowStats are reported as zero
 * counts rather than under an error code.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;
import android.util.Pair;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FollowCountResp;
import com.brinevia.geekacademy.model.entityV3.FollowStatusResp;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;

public class UserStatsPresenter extends BasePresenter {

    /**
     * MSG_FOLLOW_STATS carries a Pair of longs. The USER_INFO pair carries profile data or a
     * String, and the ACTION pair carries a FollowStatusResp's data or a String.
     */
    public static final int MSG_FOLLOW_STATS = 1;
    public static final int MSG_ACTION_RESULT = 2;
    public static final int MSG_ACTION_SUCCESS = 3;
    public static final int MSG_ACTION_ERROR = 4;
    public static final int MSG_USER_INFO = 5;
    public static final int MSG_USER_INFO_ERROR = 6;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }


    public void loadUserInfo(String uid) {
        String[] apis = new String[] {"uid","uname","email","email_status","phone","phone_status","pic","truename","sex","description","company","position","life_city", "created_at"};
        // Same field list as the profile editor. AppUtils.toJsonArray turns it into the JSON array
        // string passed to getHomeProfile.
        String api = AppUtils.toJsonArray(apis);
        sendRequest(
                getCommands2().getHomeProfile(uid,  api)
                        .setCallback(new EmptyCallback<UserProfileResponse>() {
                            @Override
                            public void onSuccess(UserProfileResponse response) {
                                super.onSuccess(response);
                                if (response.getData() == null) {
                                    handleMessage(MSG_USER_INFO_ERROR, "用户信息获取失败，请刷新重试");
                                } else {
                                    handleMessage(MSG_USER_INFO, response.getData());
                                }

                            }

                            @Override
                            public void onException(Response response) {
                                super.onException(response);
                                handleMessage(MSG_USER_INFO_ERROR, "用户数据解析失败了");
                            }

                            @Override
                            public void onFailure(UserProfileResponse response) {
                                super.onFailure(response);
                                handleMessage(MSG_USER_INFO_ERROR, "网络不给力，请稍后再试");
                            }
                        })

        );
    }

    public void restoreRenderActions() {
        // Sends whatever profile ModelFacade holds, so the view can redraw without waiting for
        // loadUserInfo.
        handleMessage(MSG_USER_INFO, ModelFacade.getInstance().getProfile());
    }

    public void loadFollowStats(String uid) {
        sendRequest(
                getCommands2()
        .getRelationTotalNum(uid)
        .setCallback(new EmptyCallback<FollowCountResp>(){
            @Override
            public void onSuccess(FollowCountResp response) {
                super.onSuccess(response);
                // Counts are sent as Pair(fans, follow) with long values. The failure paths use
                // the same shape with 0L, 0L, so the view can unpack either case the same way.
                final long fans = response.getData().getFans_num();
                final long follow = response.getData().getFollow_num();
                handleMessage(MSG_FOLLOW_STATS, new Pair(fans, follow));
            }

            @Override
            public void onFailure(FollowCountResp response) {
                super.onFailure(response);
                // A failed or broken request shows up as zero fans and zero follows instead of an
                // error message.
                handleMessage(MSG_FOLLOW_STATS, new Pair(0l, 0l));
            }

            @Override
            public void onException(Response response) {
                super.onException(response);
                handleMessage(MSG_FOLLOW_STATS, new Pair(0l, 0l));
            }
        })
        );
    }

    /**
     * action is passed straight to followRelation. targetUid is final because the success callback
     * writes it into the returned data, so the view learns which user the new status belongs to.
     */
    public void updateRelation(final String targetUid, int action) {
        sendRequest(getCommands2()
                .followRelation(ModelFacade.getInstance().getUid(), targetUid, action)
                .setCallback(new EmptyCallback<FollowStatusResp>() {
                    @Override
                    public void onSuccess(FollowStatusResp response) {
                        super.onSuccess(response);
                        response.getData().setTarget_uid(targetUid);
                        handleMessage(MSG_ACTION_SUCCESS, response.getData());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_ACTION_ERROR, "操作失败,请稍后再试");
                    }

                    @Override
                    public void onFailure(FollowStatusResp response) {
                        super.onFailure(response);
                        // An empty server message falls back to the same fixed text that
                        // onException sends.
                        String msg = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试" : response.getMsg();
                        handleMessage(MSG_ACTION_ERROR, msg);
                    }
                }));
    }
}
