/*
 * Shows the user's own profile by reusing ActivityProfileHub, with its follow button turned into
 * an edit button. startProfileHome passes the logged-in uid and tab order to
 * ActivityProfileHub.start. When the user is not logged in, it opens login with source
 * "user_profile_home" instead. After the hub's own setup, onCreate ignores relation results and
 * routes clicks on edit, follow count and fans count. onResume calls restoreRenderActions on every
 * resume.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.RelationResp;
import com.brinevia.geekacademy.ui.presentor.UserStatsPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class ActivityProfileHome extends ActivityProfileHub {

    public static void startProfileHome(Context context, int... tabOrder) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            ActivityProfileHub.start(context, ModelFacade.getInstance().getUid(), tabOrder);
        } else {
            ActivityLogin.start(context, "user_profile_home");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback body is empty, so follow and unfollow results change nothing on this
        // screen.
        getPresenter().registerCallback(UserStatsPresenter.MSG_ACTION_RESULT, new ValueCallback<RelationResp.RelationData>() {
            @Override
            public void accept(RelationResp.RelationData friend) {
            }
        });

        // followActionView is reused as the edit-profile entry, with its own icon, and is made
        // visible here.
        followActionView.setImageResource(R.drawable.ic_profile_edit);
        followActionView.setVisibility(View.VISIBLE);
        setClickListeners(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (v.getId()) {
                    case R.id.iv_follow_action:
                        ActivityProfileEditor.startEditor(v.getContext());
                        break;
                    case R.id.tv_label_follow_count:
                        // Follow count opens ActivityFriendList with 1, and fans count opens it
                        // with 2.
                        ActivityFriendList.start(v.getContext(), 1);
                        break;
                    case R.id.tv_label_fans_count:
                        ActivityFriendList.start(v.getContext(), 2);
                        break;
                }
            }
        }, followActionView, followCountView, fansCountView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().restoreRenderActions();
    }
}
