/*
 * A card for a featured course series. bind shows the cover, learner count, title and
 * favorite-button label from a CourseItem. Tapping the body opens the series detail screen after
 * logging analytics events. Tapping the button shows a login prompt for logged-out users;
 * otherwise it asks a lazily created OrderStatusPresenter to flip the item's collect status. A
 * success callback updates the item and re-binds, and a failure callback posts an error message.
 * The presenter is given this view through onResult when created and on each reattach, and through
 * onFailure on detach.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.AnalysisTracker;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengHelper;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.OrderStatusPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

/**
 * 精品系列课程
 */
public class CardSeriesView extends RelativeLayout implements View.OnClickListener {

    TextView countText;
    TextView titleText;
    TextView actionButton;
    SimpleDraweeView coverImage;
    /**
     * Set only by bind; both click paths dereference it, so bind must run before the card can be
     * tapped.
     */
    CourseListResponse2.CourseItem seriesItem;
    OrderStatusPresenter presenter;
    int position;

    /**
     * Created on the first button tap by a logged-in user, so cards that are never toggled never
     * hold a presenter.
     */
    OrderStatusPresenter getPresenter() {
        if (presenter == null) {
            presenter = new OrderStatusPresenter();
            presenter.onResult(this);
        }
        return presenter;
    }

    public CardSeriesView(Context context) {
        super(context);
    }


    public CardSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a presenter that already exists is handed the view again after a detach.
        if (presenter != null) {
            presenter.onResult(this);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_pp_image);
        countText = (TextView) findViewById(R.id.tv_s_count);
        titleText = (TextView) findViewById(R.id.tv_s_title);
        actionButton = (TextView) findViewById(R.id.btn_learn_now);
        actionButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The card body and any child that is not itself clickable fall through to the else
        // branch.
        if (view == actionButton) {
            if (!ModelFacade.getInstance().isLoggedIn()) {
                AlertDialogFragment fragment = new AlertDialogFragment("提示", getResources()
                        .getString(R.string.no_login_dialog_tips), new AlertDialogFragment
                        .AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        ActivityLogin.start(getContext(), "course");
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
                // The cast requires the view's context to be a BaseActivity; any other context
                // throws ClassCastException here.
                fragment.show(((BaseActivity) getContext()).getSupportFragmentManager(),
                        "loginEditor");
            } else {
                getPresenter().registerCallback(OrderStatusPresenter.RESULT_SUCCESS, new
                        ValueCallback<Pair<Boolean, String>>() {
                            @Override
                            public void accept(Pair<Boolean, String> action) {
                                // The pair's first value means collected (true becomes 1) and its
                                // second is the message to post. The item is then re-bound so the
                                // button label matches.
                                seriesItem.setCollect_status(action.first ? 1 : 0);
                                AppUtils.postEvent(action.second);
                                bind(seriesItem, position);
                            }
                        });
                getPresenter().registerCallback(OrderStatusPresenter.RESULT_FAILURE, new
                        ValueCallback() {
                            @Override
                            public void accept(Object action) {
                                // The status has not changed when the request fails, so a current
                                // status of 1 means un-favoriting failed, and 0 or null means
                                // favoriting failed.
                                AppUtils.postEvent((Integer.valueOf(1).equals(seriesItem.getCollect_status()) ? R.string
                                        .cancel_favourite_failed : R.string
                                        .do_favourite_failed));
                            }
                        });
                // The event code is chosen from the status before the toggle: 1116 when already
                // collected, otherwise 1115.
                AnalysisTracker.trackEvent(getContext(), 200002002, Integer.valueOf(1).equals(seriesItem.getCollect_status()) ? 1116 : 1115);

                // Integer.valueOf(1).equals treats null as not collected. Status 1 requests 0,
                // while status 0 or null requests 1.
                getPresenter().checkOrderStatus(seriesItem.getId(), Integer.valueOf(1).equals(
                        seriesItem.getCollect_status()) ? 0 : 1);
            }
        } else {
            // Analytics labels use a one-based index, so position 2 is logged as 3.
            int index = position + 1;
            UmengHelper.onEvent(getContext(), "event_serials1", "精品系列课程");
            UmengHelper.onEvent(getContext(), "event_serials1", "精品系列课程" + index);
            UmengHelper.onEvent(getContext(), "event_video", "精品系列课程进入");
            AnalysisTracker.trackEvent(getContext(), 200002002, 1114);
            ActivitySeriesCourseDetail.start(getContext(), seriesItem.getTitle(), seriesItem.getId
                    (), false);
        }
    }

    public void bind(CourseListResponse2.CourseItem item, int position) {
        if (item == null) {
            return;
        }
        this.seriesItem = item;
        this.position = position;
        if (URLUtil.isNetworkUrl(item.getImage_app())) {
            coverImage.setImageURI(Uri.parse(item.getImage_app()));
        } else {
            coverImage.setImageURI(null);
        }
        // Fills the current_leaning_count format string with the item's study count.
        countText.setText(getResources().getString(R.string.current_leaning_count, item
                .getStudy_count()));
        titleText.setText(item.getTitle());
        Integer status = item.getCollect_status();
        // A null status leaves the button label from whatever item was bound before.
        if (status != null) {
            actionButton.setText(1 == status ? R.string.cancel_fav : R.string.do_fav);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // The view is handed to onFailure only when a presenter was created; otherwise nothing
            // happens on detach.
            presenter.onFailure(this);
        }
    }
}
