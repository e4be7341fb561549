/*
 * Renders the header of a geek-circle feed item: avatar, user name, position, a relative post time
 * with a label from AppUtils.getFavoriteLabel, and a delete icon. bindFeed fills the views and
 * stores the feed that the click handlers read. The view fields are set by bindViews, which
 * onFinishInflate calls, so bindFeed needs that to have run first. Tapping the name or avatar
 * opens the poster's profile and tapping elsewhere opens the feed detail. The delete icon asks for
 * confirmation, sends the delete through the presenter, and reports success to the
 * OnDeleteListener. The presenter is handed this view through onResult on attach and onFailure on
 * detach.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brinevia.geekacademy.model.feed.Feed;
import com.brinevia.geekacademy.ui.activity.ActivityGeekCircleDetail;
import com.brinevia.geekacademy.ui.activity.ActivityGeekCircleDetail.GeekJumpType;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.CoursePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GeekCircleHeaderView extends LinearLayout {

    private SimpleDraweeView avatarView;
    private TextView usernameView;
    private TextView positionView;
    private TextView timeView;
    private ImageView deleteView;
    /**
     * Duration thresholds used by formatTime to choose a minutes-ago or hours-ago label: 60,000,
     * 3,600,000 and 86,400,000 ms.
     */
    private final long minuteMillis = 60 * 1000;//分钟
    private final long hourMillis = 60 * minuteMillis;//小时
    private final long dayMillis = 24 * hourMillis;//天
    /**
     * Carries the delete request and is given this view on attach and detach.
     */
    private CoursePresenter presenter = new CoursePresenter();
    /**
     * Last non-null feed passed to bindFeed; the name, avatar and root click handlers do nothing
     * while it is null.
     */
    private Feed feed;
    /**
     * Notified only when the server reports a successful delete; it may stay null, and then a
     * success has no visible effect here.
     */
    private OnDeleteListener deleteListener;


    public GeekCircleHeaderView(Context context) {
        this(context, null);
    }

    public GeekCircleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeekCircleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the child views once the XML children exist; every other method relies on these
        // fields being non-null.
        bindViews(this);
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

    /**
     * Can also be called directly with another root. Children with their own listeners consume
     * their taps, so the root listener only sees taps elsewhere and opens the detail.
     */
    public void bindViews(View rootView) {
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
        usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        positionView = (TextView) rootView.findViewById(R.id.tv_position);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        usernameView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != feed) {
                    openUserProfile(v.getContext(), feed);
                }
            }
        });

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != feed) {
                    openUserProfile(v.getContext(), feed);
                }
            }
        });

        // The delete icon does not check feed itself; the only code here that makes it visible is
        // bindFeed, which sets feed first.
        deleteView = (ImageView) rootView.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showDeleteDialog();
            }
        });

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != feed) {
                    openDetail(v.getContext(), feed, GeekJumpType.NORMAL_TYPE);
                }
            }
        });
    }

    /**
     * The view must live in a BaseActivity, because the context is cast to one to reach its
     * fragment manager; only the positive button triggers the delete, and cancelling does nothing.
     */
    private void showDeleteDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment("提示", "您确定要删除？",
                new AlertDialogFragment.AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteFeed();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
        dialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "delete");
    }

    /**
     * Parses created_at as yyyy-MM-dd HH:mm:ss and returns a yesterday or day-before-yesterday
     * label with the clock time, otherwise a relative minutes or hours label. It falls back to the
     * raw created_at when the post is older than a day or parsing throws.
     */
    private String formatTime(Feed feed) {
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = feed.created_at;
            StringBuilder timeStrBuilder = new StringBuilder(64);
            Date t = formatter.parse(time);
            long feedTime = t.getTime();
            formatter.applyPattern("HH:mm:ss");
            timeStrBuilder.append(" ").append(formatter.format(t));

            Calendar specCal = Calendar.getInstance();
            specCal.setTime(t);
            // Setting HOUR to 0 with AM_PM set to AM moves the calendar to today's midnight hour;
            // the same steps below give midnight one and two days back.
            Calendar todayCal = Calendar.getInstance();
            todayCal.set(Calendar.HOUR,0);
            todayCal.set(Calendar.MINUTE,0);
            todayCal.set(Calendar.SECOND,0);
            todayCal.set(Calendar.AM_PM,Calendar.AM);

            Calendar yesterDayCal = Calendar.getInstance();
            yesterDayCal.add(Calendar.DATE,-1);
            yesterDayCal.set(Calendar.HOUR,0);
            yesterDayCal.set(Calendar.MINUTE,0);
            yesterDayCal.set(Calendar.SECOND,0);
            yesterDayCal.set(Calendar.AM_PM,Calendar.AM);

            Calendar before2dayCal = Calendar.getInstance();
            before2dayCal.add(Calendar.DATE,-2);
            before2dayCal.set(Calendar.HOUR,0);
            before2dayCal.set(Calendar.MINUTE,0);
            before2dayCal.set(Calendar.SECOND,0);
            before2dayCal.set(Calendar.AM_PM,Calendar.AM);

            // A post from earlier today is in neither window and falls through to the relative
            // branch. For example, posted at 09:00 and shown at 10:30 gives a diff of 5,400,000
            // ms, which is over an hour and at most a day, so 5,400,000 / 3,600,000 = 1 and the
            // label reads 1小时前.
            if (specCal.after(yesterDayCal) && specCal.before(todayCal)) { //yesterday
                return "昨天" + timeStrBuilder;
            } else if (specCal.after(before2dayCal) && specCal.before(yesterDayCal)) {//before yesterday
                return "前天" + timeStrBuilder;
            } else {//other
                long diff = System.currentTimeMillis() - feedTime;
                // Anything up to one minute old is labelled one minute ago, including a slightly
                // future timestamp with a negative diff. For example, 150,000 ms takes the next
                // branch and gives 150,000 / 60,000 = 2 minutes.
                if (diff <= minuteMillis) {
                    return "1分钟前";
                } else if (diff > minuteMillis && diff <= hourMillis) {
                    return (int) (diff / minuteMillis) + "分钟前";
                } else if (diff > hourMillis && diff <= dayMillis) {
                    return (int) (diff / hourMillis) + "小时前";
                } else {
                    // Older than a day and not in the yesterday or day-before windows: the stored
                    // string is shown unchanged.
                    return feed.created_at;
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
            return feed.created_at;
        }

    }

    /**
     * A null feed is ignored and leaves the previous content in place. When user_info is null the
     * name and avatar keep their old values, while the position is cleared.
     */
    public void bindFeed(final Feed feed) {
        if (feed != null) {
            this.feed = feed;
            // The time label and the favorite label are joined by a single space.
            timeView.setText(formatTime(feed) + " " + AppUtils.getFavoriteLabel(feed.object_id));

            if (null != feed.user_info) {
                usernameView.setText(feed.user_info.uname);
                AppUtils.loadImage(avatarView, feed.user_info.avatar);
            }

            // The delete icon is shown only to a logged-in user whose uid equals the feed's uid;
            // every other case hides it.
            if (ModelFacade.getInstance().isLoggedIn()) {
                if (ModelFacade.getInstance().getUid().equals(feed.uid)) {
                    deleteView.setVisibility(VISIBLE);
                } else {
                    deleteView.setVisibility(GONE);
                }
            } else {
                deleteView.setVisibility(GONE);
            }

            if (feed.user_info == null || TextUtils.isEmpty(feed.user_info.position)) {
                positionView.setText("");
            } else {
                // The position is prefixed with a bar separator so it reads as a second part after
                // the name.
                positionView.setText("|  " + feed.user_info.position);
            }

            final CharSequence usernameText = usernameView.getText();
            if (!TextUtils.isEmpty(usernameText)) {
                // Text already ending in ... is treated as shortened and skipped, so rebinding
                // already shortened text does not cut it again.
                if (!(usernameText instanceof String) || !((String) usernameText).endsWith("...")) {
                    // shorten the name to the first visible line once it has been laid out
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int lineEnd = usernameView.getLayout().getLineVisibleEnd(0);
                                if (usernameText != null && lineEnd != usernameText.length()) {
                                    int ellipsisLength = lineEnd - 3;
                                    usernameView.setText(usernameText.subSequence(0, ellipsisLength >= 0 ? ellipsisLength : 0) + "...");
                                }
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                    }, 50);
                }
            }
        }
    }

    /**
     * Open user profile activity
     */
    private void openUserProfile(Context context, Feed feed) {
        if (null != feed && feed.user_info != null) {
            // Opens the profile of user_info.uid, not feed.uid; nothing happens when user_info is
            // missing.
            ActivityProfileHub.start(context, feed.user_info.uid);
        }
    }

    /**
     * Open the geek circle detail activity, or the login screen when commenting while logged out
     */
    private void openDetail(Context cxt, Feed feed, GeekJumpType type) {
        // Only the comment jump type requires login; clicks from this header pass the normal type,
        // so they go straight to the detail screen.
        if(type == GeekJumpType.COMMENT_TYPE && !ModelFacade.getInstance().isLoggedIn()){
            ActivityLogin.start(cxt,null);
            return;
        }

        ActivityGeekCircleDetail.start(cxt, feed, type);
    }

    private void deleteFeed() {
        // The feed id goes to presenter.loadItem with a callback. onStart and onFinish show and
        // dismiss the activity's tip when the host is a BaseActivity, and every failure path posts
        // the same delete_error event.
        presenter.loadItem(feed.feed_id, new EmptyCallback() {

            @Override
            public void onFailure(Object response) {
                handleDeleteError((BaseResponse3) response);
            }

            @Override
            public void onSuccess(Object response) {
                handleDeleteResult((BaseResponse3) response);
            }

            @Override
            public void onStart() {
                if(getContext() instanceof BaseActivity){
                    ((BaseActivity)getContext()).showDefaultTip();
                }
            }

            public void handleDeleteResult(BaseResponse3 response) {
                // A response counts as a success only when getData().isStatus() is true; a false
                // status is reported the same way as a failure.
                if (response.getData().isStatus()) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(feed);
                    }
                } else {
                    AppUtils.postEvent(getResources().getString(R.string.delete_error));
                }
            }

            public void handleDeleteError(BaseResponse3 response) {
                AppUtils.postEvent(getResources().getString(R.string.delete_error));
            }

            @Override
            public void onException(Response response) {
                AppUtils.postEvent(getResources().getString(R.string.delete_error));
            }

            @Override
            public void onFinish() {
                if(getContext() instanceof BaseActivity){
                    ((BaseActivity)getContext()).dismissTipDialog();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setGeekCircleDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(Feed feed);
    }

}
