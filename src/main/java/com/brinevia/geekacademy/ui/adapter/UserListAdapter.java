/*
 * Lists users with avatar, name, description and a follow-relation badge, and sends follow and
 * unfollow requests through an ItemListPresenter. Tapping the badge opens the login screen, asks
 * for confirmation through an ActionSheet before unfollowing, or follows right away. Tapping the
 * row opens the user's profile. When the presenter reports the target of a finished request, the
 * adapter flips that user's is_follow flag, refreshes the row and posts an UpdateEvent carrying
 * sourceType.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FollowStatusResp;
import com.brinevia.geekacademy.model.entityV3.UserInfo2;
import com.brinevia.geekacademy.protocol.ItemClickListener;
import com.brinevia.geekacademy.protocol.ItemMatcher;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.presentor.ItemListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionSheet;

public class UserListAdapter extends BasePresenterAdapter implements ActionSheet.ActionSheetListener {
    /**
     * Maps each follow-tapped position to its user when the tapper is logged in.
     */
    android.support.v4.util.SparseArrayCompat<UserInfo2> userPositions = new android.support.v4.util.SparseArrayCompat<>();

    public UserListAdapter() {
        ((ItemListPresenter) presenter).registerCallback(ItemListPresenter.EVENT_TARGET_SET, new ValueCallback<FollowStatusResp.FollowStatusData>() {
            @Override
            public void accept(FollowStatusResp.FollowStatusData data) {
                // This onHostPause pairs with the onHostResume calls made just before each
                // transferItem request.
                onHostPause();
                final String target_uid = data.getTarget_uid();
                // Every item whose uid equals the target is toggled, so the flag is inverted
                // rather than set from the response data. Its uid must be non-null, since equals
                // is called on it.
                hasMatchingItem(new ItemMatcher<UserInfo2>() {
                    @Override
                    public boolean matches(UserInfo2 userInfo2, int position) {
                        boolean isMatch = userInfo2.uid.equals(target_uid);
                        if (isMatch) {
                            userInfo2.relation_info.is_follow = !userInfo2.relation_info.is_follow;
                            notifyItemChanged(position);
                            ((ItemListPresenter) presenter).postEvent(new ItemListPresenter.UpdateEvent(userInfo2, userInfo2.relation_info
                                    .is_follow, sourceType));
                        }
                        return isMatch;
                    }
                });
            }
        });
        ((ItemListPresenter) presenter).registerCallback(ItemListPresenter.EVENT_MESSAGE, new ValueCallback<String>() {
            @Override
            public void accept(String s) {
                onHostPause();
                // Message results are handed to AppUtils.postEvent after the same pause.
                AppUtils.postEvent(s);
            }
        });
    }

    @Override
    protected Class<ItemListPresenter> getPresenterClass() {
        return ItemListPresenter.class;
    }

    @Override
    void bindItem(RecyclerView.ViewHolder rvh, int i, @android.support.annotation.Nullable Object obj) {
        bindUser((UserViewHolder) rvh, i, (UserInfo2) obj);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup creator, int viewType) {
        return createUserHolder(creator, viewType);
    }

    UserViewHolder createUserHolder(ViewGroup creator, int viewType) {
        // Inflated against the RecyclerView without attaching, so the row keeps its XML layout
        // params.
        return new UserViewHolder(inflater.inflate(R.layout.user_item, creator, false));
    }

    void bindUser(UserViewHolder holder, int position, @android.support.annotation.Nullable final UserInfo2 user) {
        // A null user returns before any view is touched, so a recycled holder keeps its previous
        // content.
        if (user == null) {
            return;
        }
        holder.nameView.setText(user.uname);
        if (!TextUtils.isEmpty(user.description)) {
            holder.descView.setText(user.description);
        } else {
            holder.descView.setText(R.string.no_description);
        }
        if (user.relation_info != null) {
            // Following plus being followed back shows the friends badge, following alone shows
            // followed, and anything else shows add-follow.
            if (user.relation_info.is_fans && user.relation_info.is_follow) {
                holder.followView.setBackgroundResource(R.drawable.ic_relation_friends);
            } else if (user.relation_info.is_follow) {
                holder.followView.setBackgroundResource(R.drawable.ic_relation_followed);
            } else {
                holder.followView.setBackgroundResource(R.drawable.ic_relation_add_follow);
            }
            // The badge is hidden on the logged-in user's own row and on rows without relation
            // info; INVISIBLE keeps its space in the layout.
            if (ModelFacade.getInstance().isLoggedIn() && ModelFacade.getInstance().getUid().equals
                    (user.uid)) {
                holder.followView.setVisibility(View.INVISIBLE);
            } else {
                holder.followView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.followView.setVisibility(View.INVISIBLE);
        }
        AppUtils.loadImage(holder.avatarView, user.avatar);
        ItemClickListener.setClickListener(holder.followView, items.get(position), position, followClickListener);
        ItemClickListener.setClickListener(holder.itemView, items.get(position), position, profileClickListener);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView descView;
        TextView followView;


        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            descView = (TextView) itemView.findViewById(R.id.tv_user_des);
            followView = (TextView) itemView.findViewById(R.id.tv_follow);
        }

    }


    /**
     * When logged out, a tap opens the login screen with the source string search_user_list. When
     * logged in and already following, it shows an unfollow confirmation; otherwise it sends
     * transferItem with 0 at once.
     */
    ItemClickListener<UserInfo2> followClickListener = new ItemClickListener<UserInfo2>() {
        @Override
        protected void onItemClick(View view, UserInfo2 user, int position) {
            if (ModelFacade.getInstance().isLoggedIn()) {
                userPositions.put(position, user);

                if (user.relation_info.is_follow) {
                    Context baseContext = view.getContext();
                    // Unwraps one ContextWrapper layer to reach the Activity. If none is found, no
                    // sheet is shown, and a found Activity must be a BaseActivity for the fragment
                    // manager cast.
                    if (!(baseContext instanceof Activity) && baseContext instanceof ContextWrapper) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    }
                    if (baseContext instanceof Activity) {
                        ActionSheet actionSheet = ActionSheet.createBuilder(view.getContext(), ((BaseActivity) baseContext).getSupportFragmentManager()).setTitle
                                ("取消").setOtherButtonTitles(new String[]{"取消关注"}).setCancelable(true).setListener
                                (UserListAdapter.this).build();

                        // The uid travels in the sheet's arguments so that onOtherButtonClick can
                        // read it back.
                        actionSheet.getArguments().putString("uid", user.uid);
                    }
                } else {
                    onHostResume();
                    ((ItemListPresenter) presenter).transferItem(user.uid, 0);
                }
            } else {

                ActivityLogin.start(view.getContext(),"search_user_list");
            }
        }
    };

    ItemClickListener<UserInfo2> profileClickListener = new ItemClickListener<UserInfo2>() {
        @Override
        protected void onItemClick(View view, UserInfo2 user, int position) {
            ActivityProfileHub.start(view.getContext(), user.uid);
        }
    };
    /**
     * Passed along in every UpdateEvent posted after a follow change, so it should be set before
     * requests complete.
     */
    int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Dismissing or cancelling the sheet sends nothing.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The sheet has one extra button, the unfollow one, so any index sends transferItem with 1
        // for the stored uid.
        onHostResume();
        String uid = actionSheet.getArguments().getString("uid");
        ((ItemListPresenter) presenter).transferItem(uid, 1);
    }
}
