/*
 * Shows the comment count, like count, comment button and like toggle under a feed item. bind
 * stores the feed and fills the counts, and a tap opens the feed's detail screen in a mode chosen
 * by the tapped view. Toggling the like sends a request through CoursePresenter, and on success
 * the feed's like flag and count are updated. A FavSyncEvent from the event bus applies the same
 * update while the view is shown. The feed is held by reference, so these updates also change the
 * caller's Feed object.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.feed.Feed;
import com.brinevia.geekacademy.ui.activity.ActivityGeekCircleDetail;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.presentor.CoursePresenter;

public class GeekCircleBottomView extends AbstractBaseView implements View.OnClickListener {

    private TextView commentCountView;
    private TextView starCountView;
    private TextView commentView;
    private LikeAnimateView likeView;
    private View bottomDivider;

    private Feed feed;

    private CoursePresenter presenter = new CoursePresenter();

    public GeekCircleBottomView(Context context) {
        super(context);
    }

    @Override
    public void onShown() {
        super.onShown();
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onHidden() {
        super.onHidden();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_geekcircle_bottom;
    }

    @Override
    public void onViewInflated(View layout) {
        commentCountView = (TextView) layout.findViewById(R.id.tv_item_comment_count);
        starCountView = (TextView) layout.findViewById(R.id.tv_item_star_count);
        commentView = (TextView) layout.findViewById(R.id.tv_item_comment);
        likeView = (LikeAnimateView) layout.findViewById(R.id.like_view);
        bottomDivider = layout.findViewById(R.id.bottom_divider);
        commentCountView.setOnClickListener(this);
        starCountView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        // A change is allowed only when logged in; otherwise the toggle is rejected and the login
        // screen opens, and no request is sent.
        likeView.setOnLikedListener(new LikeAnimateView.OnLikedListener() {
            @Override
            public void onLikedChanged(boolean isLiked) {
                // A toggle before any bind has no feed id to send, so it is ignored.
                if (feed != null) {
                    requestLike(isLiked);
                }
            }

            @Override
            public boolean canChange() {
                return ModelFacade.getInstance().isLoggedIn();
            }

            @Override
            public void onChangeRejected() {
                ActivityLogin.start(getContext(), null);
            }
        });
    }

    public void bind(Feed feed, int position, int count) {
        // A null feed leaves the previous feed and the views as they were.
        if (feed != null) {
            this.feed = feed;
            // 最后一条
            if (position == count - 1) {
                this.bottomDivider.setVisibility(GONE);
            }else {
                this.bottomDivider.setVisibility(VISIBLE);
            }
            // A negative count hides the label, while zero is still shown.
            if (this.feed.comment_num < 0) {
                this.commentCountView.setVisibility(GONE);
            } else {
                this.commentCountView.setVisibility(VISIBLE);
                this.commentCountView.setText(getContext().getString(R.string.num_comment, feed.comment_num));
            }
            startController();
            // 状态
            likeView.setChecked(feed.is_like);
        }
    }

    private void startController() {
        // The like count follows the same rule as the comment count; applyLikeState calls this
        // method to redraw after changing like_num.
        if (feed.like_num < 0) {
            this.starCountView.setVisibility(GONE);
        } else {
            this.starCountView.setVisibility(VISIBLE);
            this.starCountView.setText(getContext().getString(R.string.num_zan, feed.like_num));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (feed != null) {
            // Any other clicked view keeps the default normal jump type.
            ActivityGeekCircleDetail.GeekJumpType type = ActivityGeekCircleDetail.GeekJumpType.NORMAL_TYPE;
            switch (v.getId()) {
                case R.id.tv_item_comment_count:
                    type = ActivityGeekCircleDetail.GeekJumpType.NORMAL_TYPE;
                    break;
                case R.id.tv_item_star_count:
                    type = ActivityGeekCircleDetail.GeekJumpType.LIKE_TYPE;
                    break;
                case R.id.tv_item_comment:
                    type = ActivityGeekCircleDetail.GeekJumpType.COMMENT_TYPE;
                    break;
            }
            openDetail(v.getContext(), feed, type);
        }
    }

    /**
     * 打开【圈子】详情
     */
    private void openDetail(Context context, Feed item, ActivityGeekCircleDetail.GeekJumpType jumpType) {
        // 需要登录的操作，即点击评论按钮
        if (jumpType == ActivityGeekCircleDetail.GeekJumpType.COMMENT_TYPE && !ModelFacade.getInstance().isLoggedIn()) {
            ActivityLogin.start(context, null);
        } else {
            ActivityGeekCircleDetail.start(context, item, jumpType);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onResult(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onFailure(this);
    }

    // 请求点赞或取消点赞
    private void requestLike(final boolean like) {
        // Sends the feed id with 1 to like or 0 to unlike, and local state changes only after the
        // response reports success.
        presenter.loadCourseItemsByTag(feed.feed_id, like ? 1 : 0, new EmptyCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResponse((BaseResponse3) object);
            }

            public void handleResponse(BaseResponse3 resp) {
                // A null response, null data or a false status leaves the feed's flag and count
                // unchanged.
                if (resp != null && resp.getData() != null && resp.getData().isStatus()) {
                    applyLikeState(like);
                }
            }
        });
    }

    /**
     * The count is adjusted by one in either direction, so 7 becomes 8 on like or 6 on unlike, and
     * then the star label is redrawn.
     */
    private void applyLikeState(boolean like) {
        feed.is_like = like;
        likeView.setChecked(feed.is_like);
        if (like) {
            feed.like_num++;
        } else {
            feed.like_num--;
        }
        startController();
    }

    /**
     * Received only between onShown and onHidden; a null result, or one for another feed, is
     * ignored.
     */
    public void onEventMainThread(final ActivityGeekCircleDetail.FavSyncEvent obj) {
        Boolean result = obj.getResult();
        if (result != null && feed != null && feed.feed_id.equals(obj.getFeedId())) {
            applyLikeState(result);
        }
    }

}
