/*
 * Base course list row. It binds a CourseItemData to a title, a cover, the lesson count and time,
 * a download count, a non-free indicator and a favourite icon, and it handles taps on the row
 * surface and on the favourite icon. A row tap goes to OnItemClickListener. A favourite tap first
 * tells OnFavClickListener, then toggles the favourite through CourseDetailPresenter, or offers a
 * login dialog to a logged-out user. Requests show and hide a tip dialog on the hosting activity,
 * so the view's context must be a BaseActivity. The bound item is changed in place when a
 * favourite request succeeds.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CourseItemHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.FavoriteChangedEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter3;
import com.brinevia.geekacademy.ui.presentor.CourseDetailPresenter;
import com.brinevia.geekacademy.ui.view.swipe.SwipeLayout;

/*
 *
 * 课程列表基本样式，继承自该类，修改样式
 */
public class CourseListItemViewV3 extends RelativeLayout implements View.OnClickListener, ItemBinder<CourseItemData> {



    public static enum CourseListItemType {
        COURSE_ITEM_TYPE_SINGLE,
        COURSE_ITEM_TYPE_DOUBLE,
    }

    /**
     * eventPresenter sends favourite requests and statePresenter sends dislike requests; both are
     * created with the view and handed the activity on attach and detach.
     */
    private CourseDetailPresenter eventPresenter = new CourseDetailPresenter();
    private CourseListPresenter3 statePresenter = new CourseListPresenter3();


    /**
     * The last non-null entity bound; the click and favourite handlers read and update it, and it
     * stays null until the first bind.
     */
    protected CourseItemData item;

    private TextView titleView;
    private SimpleDraweeView coverView;
    private TextView hourView;
    private ImageView indicatorView;
    private TextView downloadCountView;

    private ImageView favIcon;
    private OnItemExpandListener expandListener;

    private OnItemClickListener itemClickListener;
    private OnFavClickListener favClickListener;

    public interface OnItemExpandListener {
        void onItemExpand(CourseItemData item);
    }

    public CourseListItemViewV3(Context context, final CourseListItemType type) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_listitem, this);

        titleView = (TextView) findViewById(R.id.list_title);
        coverView = (SimpleDraweeView) findViewById(R.id.list_photo);
        hourView = (TextView) findViewById(R.id.item_hour);
        indicatorView = (ImageView) findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);

        favIcon = (ImageView) findViewById(R.id.iv_icon);
        favIcon.setOnClickListener(this);
        SwipeLayout rl = (SwipeLayout) findViewById(R.id.swipe);
        // Row taps come from the swipe layout's surface view rather than from this view, so
        // onClick receives the surface view as v.
        rl.getSurfaceView().setOnClickListener(this);
    }

    @Override
    public void bindData(CourseItemData entity, ViewGroup container) {
        // A null entity is ignored, and the previous contents and item stay.
        if (entity != null) {
            item = entity;
            // Titles are parsed as HTML, so markup in them is rendered rather than shown as text.
            titleView.setText(Html.fromHtml(entity.getTitle()));
            hourView.setText(getContext().getString(R.string.course_count_and_time, entity.getLesson_count(), entity.getTime()));
            // A count of zero hides the label instead of showing a zero.
            if (entity.getDownloadedCount() == 0) {
                downloadCountView.setVisibility(GONE);
            } else {
                downloadCountView.setVisibility(VISIBLE);
                downloadCountView.setText(getResources().getString(R.string.download_course_count, entity.getDownloadedCount()));
            }
            //"0"为免费
            if ("0".equals(entity.getIs_free())) {
                // Free courses hide the indicator with INVISIBLE, which keeps its space so the row
                // layout does not shift.
                indicatorView.setVisibility(INVISIBLE);
            } else {
                indicatorView.setVisibility(VISIBLE);
            }
            // Only http or https image URLs are loaded; anything else clears the cover so a reused
            // row does not keep an old image.
            if (URLUtil.isNetworkUrl(entity.getImg())) {
                coverView.setImageURI(Uri.parse(entity.getImg()));
            } else {
                coverView.setImageURI(null);
            }

            updateFavIcon();
        }
    }

    private void updateFavIcon() {
        //0为未收藏
        if ("0".equals(item.getIs_fav())) {
            favIcon.setImageResource(R.drawable.ic_shoucang_icon);
        } else {
            favIcon.setImageResource(R.drawable.ic_shoucang_suc_icon);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only two ids are handled; taps from any other view do nothing here.
        switch (v.getId()) {
            case R.id.rl_baselist:
                if (itemClickListener != null && item != null) {
                    itemClickListener.onItemClick2(item);
                }
                break;
            case R.id.iv_icon:
                // The fav listener is told first, whether or not the user is logged in.
                if (favClickListener != null) {
                    favClickListener.onFavClick(v);
                }
                // Logged-out users get a login prompt and no request is sent.
                if (ModelFacade.getInstance().isLoggedIn()) {
                    toggleFavorite();
                } else {
                    showLoginDialog(getResources().getString(R.string.no_login_dialog_tips));
                }
                break;
        }

    }

    //"不喜欢"
    private void dislikeCourse() {
        // Sends the course id with 0; on success a CourseItemHolder wrapping the item is posted on
        // the event bus, and failure and exception both post the same failure message.
        statePresenter.requestDislike(item.getCid(), 0, new EmptyCallback<BaseResponse3>() {
            @Override
            public void onSuccess(BaseResponse3 data) {
                postDislikeEvent(data);
            }

            @Override
            public void onFailure(BaseResponse3 results) {
                showDislikeFailure(results);
            }

            @Override
            public void onException(Response response) {
                AppUtils.postEvent("不喜欢失败");
            }

            // onStart and onFinish bracket the request with the activity's tip dialog, and both
            // cast the context to BaseActivity.
            @Override
            public void onStart() {
                ((BaseActivity) getContext()).showDefaultTip();
            }

            @Override
            public void onFinish() {
                ((BaseActivity) getContext()).dismissTipDialog();
            }

            //不喜欢
            void postDislikeEvent(BaseResponse3 data) {
                EventBusHolder.getInstance().post(new CourseItemHolder(item));
            }

            void showDislikeFailure(BaseResponse3 data) {
                AppUtils.postEvent("不喜欢失败");

            }

        });
    }

    //点击收藏
    private void toggleFavorite() {

        /**
         *
         * 后台返回的状态值：#0 取消；#1 收藏
         */
        eventPresenter.requestFavorite(item.getCid(), ("0".equals(item.getIs_fav())) ? 1 : 0,
                new EmptyCallback<StatusResp>() {

                    // The requested status is the opposite of the current one: is_fav "0" sends 1
                    // to add the favourite, and any other value sends 0 to remove it.
                    @Override
                    public void onSuccess(StatusResp data) {
                        onFavoriteSuccess(data);
                    }

                    @Override
                    public void onFailure(StatusResp data) {
                        onFavoriteFailure(data);
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        // The message follows the state before the request: a favourited item
                        // failed to cancel, and an unfavourited one failed to add.
                        if (!"0".equals(item.getIs_fav())) {
                            AppUtils.postEvent(R.string.cancel_favourite_failed);
                        } else {
                            AppUtils.postEvent(R.string.do_favourite_failed);
                        }
                    }

                    @Override
                    public void onStart() {
                        ((BaseActivity) getContext()).showDefaultTip();
                    }

                    @Override
                    public void onFinish() {
                        ((BaseActivity) getContext()).dismissTipDialog();
                    }

                    //收藏成功
                    void onFavoriteSuccess(StatusResp data) {
                        // A FavoriteChangedEvent is posted for both outcomes, before the item
                        // changes.
                        EventBusHolder.getInstance().post(new FavoriteChangedEvent());
                        //1收藏，0取消
                        if (1 == data.getData().getStatus()) {
                            // The status the server returns, not the one requested, sets is_fav,
                            // so the icon shows what the server reports.
                            item.setIs_fav("1");
                            updateFavIcon();
                            AppUtils.postEvent(R.string.do_favourite_success);
                            Analytics.logEvent(getContext(), 101001009, 411);
                        } else {
                            item.setIs_fav("0");
                            updateFavIcon();
                            AppUtils.postEvent(R.string.cancel_favourite_success);
                            Analytics.logEvent(getContext(), 101001010, 412);
                        }
                    }


                    void onFavoriteFailure(StatusResp data) {
                        // Runs the base callback's failure handling first, then picks the message
                        // from the unchanged is_fav, the same way onException does.
                        super.onFailure(data);
                        if (!"0".equals(item.getIs_fav())) {
                            AppUtils.postEvent(R.string.cancel_favourite_failed);
                        } else {
                            AppUtils.postEvent(R.string.do_favourite_failed);
                        }
                    }
                });
    }


    private void showLoginDialog(String msg) {
        // The positive button opens the login screen with "course" as its argument; the negative
        // button only closes the dialog.
        AlertDialogFragment loginEditor = new AlertDialogFragment("提示", msg, new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                ActivityLogin.start(getContext(), "course");
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // Shown through the activity's support fragment manager under the tag "loginEditor".
        loginEditor.show(((BaseActivity) getContext()).getSupportFragmentManager(), "loginEditor");
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each presenter gets onResult with the hosting activity on attach, and
        // onDetachedFromWindow mirrors this with onFailure.
        if (eventPresenter != null) {
            eventPresenter.onResult((BaseActivity) getContext());
        }
        if (statePresenter != null) {
            statePresenter.onResult((BaseActivity) getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventPresenter != null) {
            eventPresenter.onFailure((BaseActivity) getContext());
        }
        if (statePresenter != null) {
            statePresenter.onFailure((BaseActivity) getContext());
        }
    }


    public void setmOnItemExpandListener(OnItemExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnItemClickListener {
        public void onItemClick2(CourseItemData item);
    }

    public interface OnFavClickListener {
        public void onFavClick(View view);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnFavClickListener(OnFavClickListener favClickListener) {
        this.favClickListener = favClickListener;
    }

}
