/*
 * Shows one feed entry in detail: a header with the author, text, a linked course summary and a
 * like toggle, two tabs listing comments and likes, and a bottom input box for comments or
 * replies. The Feed and a jump type arrive as intent extras through start. onCreate reads them
 * first in initData, which also builds the two fragments and the tab titles that the pager adapter
 * later serves. Comments and replies are routed by the input box's tag (the Feed or a Comment) to
 * presenter calls, whose callbacks insert the new comment at the top of the comment list and
 * refresh the tab title. Like toggles also go through the presenter: they adjust the feed's
 * counts, refresh the like list and post a FavSyncEvent, while child pages report counts and reply
 * requests back through onResult.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.InputMethodHelper;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.feed.Comment;
import com.brinevia.geekacademy.model.feed.CourseResponse;
import com.brinevia.geekacademy.model.feed.Feed;
import com.brinevia.geekacademy.ui.fragment.CommentListFragment;
import com.brinevia.geekacademy.ui.fragment.LikeListFragment;
import com.brinevia.geekacademy.ui.presentor.CoursePresenter;
import com.brinevia.geekacademy.ui.view.LikeAnimateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Its presenter is CoursePresenter, whose calls carry the comment, reply and like requests below;
 * clicks on the header views and the publish button all go to the single onClick in this class.
 */
public class ActivityGeekCircleDetail extends BaseActivity<CoursePresenter> implements View.OnClickListener {

    /**
     * Action codes read by onResult: ACTION_REPLY carries the Comment to reply to, while
     * ACTION_COMMENT and ACTION_LIKE carry an Integer count for the tab titles.
     */
    public static final int ACTION_REPLY = 1;
    public static final int ACTION_COMMENT = 2;
    public static final int ACTION_LIKE = 3;

    /**
     * The adapter's fixed page count; fragments and titles must each hold this many entries, which
     * initData provides.
     */
    private static final int TAB_COUNT = 2;

    /**
     * Read in initData. LIKE_TYPE opens the like tab and keeps comment updates from switching
     * tabs, COMMENT_TYPE opens the input box, and onResult may reset it to NORMAL_TYPE.
     */
    private GeekJumpType jumpType; // 上一个界面传过来的类型

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;
    /**
     * Index 0 is the comment list and index 1 the like list; the casts elsewhere in this class
     * depend on that order, and titles uses the same indexing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    /**
     * Shared by all the handlers; its counts and is_like are changed in place as likes and
     * comments succeed.
     */
    private Feed feed;

    private LinearLayout inputLayout;

    private EditText inputEditText;

    private TextView publishView;

    private LikeAnimateView likeView;

    private TextView positionView;

    @Override
    protected Class<CoursePresenter> getPresenterClass() {
        return CoursePresenter.class;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * Puts the feed under "data" and the jump type under "type", the keys that initData reads
     * back.
     */
    public static void start(Context context, Feed feed, GeekJumpType type) {
        Intent intent = new Intent(context, ActivityGeekCircleDetail.class);
        intent.putExtra("data", feed);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData must run first, because the header, pager and input setup all
        // read feed, jumpType, fragments or titles.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geekcircle_detail);
        initData();
        initToolbar();
        initHeader();
        initViewPager();
        initInput();
    }

    private void initInput() {
        inputLayout = (LinearLayout) findViewById(R.id.ll_input);
        inputEditText = (EditText) findViewById(R.id.et_input);
        inputEditText.requestFocus();
        publishView = (TextView) findViewById(R.id.tv_publish);
        publishView.setOnClickListener(this);
        // Only a COMMENT_TYPE jump opens the box on its own, 300 ms later through the layout's
        // queue. That opening tags the input with the feed.
        if (jumpType == GeekJumpType.COMMENT_TYPE) {
            inputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEditText.setTag(feed);
                    showInput("请输入评论");
                }
            }, 300);
        }
    }

    private void initHeader() {
        SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        TextView usernameView = (TextView) findViewById(R.id.tv_username);
        TextView timeView = (TextView) findViewById(R.id.tv_time);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        SimpleDraweeView logoView = (SimpleDraweeView) findViewById(R.id.sdv_icon);
        TextView titleView = (TextView) findViewById(R.id.tv_content_title);
        TextView summaryView = (TextView) findViewById(R.id.tv_content_desc);


        if (feed != null) {
            timeView.setText(feed.created_at + " " + AppUtils.getFavoriteLabel(feed.object_id));
            contentView.setText(feed.desc);
            if (feed.user_info != null) {
                AppUtils.loadImage(avatarView, feed.user_info.avatar);
                usernameView.setText(feed.user_info.uname);
            }
            if (feed.detail != null) {
                AppUtils.loadImage(logoView, feed.detail.img);
                titleView.setText(getString(R.string.course_count_and_time_and_learn_num, feed.detail.lesson_num, feed.detail.course_length, feed.detail.learn_num));
                summaryView.setText(getString(R.string.contributor_name, feed.detail.contributor));
            }
        }

        usernameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        findViewById(R.id.tv_geek_comment).setOnClickListener(this);
        findViewById(R.id.view_geekcircle_content).setOnClickListener(this);

        likeView = (LikeAnimateView) findViewById(R.id.like_view);
        // The toggle starts in the feed's current like state.
        likeView.setChecked(feed.is_like);
        likeView.setOnLikedListener(new LikeAnimateView.OnLikedListener() {
            @Override
            public void onLikedChanged(boolean isChecked) {
                toggleLike(isChecked);
            }

            @Override
            public boolean canChange() {
                // Lets the toggle change only for a logged-in user and shows the progress tip that
                // toggleLike's callbacks later dismiss; returning false refuses the change.
                if (ModelFacade.getInstance().isLoggedIn()) {
                    showDefaultTip();
                    return true;
                }
                return false;
            }

            @Override
            public void onChangeRejected() {
                // Clears any tip and sends the user to the login page when a change is refused.
                dismissTipDialog();
                ActivityLogin.start((Context) ActivityGeekCircleDetail.this, (String) null);
            }
        });

    }

    private void initData() {
        // feed and feed.user_info are dereferenced below without checks, so the caller must pass a
        // feed that has both.
        feed = getIntent().getParcelableExtra("data");
        jumpType = (GeekJumpType) getIntent().getSerializableExtra("type");

        fragments.clear();
        fragments.add(CommentListFragment.newInstance(feed.feed_id));
        fragments.add(LikeListFragment.newInstance(feed.feed_id));
        if (null != titles) titles.clear();
        // A negative count shows the no-comment label, while zero or more shows the number; for
        // example, 0 gives the count label with 0.
        if (feed.comment_num < 0) {
            titles.add(getString(R.string.num_no_comment));
        } else {
            titles.add(getString(R.string.num_comment, feed.comment_num));
        }
        if (feed.like_num < 0) {
            titles.add(getString(R.string.num_no_zan));
        } else {
            titles.add(getString(R.string.num_zan, feed.like_num));
        }

        positionView = (TextView) findViewById(R.id.tv_position);

        // A non-empty position is shown after a bar separator; otherwise the view is blanked.
        if(TextUtils.isEmpty(feed.user_info.position)) {
            positionView.setText("");
        } else {
            positionView.setText("|  " + feed.user_info.position);
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // LIKE_TYPE opens on the like list at index 1; any other type, including null, opens on
        // the comments.
        viewPager.setCurrentItem(jumpType == GeekJumpType.LIKE_TYPE ? 1 : 0);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("动态");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {


            // Opens the linked item by feed.object_type: "course" goes to the course detail and
            // "wiki" to the wiki page, both keyed by info_id, and any other type does nothing.
            case R.id.view_geekcircle_content: {
                if (feed != null) {
                    if ("course".equals(feed.object_type)) {
                        // 单课程详情
                        ActivityDetail.launch(v.getContext(), feed.info_id, null, null);
                    } else if ("wiki".equals(feed.object_type)) {
                        ActivityWikiDetail.start(v.getContext(), feed.info_id);
                    }

                }
            }
            break;


            case R.id.tv_geek_comment: {
                // 评论
                if (ModelFacade.getInstance().isLoggedIn()) {
                    inputEditText.setTag(feed);
                    showInput("请输入评论");
                } else {
                    ActivityLogin.start((Context) this, (String) null);
                }

            }
            break;

            case R.id.tv_publish: {
                // 提交评论
                String input = inputEditText.getText().toString().trim();
                // The text is trimmed first, so whitespace alone counts as empty. The trimmed
                // length must be 1 to 50: "  hi  " passes as "hi", and 51 characters are refused
                // with a message.
                if (TextUtils.isEmpty(input)) {
                    AppUtils.postEvent("请输入内容");
                    return;
                }

                if (input.length() > 50) {
                    AppUtils.postEvent("只能输入1-50个字符");
                    return;
                }

                // hideInput clears the EditText, so the text must already be held in input; the
                // tag stays in place, so submitInput can still route by it.
                hideInput();
                submitInput(input);

            }
            break;

            case R.id.tv_username:
            case R.id.avatar: {
                // Both the username and the avatar open the profile of feed.uid.
                if (feed != null) {
                    ActivityProfileHub.start(this, feed.uid);
                }
            }
            break;
        }

    }

    private void submitInput(String input) {
        // Routes by the tag left by whichever action opened the box: a Feed posts a comment, a
        // Comment posts a reply to it, and any other tag, including none, sends nothing.
        Object tag = inputEditText.getTag();
        if (tag instanceof Feed) {
            postComment(input);
        } else if (tag instanceof Comment) {
            postReply((Comment) tag, input);
        }
        inputEditText.requestFocus();
    }

    private void showCommentTab() {
        // Moves to the comments tab with animation before the title is refreshed through onResult.
        viewPager.setCurrentItem(0, true);
        int commentNum = ((CommentListFragment) fragments.get(0)).initController();
        // The count returned by initController is passed along; ACTION_COMMENT takes it when it is
        // above feed.comment_num.
        onResult(ACTION_COMMENT, commentNum);
    }

    private void postComment(final String comment) {
        // Only a response with code 200 counts as success. The returned Comment is filled in
        // locally with the typed text, the current user's name and avatar and the present time,
        // then inserted at position 0 so it shows first.
        getPresenter().loadCourseDetail(feed.feed_id, comment, new EmptyCallback<CourseResponse>() {
            @Override
            public void handleSuccess(CourseResponse response) {
                if (response != null && response.getCode() == 200) {
                    if (fragments.get(0) != null) {
                        Comment realComment = response.getData();
                        realComment.setComment(comment);
                        realComment.setNickname(ModelFacade.getInstance().getDisplayName());
                        realComment.setAvatar(ModelFacade.getInstance().getAvatarUrl());
                        realComment.setCreated_at(AppUtils.formatNow());
                        ((CommentListFragment) fragments.get(0)).addComment(realComment, 0);
                    }
                    showCommentTab();
                }
            }

            @Override
            public void handleFailure(CourseResponse response) {
                super.handleFailure(response);
                // Shows the server's message when the request fails.
                AppUtils.postEvent(response.msg);
            }

            @Override
            public void onStart() {
                // onStart and onFinish wrap the request with the progress tip.
                showDefaultTip();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }

    private void postReply(final Comment comment, final String input) {
        // Sends the replied comment's cid as a string along with the text. Unlike postComment,
        // success needs only non-null data, and the new entry also records the replied-to
        // nickname; showCommentTab runs on every success callback, even one without data.
        getPresenter().loadCourseSection(feed.feed_id, String.valueOf(comment.getCid()), input, new EmptyCallback<CourseResponse>() {
            @Override
            public void handleSuccess(CourseResponse response) {

                if (response != null && response.getData() != null) {
                    Comment realComment = response.getData();
                    realComment.setComment(input);
                    realComment.setNickname(ModelFacade.getInstance().getDisplayName());
                    realComment.setReply_nickname(comment.getNickname());
                    realComment.setAvatar(ModelFacade.getInstance().getAvatarUrl());
                    realComment.setCreated_at(AppUtils.formatNow());
                    ((CommentListFragment) fragments.get(0)).addComment(realComment, 0);
                }

                showCommentTab();
            }

            @Override
            public void handleFailure(CourseResponse response) {
                super.handleFailure(response);
                AppUtils.postEvent(response.msg);
            }

            @Override
            public void onStart() {
                showDefaultTip();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }

    private void toggleLike(final boolean isChecked) {
        if (feed != null) {
            // Sends 1 to like and 0 to unlike. The tip shown by canChange is dismissed on success,
            // failure and exception alike. Only a response whose data reports status true changes
            // local state: like_num 4 becomes 5 on a like and 3 on an unlike, and a count below
            // zero shows the no-like label.
            getPresenter().loadCourseItemsByTag(feed.feed_id, isChecked ? 1 : 0, new EmptyCallback<BaseResponse3>() {
                @Override
                public void handleSuccess(BaseResponse3 response) {
                    dismissTipDialog();
                    if (response.getData().isStatus()) {
                        feed.is_like = isChecked;
                        if (isChecked) {
                            feed.like_num++;
                        } else {
                            feed.like_num--;
                        }
                        String title = getString(R.string.num_no_zan);
                        if (feed.like_num >= 0) {
                            title = getString(R.string.num_zan, feed.like_num);
                        }
                        // The title list is updated as well, so the adapter's getPageTitle matches
                        // the tab text.
                        titles.set(1, title);

                        // When the like tab exists, the pager moves to it and its text is set.
                        if (tabLayout != null && tabLayout.getTabCount() > 0 && tabLayout.getTabAt(1) != null) {
                            viewPager.setCurrentItem(1, true);
                            tabLayout.getTabAt(1).setText(titles.get(1));
                        }

                        ((LikeListFragment) fragments.get(1)).onRefreshRequested((SwipeRefreshLayout) null);

                        // Broadcasts the new like state on the shared event bus; the event's feed
                        // id lets listeners match it to their own rows.
                        FavSyncEvent event = new FavSyncEvent();
                        event.setResult(isChecked);
                        EventBusHolder.getInstance().post(event);
                    }
                }

                @Override
                public void handleFailure(BaseResponse3 response) {
                    super.handleFailure(response);
                    dismissTipDialog();
                }

                @Override
                public void onException(Response response) {
                    super.onException(response);
                    dismissTipDialog();
                }
            });
        }

    }

    /**
     * Non-static inner class: each event holds this activity, and getFeedId reads its feed when
     * called, not when the event is posted.
     */
    public class FavSyncEvent extends SimpleStateEvent<Boolean> {
        /**
         * The feed whose like changed, so that only its rows follow the change.
         */
        public String getFeedId() {
            return feed.feed_id;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the input box is open, every touch outside it is consumed here, so no view beneath
        // receives it; only the release of that touch closes the box. Touches inside the box, and
        // any touch while it is hidden, dispatch normally.
        if (inputLayout.getVisibility() == View.VISIBLE && !isTouchInsideInput(ev)) {
            if (MotionEvent.ACTION_UP == MotionEventCompat.getActionMasked(ev)) {
                hideInput();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideInput() {
        // Acts only while the box is visible, so repeated calls do nothing; it clears the text and
        // hides the keyboard but leaves the tag.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            inputLayout.setVisibility(View.GONE);
            inputEditText.setText("");
            InputMethodHelper.hideSoftInput(this, inputEditText.getWindowToken());
        }
    }

    private void showInput(CharSequence hint) {
        // Acts only while the box is hidden; if it is already open, the call changes nothing,
        // including the hint.
        if (inputLayout.getVisibility() == View.GONE) {
            inputLayout.setVisibility(View.VISIBLE);
            inputEditText.requestFocus();
            inputEditText.setHint(hint);
            InputMethodHelper.showSoftInput(this);
        }
    }

    private boolean isTouchInsideInput(MotionEvent ev) {
        // Compares the event's coordinates with the box's on-screen bounds; the inequalities are
        // strict, so a touch exactly on an edge counts as outside.
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        int[] leftTop = new int[2];
        inputLayout.getLocationOnScreen(leftTop);
        return y > leftTop[1] && y < leftTop[1] + inputLayout.getHeight()
                && x > leftTop[0] && x < leftTop[0] + inputLayout.getWidth();
    }

    public enum GeekJumpType {
        NORMAL_TYPE,
        LIKE_TYPE,
        COMMENT_TYPE;
    }

    /**
     * 子页面回调：回复评论、刷新评论数、同步点赞数
     */
    @Override
    public void onResult(int action, Object object) {
        switch (action) {
            case ACTION_REPLY:
                // A reply opens only while some view holds focus with a window token. object must
                // be a Comment, which becomes the tag so the reply is sent to it.
                if (getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null)
                    return;
                inputEditText.setTag(object);
                showInput("回复：" + ((Comment) object).getNickname());
                break;
            case ACTION_COMMENT:
                // The title is rebuilt from feed.comment_num, raised to the count passed in when that
                // is larger (a comment just posted). A negative count shows the "no comment" label,
                // while zero shows the number.
                if (object instanceof Integer && (int) object > feed.comment_num) {
                    feed.comment_num = (int) object;
                }
                int commentNum = feed.comment_num;
                String comment = getString(R.string.num_no_comment);
                if (commentNum >= 0) {
                    comment = getString(R.string.num_comment, commentNum);
                }
                titles.set(0, comment);
                if (hasTab(0)) {
                    // Unless the page was opened for likes, comment updates move to the comments
                    // tab and reset jumpType; LIKE_TYPE therefore keeps the like tab in view.
                    if (jumpType != GeekJumpType.LIKE_TYPE) {
                        viewPager.setCurrentItem(0, true);
                        jumpType = GeekJumpType.NORMAL_TYPE;
                    }
                    tabLayout.getTabAt(0).setText(comment);
                }
                break;
            case ACTION_LIKE:
                // Like counts only rise here: feed.like_num 4 with 6 passed becomes 6 and the tab
                // reads 6, while 3 passed is ignored.
                if (object instanceof Integer) {
                    int likeNum = (int) object;
                    if (likeNum > feed.like_num) {
                        feed.like_num = likeNum;
                        if (hasTab(1)) {
                            String like = getString(R.string.num_zan, feed.like_num);
                            tabLayout.getTabAt(1).setText(like);
                        }
                    }
                }
                break;
        }

    }

    private boolean hasTab(int index) {
        // True only when the tab layout exists and has a tab at index, so the setText calls in
        // onResult always find their tab.
        return tabLayout != null && tabLayout.getTabCount() > index && tabLayout.getTabAt(index) != null;
    }

    /**
     * Serves the two prebuilt fragments and their titles by position; tab 0 is comments and tab 1
     * is likes, matching the indexes used throughout this class.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
