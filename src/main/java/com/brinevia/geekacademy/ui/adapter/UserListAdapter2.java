/*
 * Shows user profiles with a follow button and opens a profile when a row is tapped. A follow tap
 * either asks the presenter to follow with transferItem(uid, 0) or, for an already followed user,
 * first shows an action sheet whose option sends transferItem(uid, 1). The presenter answers
 * through callbacks registered in the constructor. A follow-status result flips the matching
 * user's is_follow flag, refreshes that row and posts a ResultEvent. A message result is forwarded
 * through AppUtils.postEvent. Both requests are preceded by onHostResume, and both callbacks start
 * with onHostPause.
 */
package com.brinevia.geekacademy.ui.adapter;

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
import com.brinevia.geekacademy.model.feed.UserProfile;
import com.brinevia.geekacademy.protocol.ItemClickListener;
import com.brinevia.geekacademy.protocol.ItemMatcher;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.presentor.ItemListPresenter;
import com.brinevia.geekacademy.ui.presentor.QueryPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionSheet;

public class UserListAdapter2 extends BasePresenterAdapter implements ActionSheet.ActionSheetListener {

    int clickedPosition;
    /**
     * Records, per position, the user whose follow button was last tapped while logged in.
     */
    android.support.v4.util.SparseArrayCompat<UserProfile> usersByPosition = new android.support.v4.util.SparseArrayCompat<>();

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object data)
    {
        // Rows are cast to UserViewHolder and UserProfile, matching what createItemHolder builds.
        bindUser((UserViewHolder) holder, position, (UserProfile) data);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        return inflateHolder(parent, viewType);
    }

    public UserListAdapter2()
    {
        ((QueryPresenter) presenter)
                .registerCallback(
                        ItemListPresenter.EVENT_TARGET_SET,
                        new ValueCallback<FollowStatusResp.FollowStatusData>() {
                            @Override
                            public void accept(final FollowStatusResp.FollowStatusData followStatusData) {
                                // Each callback starts with onHostPause, which pairs with the
                                // onHostResume made just before every transferItem request.
                                onHostPause();
                                final String targetUid = followStatusData.getTarget_uid();
                                // The matcher flips the follow flag of the user whose uid equals
                                // target_uid, so both the refreshed row and the ResultEvent show
                                // the new relation.
                                hasMatchingItem(new ItemMatcher<UserProfile>() {
                                    @Override
                                    public boolean matches(UserProfile data, int position) {
                                        boolean matched = data.uid.equals(targetUid);
                                        if (matched) {
                                            // The flag is toggled rather than read from the
                                            // response, so it ends opposite to its state before
                                            // the request.
                                            data.relation_info.is_follow = !data.relation_info.is_follow;
                                            notifyItemChanged(position);
                                            ((QueryPresenter) presenter).postEvent(
                                                    new QueryPresenter.ResultEvent(data, data.relation_info.is_follow)
                                            );
                                        }
                                        return matched;
                                    }
                                });
                            }
                        }
                );
        ((QueryPresenter) presenter)
                .registerCallback(
                        ItemListPresenter.EVENT_MESSAGE,
                        new ValueCallback<String>() {
                            @Override
                            public void accept(String s) {
                                // A message also ends the pending request; it is then posted as an
                                // app event.
                                onHostPause();
                                AppUtils.postEvent(s);
                            }
                        }
                );
    }

    @Override
    protected Class<QueryPresenter> getPresenterClass() {
        return QueryPresenter.class;
    }

    UserViewHolder inflateHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent but not attached, so that RecyclerView can add it itself.
        return new UserViewHolder(inflater.inflate(R.layout.user_item, parent, false));
    }

    void bindUser(UserViewHolder holder, int position, @android.support.annotation.Nullable UserProfile data)
    {
        if (data != null) {
            holder.nameView.setText(data.uname);

            if (!TextUtils.isEmpty(data.description)) {
                holder.descView.setText(data.description);
            } else {
                holder.descView.setText(R.string.no_description);
            }

            if (data.relation_info != null) {
                if (data.relation_info.is_fans && data.relation_info.is_follow) {
                    holder.followButton.setBackgroundResource(R.drawable.ic_relation_friends);
                } else if (data.relation_info.is_follow) {
                    holder.followButton.setBackgroundResource(R.drawable.ic_relation_followed);
                } else {
                    holder.followButton.setBackgroundResource(R.drawable.ic_relation_add_follow);
                }
                // On the signed-in user's own row the button is hidden but keeps its space.
                // Visibility is only set when relation_info exists.
                if (ModelFacade.getInstance().isLoggedIn()
                        && ModelFacade.getInstance().getUid().equals(data.uid)) {
                    holder.followButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            }

            AppUtils.loadImage(holder.avatarView, data.avatar);

            // Both listeners receive items.get(position) and the position; the follow listener
            // uses the position as the key in usersByPosition.
            ItemClickListener.setClickListener(
                    holder.followButton,
                    items.get(position),
                    position,
                    followClickListener
            );
            ItemClickListener.setClickListener(
                    holder.itemView,
                    items.get(position),
                    position,
                    profileClickListener
            );
        }
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * Cast to BaseActivity for the fragment manager, so the button's context must be a
     * BaseActivity.
     */
    ItemClickListener<UserProfile>   followClickListener = new ItemClickListener<UserProfile>() {
        @Override
        protected void onItemClick(View view, UserProfile data, int position) {
            boolean isLoggedIn = ModelFacade.getInstance().isLoggedIn();

            if (isLoggedIn) {
                usersByPosition.put(position, data);
                // Users without relation info are recorded, but no request is sent.
                if (data.relation_info == null) {
                    return;
                }
                if (data.relation_info.is_follow) {
                    ActionSheet sheet = ActionSheet.createBuilder(view.getContext(),
                            ((BaseActivity) view.getContext()).getSupportFragmentManager())
                            .setTitle("取消")
                            .setOtherButtonTitles(new String[]{"取消关注"})
                            .setCancelable(true)
                            .setListener(UserListAdapter2.this)
                            .build();
                    // The uid travels in the sheet's arguments so onOtherButtonClick can read it
                    // back when the option is chosen.
                    sheet.getArguments().putString("uid", data.uid);
                } else {
                    // A user who is not followed yet is followed straight away, with no
                    // confirmation.
                    onHostResume();
                    ((QueryPresenter) presenter).transferItem(data.uid, 0);
                }
            }else{
                // When logged out, the tap opens the login screen instead of sending any request.
                ActivityLogin.start( view.getContext(), "search_user_list");
            }
        }
    };

    ItemClickListener<UserProfile>   profileClickListener = new ItemClickListener<UserProfile>() {
        @Override
        protected void onItemClick(View view, UserProfile data, int position) {
            ActivityProfileHub.start(view.getContext(), data.uid);
        }
    };

    /**
     * Closing the sheet without choosing the option sends nothing.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index is ignored because the sheet has a single option; the uid comes from the
        // arguments set when the sheet was built.
        onHostResume();
        String uid = actionSheet.getArguments().getString("uid");
        ((QueryPresenter) presenter).transferItem(uid, 1);
    }

    /**
     * Holds the four views of the user_item layout, looked up once per inflation.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView         followButton;
        TextView         nameView;
        TextView         descView;

        public UserViewHolder(View view) {
            super(view);
            avatarView = (SimpleDraweeView)view.findViewById(R.id.iv_user_avatar);
            nameView = (TextView)view.findViewById(R.id.tv_user_name);
            descView = (TextView)view.findViewById(R.id.tv_user_des);
            followButton = (TextView)view.findViewById(R.id.tv_follow);
        }
    }

}
