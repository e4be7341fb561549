/*
 * Shows the comments of one feed, whose id comes from the fragment arguments, in a list built by
 * RecyclerViewDecorator. onDecoratorReady starts the first page load. A refresh resets the page
 * counter to 1 and load-more increments it, and each result replaces or appends rows in
 * CommentAdapter, whose row count goes back to the host through activityCallback. Row holders keep
 * only weak references to the fragment and call back into it to like, delete or reply. A failed
 * load rolls the page counter back and either switches the empty layout to error type 4, whose
 * listener offers tap-to-refresh, or posts a failure message.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.feed.Comment;
import com.brinevia.geekacademy.model.feed.CourseListResponse;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.CoursePresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.LikeAnimateView;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays the comments of a feed in a RecyclerView, with refresh and
 * load-more support.
 */
public class CommentListFragment extends BaseFragment<CoursePresenter>
        implements RecyclerViewDecorator.Listener {

    private static final String ARG_FEED_ID = "feedId";

    /**
     * Page number for the next or current request: reset to 1 on refresh, incremented on load-more
     * and decremented again when that load fails.
     */
    private int page = 1;

    RecyclerViewDecorator decorator;
    private String feedId;

    /**
     * Reacts to empty-layout state changes; only state 4, the type releaseController sets when a
     * load fails with no rows, is handled, and every other state leaves the layout as it is.
     */
    BaseListEmptyLayout.StateListener emptyLayoutListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int newState) {
            switch (newState) {
                case 4:
                    // Shows a no-comments message and makes the whole layout a retry button.
                    layout.setErrorMessage("没有评论， 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Calls the decorator's load-error hook first, as onDecoratorReady
                            // does before its first load, then refreshes after 300 ms through the
                            // presenter's delayed runner.
                            decorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void value) {
                                    onRefreshRequested(decorator.getRefreshLayout());
                                }
                            }, 300);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected Class<? extends CoursePresenter> getPresenterClass() {
        return CoursePresenter.class;
    }

    /**
     * Stores the feed id in the arguments so onCreate can read it back; creating the fragment
     * without this factory leaves getArguments() null and onCreate fails.
     */
    public static CommentListFragment newInstance(String feedId) {
        CommentListFragment f = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FEED_ID, feedId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The decorator builds the container, list, empty layout and loading indicator in code,
        // which is why getLayoutId returns -1 and bindViews does nothing.
        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(false)
                .build(getActivity());
        return decorator.getContainer();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void bindViews(View view) {
        // no ops
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here; every later load, delete and like request uses this id.
        feedId = getArguments().getString(ARG_FEED_ID);
    }

    /**
     * Requests one page of comments, sending the user's uid only when logged in and null
     * otherwise.
     */
    public void loadComments(int page) {
        String uid = ModelFacade.getInstance().isLoggedIn() ? ModelFacade.getInstance().getUid() : null;
        getPresenter().loadWikiPage(uid, feedId, page, new EmptyCallback<CourseListResponse>() {
            @Override
            protected void handleSuccess(CourseListResponse response) {
                // The finished state is set before the null check, so the list leaves its loading
                // state even when the response carries no data.
                decorator.onLoadFinished();
                if (response == null || response.getData() == null) return;

                // An empty page is taken as the end of the list: the loading indicator is set to
                // NONE so no more pages are offered.
                if ((response.getData().list == null || response.getData().list.isEmpty())
                        && decorator.getLoadingIndicator() != null) {
                    decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }

                // Page 1 replaces the rows and any later page appends them; for example, after
                // load-more sets page to 3, the new comments go after the existing ones.
                getAdapter().setComments(response.getData().list, CommentListFragment.this.page != 1);
                // Code 2 tells the host activity the current comment count, after the adapter has
                // been updated.
                activityCallback.onResult(2, getAdapter().getItemCount());
            }

            @Override
            protected void handleFailure(CourseListResponse response) {
                // Failure and exception take the same path: undo the page step and report the
                // error.
                releaseController();
            }

            @Override
            public void onException(Response error) {
                releaseController();
            }
        });
    }

    /**
     * Undoes the increment from onLoadMore so the same page is asked for again: a failed load of
     * page 3 leaves page at 2, and the next load-more requests 3 again.
     */
    private void releaseController() {
        page -= 1;
        decorator.onLoadFinished();
        // With no rows on screen the failure becomes the empty layout's error type 4, which
        // emptyLayoutListener turns into a retry prompt; with rows already shown, only a failure
        // message is posted.
        if (getAdapter().getItemCount() == 0 && decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().setErrorType(4);
        } else {
            AppUtils.postEvent("操作失败，请稍后再试");
        }
    }

    /**
     * Deletes a comment on the server through the presenter, passing the author uid, feed id,
     * comment id and 0, with a progress indicator shown between onStart and onFinish.
     */
    public void deleteComment(final Comment comment) {
        getPresenter().loadCourseItems(comment.getUid(), feedId, comment.getCid(), 0, new EmptyCallback<BaseResponse3>() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            protected void handleSuccess(BaseResponse3 response) {
                // The row is only marked deleted when the response's data reports a true status;
                // the count is reported on any successful response.
                if (response != null && response.getData() != null && response.getData().isStatus()) {
                    getAdapter().markDeleted(comment);
                }
                activityCallback.onResult(2, getAdapter().getItemCount());
            }
        });
    }

    public void toggleLike(final Comment comment) {
        // Sends the comment's current like flag, 0 when not liked and 1 for any other value.
        final int like = comment.getIs_like() == 0 ? 0 : 1;
        getPresenter().loadWikiItems(comment.getCid(), like, new EmptyCallback<BaseResponse3>() {
            @Override
            protected void handleSuccess(BaseResponse3 response) {
                super.handleSuccess(response);
                // The local flag is flipped only on code 200, so a later rebind shows the
                // server-confirmed state; a comment with flag 0 becomes 1 and any other value
                // becomes 0.
                if (response.getCode() == 200) {
                    comment.setIs_like(comment.getIs_like() == 0 ? 1 : 0);
                }
            }
        });
    }

    /**
     * Places a new comment at the top and scrolls there; the index argument does not affect where
     * it goes.
     */
    public void addComment(final Comment comment, int hintIndex) {
        getAdapter().insertComment(comment, 0);
        decorator.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * Returns the number of rows the adapter holds, deleted placeholders included.
     */
    public int initController() {
        return getAdapter().getItemCount();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CommentAdapter(this);
    }

    /**
     * Called with the ready decorator: adds row dividers, sizes the empty layout, then starts
     * loading page 1 and only after that attaches the empty-layout listener.
     */
    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        // Size the empty layout to the fragment's vertical offset on screen
        decorator.getContainer().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = (ViewGroup) CommentListFragment.this.getView();
                // The fragment may have lost its view or activity before the posted code runs.
                if (rootView == null || getActivity() == null) return;

                int[] out = new int[2];
                rootView.getLocationOnScreen(out);
                if (CommentListFragment.this.decorator.getEmptyLayout() != null) {
                    ViewGroup.LayoutParams layoutParams = CommentListFragment.this.decorator.getEmptyLayout().getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height becomes the root view's top offset on screen: a root starting 600
                    // px down gives the empty layout a height of 600 px.
                    layoutParams.height = out[1];
                    CommentListFragment.this.decorator.getEmptyLayout().setLayoutParams(layoutParams);
                }
            }
        });
        decorator.onLoadError();

        loadComments(page);
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().addStateListener(emptyLayoutListener);
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        page = 1;
        loadComments(page);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadComments(page);
    }

    /**
     * The adapter is read from the RecyclerView rather than held in a field, so it is always the
     * one the decorator installed through createAdapter.
     */
    private CommentAdapter getAdapter() {
        return (CommentAdapter) decorator.getRecyclerView().getAdapter();
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener before the view goes away so later state changes do not reach this
        // fragment.
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().removeStateListener(emptyLayoutListener);
        }
        super.onDestroyView();
    }

    /**
     * Holds the loaded comments in display order and shows each as a full comment row or as a
     * deleted placeholder, chosen from the comment's delete flag.
     */
    private static class CommentAdapter extends RecyclerView.Adapter {

        /**
         * A weak reference so the adapter does not keep the fragment alive; holders get the same
         * fragment.
         */
        private WeakReference<CommentListFragment> fragmentRef;
        private final List<Comment> comments;
        private final LayoutInflater inflater;

        public CommentAdapter(CommentListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // The fragment must already be attached when the adapter is built, since the inflater
            // comes from its activity.
            inflater = LayoutInflater.from(fragmentRef.get().getActivity());
            comments = new ArrayList<>();
        }

        private static final int VIEW_TYPE_COMMENT = 0;
        private static final int VIEW_TYPE_DELETED = 1;

        /**
         * Null comments are ignored; the position must lie between 0 and the current size.
         */
        public void insertComment(Comment comment, int position) {
            if (comment == null) return;
            comments.add(position, comment);
            this.notifyItemInserted(position);
        }

        public void setComments(List<Comment> comments) {
            this.setComments(comments, false);
        }

        /**
         * A null list changes nothing but still refreshes the list; otherwise the rows are cleared
         * first unless appending.
         */
        public void setComments(List<Comment> comments, boolean append) {
            if (comments != null) {
                if (!append) {
                    this.comments.clear();
                }
                this.comments.addAll(comments);
            }
            notifyDataSetChanged();
        }

        /**
         * Finds the first row with the same comment id, flags the passed comment as deleted and
         * refreshes that row so getItemViewType picks the deleted layout.
         */
        public void markDeleted(Comment deleteItem) {
            if (deleteItem == null) return;

            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                // Matching is by equals on the comment id, so the passed comment must have a
                // non-null id.
                if (deleteItem.getCid().equals(comment.getCid())) {
                    deleteItem.setIs_delete(1);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two types from getItemViewType reach this switch.
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case VIEW_TYPE_COMMENT:
                    vh = new CommentViewHolder(inflater.inflate(R.layout.view_geekcircle_comment_item,
                            parent, false), fragmentRef.get());
                    break;
                case VIEW_TYPE_DELETED:
                    vh = new DeleteViewHolder(inflater.inflate(R.layout.view_geekcircle_delete_item,
                            parent, false));
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Deleted placeholders need no data, so only full comment rows are bound.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_COMMENT:
                    Comment comment = comments.get(position);
                    ((CommentViewHolder) holder).bind(comment, position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            Comment comment = comments.get(position);
            // A delete flag of 0 means a normal comment; any other value shows the deleted layout.
            return comment.getIs_delete() == 0 ? VIEW_TYPE_COMMENT : VIEW_TYPE_DELETED;
        }

        /**
         * Shows one comment with avatar, name, floor number, optional reply mention, text, time,
         * like toggle and a delete icon for the author, and routes taps back to the fragment.
         */
        public static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private WeakReference<CommentListFragment> fragmentRef;
            /**
             * The comment last bound; every click handler reads this field at click time, so a
             * reused holder acts on its current row.
             */
            private Comment comment;

            private SimpleDraweeView avatarView;
            private TextView nameView;
            private TextView floorView;
            private TextView contentView;
            private TextView timeView;
            private TextView replyView;
            private LikeAnimateView likeView;
            private ImageView deleteView;

            public CommentViewHolder(View itemView, CommentListFragment fragment) {
                super(itemView);

                this.fragmentRef = new WeakReference<>(fragment);

                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
                nameView = (TextView) itemView.findViewById(R.id.tv_username);
                contentView = (TextView) itemView.findViewById(R.id.tv_desc);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                replyView = (TextView) itemView.findViewById(R.id.tv_reply);
                likeView = (LikeAnimateView) itemView.findViewById(R.id.like_view);
                deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);

                // Without a link movement method the ClickableSpan on the reply mention would not
                // receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());

                likeView.setOnLikedListener(new LikeAnimateView.OnLikedListener() {

                    // Runs after the like view has changed state; the request is only sent when
                    // logged in, a comment is bound and the fragment still exists.
                    @Override
                    public void onLikedChanged(boolean liked) {
                        if (ModelFacade.getInstance().isLoggedIn() && comment != null
                                && fragmentRef != null && fragmentRef.get() != null) {
                            fragmentRef.get().toggleLike(comment);
                        }
                    }

                    @Override
                    public boolean canChange() {
                        return ModelFacade.getInstance().isLoggedIn();
                    }

                    @Override
                    public void onChangeRejected() {
                        if (fragmentRef != null && fragmentRef.get() != null) {
                            ActivityLogin.start(fragmentRef.get().getActivity(), null);
                        }
                    }
                });

                deleteView.setOnClickListener(this);
                replyView.setOnClickListener(this);
            }

            /**
             * Binding a null comment leaves the holder showing its previous content.
             */
            public void bind(final Comment feed, int position) {
                if (feed == null) return;
                comment = feed;

                // Only network URLs are loaded; any other avatar value sets a null URI on the
                // image view.
                avatarView.setImageURI(URLUtil.isNetworkUrl(comment.getAvatar()) ?
                        Uri.parse(comment.getAvatar()) : null);

                // Click listeners are recreated on every bind; avatar and name both open the
                // author's profile.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityProfileHub.start(fragmentRef.get().getActivity(), String.valueOf(comment.getUid()));
                    }
                });

                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityProfileHub.start(fragmentRef.get().getActivity(), String.valueOf(comment.getUid()));
                    }
                });
                nameView.setText(comment.getNickname());

                // The floor label is blue from 0 to its length: floor 5 gives "#5 ", colored over
                // characters 0 to 3.
                String floorNum = String.format("#%d ", feed.getFloor_num());
                SpannableStringBuilder text = new SpannableStringBuilder(floorNum);
                text.setSpan(new ForegroundColorSpan(Color.BLUE), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A reply mention is added only when both the reply uid and nickname are
                // non-empty.
                if (!TextUtils.isEmpty(feed.getReply_uid()) && !TextUtils.isEmpty(feed.getReply_nickname())) {
                    String atNickname = "@" + feed.getReply_nickname();
                    text.append(atNickname);
                    // The mention is colored and made clickable over its own range; after "#5 " a
                    // mention "@amy" covers characters 3 to 7.
                    text.setSpan(new ForegroundColorSpan(Color.BLUE), floorNum.length(), text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    text.setSpan(new ClickableSpan() {

                        @Override
                        @Instrumented
                        public void onClick(View widget) {
                            VdsAgent.onClick(this, widget);
                            if (fragmentRef == null || fragmentRef.get() == null) return;
                            ActivityProfileHub.start(fragmentRef.get().getActivity(), String.valueOf(comment.getReply_uid()));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the span's color but drops the default underline.
                            ds.setUnderlineText(false);
                        }
                    }, floorNum.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Exclusive-exclusive spans do not grow over appended text, so the comment body
                // keeps the default style.
                text.append(feed.getComment());
                contentView.setText(text);

                timeView.setText(feed.getCreated_at());
                likeView.setChecked(comment.getIs_like() != 0);

                if (ModelFacade.getInstance().isLoggedIn()) {
                    // The delete icon appears only when the logged-in uid equals the comment's uid
                    // in string form; guests never see it.
                    if (ModelFacade.getInstance().getUid().equals(String.valueOf(comment.getUid()))) {
                        deleteView.setVisibility(View.VISIBLE);
                    } else {
                        deleteView.setVisibility(View.GONE);
                    }
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Every tap needs the fragment; a tap on delete or reply by a guest opens the
                // login screen instead.
                if (fragmentRef == null || fragmentRef.get() == null) return;
                switch (v.getId()) {
                    case R.id.iv_delete:
                        if (ModelFacade.getInstance().isLoggedIn()) {
                            confirmDelete();
                        } else {
                            ActivityLogin.start(fragmentRef.get().getActivity(), null);
                        }
                        break;
                    case R.id.tv_reply:
                        if (ModelFacade.getInstance().isLoggedIn()) {
                            // Code 1 hands the comment to the host activity, which owns the reply
                            // input.
                            fragmentRef.get().activityCallback.onResult(1, comment);
                        } else {
                            ActivityLogin.start(fragmentRef.get().getActivity(), null);
                        }
                        break;
                }
            }

            /**
             * Asks for confirmation in a dialog tagged "delete" and only deletes on the positive
             * button; the negative button does nothing.
             */
            private void confirmDelete() {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment("提示", "您确定要删除？", new AlertDialogFragment.AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        fragmentRef.get().deleteComment(comment);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                alertDialogFragment.show(fragmentRef.get().getActivity().getSupportFragmentManager(), "delete");
            }
        }

        public static class DeleteViewHolder extends RecyclerView.ViewHolder {

            public DeleteViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
