/*
 * Shows one course as a swipeable list row and lets the user add or remove it from favourites.
 * bind fills the title, lesson count and time, cover image and study count, then startController
 * draws the favourite icon from the course's is_fav flag. Tapping the icon closes the swipe item.
 * If the user is logged in, stopController sends a favourite request through the presenter, and
 * its success callback rewrites is_fav and redraws the icon; otherwise a login dialog opens.
 * Tapping the row surface opens the course detail. The context is cast to BaseActivity in several
 * places, so this view must be hosted by a BaseActivity.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityKnowledgePath;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.presentor.CourseDetailPresenter;
import com.brinevia.geekacademy.ui.view.swipe.SwipeItem;
import com.brinevia.geekacademy.ui.view.swipe.SwipeLayout;

public class KnowledgeChildView extends AbstractBaseView implements View.OnClickListener {
    private TextView titleView;
    protected CourseItemData courseItem;
    private TextView hourView;
    private SimpleDraweeView photo;
    private TextView studyCountView;
    /**
     * Each row owns its own presenter, which is connected to the hosting activity in
     * onAttachedToWindow and onDetachedFromWindow.
     */
    private CourseDetailPresenter presenter = new CourseDetailPresenter();
    private ImageView favIcon;
    private View divider;
    private SwipeLayout swipeLayout;

    public KnowledgeChildView(Context context) {
        super(context);
    }

    @Override public int getLayoutId() {
        return R.layout.view_course_lib_single_column_item;
    }

    @Override public void onViewInflated(View view) {

        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        favIcon = (ImageView) view.findViewById(R.id.iv_icon);
        photo = (SimpleDraweeView) view.findViewById(R.id.list_photo);
        titleView = (TextView) view.findViewById(R.id.list_title);
        hourView = (TextView) view.findViewById(R.id.item_hour);
        studyCountView = (TextView) view.findViewById(R.id.tv_item_study_count);
        divider = view.findViewById(R.id.bottom_divider);
        divider.setVisibility(View.VISIBLE);
        // Row taps are taken only from the swipe layout's surface view, not from the whole
        // inflated view.
        swipeLayout.getSurfaceView().setOnClickListener(this);
    }

    /**
     * Must run after onViewInflated, because it writes into the views found there; each call
     * replaces the icon listener, so the listener always closes the swipe item passed in most
     * recently.
     */
    public void bind(final CourseItemData data, final SwipeItem swipeItem) {
        this.courseItem = data;
        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        titleView.setText(Html.fromHtml(data.getTitle()));
        hourView.setText(getContext().getString(R.string.course_count_and_time,
                data.getLesson_count(), data.getTime()));  //设置几节 和 时长

        // Only http or https addresses are loaded; anything else, including null, sets a null URI
        // and clears the image so a reused row does not keep an earlier cover.
        if (URLUtil.isNetworkUrl(data.getImg())) {
            photo.setImageURI(Uri.parse(data.getImg()));
        } else {
            photo.setImageURI(null);
        }

        studyCountView.setText(data.getStudy_num() + "人学习");
        favIcon.setOnClickListener(new OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                swipeItem.close();
                if (ModelFacade.getInstance().isLoggedIn()) {
                    stopController();
                } else {
                    ((BaseActivity) getContext()).showLoginDialog(getResources().getString(R.string.no_login_dialog_tips));
                }
            }
        });
        startController();
    }

    /** 控制是否收藏 */
    private void startController() {
        // "0" means not favourited; every other value, including null, shows the favourited icon.
        if ("0".equals(courseItem.getIs_fav())) {
            favIcon.setImageResource(R.drawable.ic_shoucang_icon);
        } else {
            favIcon.setImageResource(R.drawable.ic_shoucang_suc_icon);
        }
    }

    private void stopController() {
        // The request asks for the opposite of the current flag: is_fav "0" sends 1, any other
        // value sends 0. The flag itself changes only in handleSuccess, so a failed request leaves
        // the icon as it was.
        presenter.requestFavorite(courseItem.getCid(), "0".equals(courseItem.getIs_fav()) ? 1 : 0, new EmptyCallback() {
            @Override public void onFailure(Object data) {
                handleFailure((StatusResp) data);
            }

            @Override public void onSuccess(Object data) {
                handleSuccess((StatusResp) data);
            }

            // A blocking tip is shown while the request runs and is dismissed in onFinish.
            @Override public void onStart() {
                ((BaseActivity) KnowledgeChildView.this.getContext()).showDefaultTip();
            }

            @Override public void onFinish() {
                ((BaseActivity) KnowledgeChildView.this.getContext()).dismissTipDialog();
            }

            public void handleSuccess(StatusResp data) {
                // The returned status, not the requested action, decides the new flag: status 1
                // stores "1", and any other status stores "0". startController then redraws the
                // icon from it.
                if (1 == data.getData().getStatus()) {
                    courseItem.setIs_fav("1");
                    AppUtils.postEvent(R.string.do_favourite_success);
                    Analytics.logEvent(KnowledgeChildView.this.getContext(), 101001009, 411);
                } else {
                    courseItem.setIs_fav("0");
                    AppUtils.postEvent(R.string.cancel_favourite_success);
                    Analytics.logEvent(KnowledgeChildView.this.getContext(), 101001010, 412);
                }
                startController();
            }

            public void handleFailure(StatusResp data) {
                super.onFailure(data);
                // The flag is still unchanged on failure, so a course currently favourited means
                // the removal failed, and "0" means the add failed.
                if (!"0".equals(courseItem.getIs_fav())) {
                    AppUtils.postEvent(R.string.cancel_favourite_failed);
                } else {
                    AppUtils.postEvent(R.string.do_favourite_failed);
                }
            }

            @Override public void onException(Response error) {
                super.onException(error);
                if (!"0".equals(courseItem.getIs_fav())) {
                    AppUtils.postEvent(R.string.cancel_favourite_failed);
                } else {
                    AppUtils.postEvent(R.string.do_favourite_failed);
                }
            }
        });
    }


    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.onResult((BaseActivity) getContext());
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.onFailure((BaseActivity) getContext());
        }
    }


    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // courseItem stays null until the first bind, so a tap before binding does nothing.
        if (null != courseItem) {


            //来自push的需要记录一个友盟事件
            if(GreekPreferences.getInstance(v.getContext()).getBoolean(ActivityKnowledgePath.class.getCanonicalName(), false)){
                UmengEvents2.trackEvent(v.getContext(), "event_video", "push知识体系图进入");
            }


            // The detail screen receives only the cid and the title, and the text passed between
            // them is a fixed source label.
            ActivityDetail.launch(getContext(), courseItem.getCid(), "知识路径进入", courseItem.getTitle());
        }
    }
}
