package com.brinevia.geekacademy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;
import com.brinevia.geekacademy.polyv.download.DownloadDisplayCenterActivity;
import com.brinevia.geekacademy.ui.activity.ActivityActivity;
import com.brinevia.geekacademy.ui.activity.ActivityFavourite;
import com.brinevia.geekacademy.ui.activity.ActivityFriendList;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityMessage;
import com.brinevia.geekacademy.ui.activity.ActivityMyOpenCourse;
import com.brinevia.geekacademy.ui.activity.ActivityMyPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityMyRegisterCourse;
import com.brinevia.geekacademy.ui.activity.ActivityOrderList;
import com.brinevia.geekacademy.ui.activity.ActivityProfileEditor;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHome;
import com.brinevia.geekacademy.ui.activity.ActivitySettings;
import com.brinevia.geekacademy.ui.activity.ActivityVIP;
import com.brinevia.geekacademy.ui.activity.ActivityWatchHistory;
import com.brinevia.geekacademy.ui.activity.CommonActivity;
import com.brinevia.geekacademy.ui.presentor.UserCenterPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.HorizontalPathProgressBar;
import com.brinevia.geekacademy.ui.widget.ActionLayout;

/**
 * Drives the user-centre screen: login state, profile, VIP badge and price, unread-message badge
 * and the menu entries. Views are bound in onViewInflated and onViewCreated, and then refreshed on
 * every resume.
 */
public class UserCenterFragment extends CachedViewFragment<UserCenterPresenter> {
    private TextView usernameView;
    private TextView jobView;
    TextView messageCount;
    private ImageView vipTypeView;
    private TextView vipLeftView;
    private View loginTipsView;
    private SimpleDraweeView avatarView;
    private HorizontalPathProgressBar dayProgressBar;
    private View userInfoLayout;
    ActionLayout actionLayout;
    private View sectionsView;

    @Override
    protected Class<? extends UserCenterPresenter> getPresenterClass() {
        return UserCenterPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewInflated(View view, Bundle state) {
        super.onViewInflated(view, state);
        usernameView = (TextView) view.findViewById(R.id.tv_username);
        jobView = (TextView) view.findViewById(R.id.tv_job);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        loginTipsView = view.findViewById(R.id.layout_login_tips);
        vipTypeView = (ImageView) view.findViewById(R.id.tv_vip_type);
        vipLeftView = (TextView) view.findViewById(R.id.tv_vip_left);
        dayProgressBar = (HorizontalPathProgressBar) view.findViewById(R.id.prs_left_day);
        // The reached part of the bar uses the same colour as the VIP price tag further down.
        dayProgressBar.setReachedColor(getResources().getColor(R.color.user_center_login_btn_color));
        // As an int colour, -1 is 0xFFFFFFFF, which is opaque white.
        dayProgressBar.setUnReachedBarColor(-1);
        userInfoLayout = view.findViewById(R.id.layout_user_info);
        sectionsView = view.findViewById(R.id.sections);

        // The presenter fires id 0 to redraw the whole header from ModelFacade state, and id 1
        // with a new unread count.
        getPresenter().registerCallback(UserCenterPresenter.EVENT_USER, new ValueCallback() {
            @Override
            public void accept(Object o) {
                initController();
            }
        });

        getPresenter().registerCallback(UserCenterPresenter.EVENT_UNREAD, new ValueCallback<Integer>() {
            @Override
            public void accept(Integer num) {
                updateMessageCount(num);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This button opens the same screen and logs the same event pair as the
        // item_account_setting menu entry.
        view.findViewById(R.id.right_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openActivity(ActivitySettings.class);
                Analytics.logEvent(app, 101005007, 613);
            }
        });
        jobView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityProfileEditor.startEditor(v.getContext());
            }
        });

        // R.id.sections is the same view that sectionsView holds. setVipPriceText depends on it
        // being an ActionLayout.
        actionLayout = (ActionLayout) view.findViewById(R.id.sections);
        actionLayout.setOnMenuItemClickListener(new ActionLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(ActionLayout.MenuItem2 item, View v) {
                switch (item.id) {
                    case R.id.item_study:
                        ActivityOrderList.start(v.getContext(), 3, 0);
                        break;
                    case R.id.item_vip:
                        openActivity(ActivityVIP.class);
                        Analytics.logError(app, 101005005, 611);
                        break;
                    case R.id.item_download:
                        Intent intent = new Intent(getActivity(), DownloadDisplayCenterActivity.class);
                        startActivity(intent);
                        Analytics.logEvent(app, 101005003, 609);
                        break;
                    case R.id.item_task:
                        ActivityActivity.start(v.getContext());
                        Analytics.logEvent(app, 101005006, 612);
                        break;
                    case R.id.item_account_setting:
                        openActivity(ActivitySettings.class);
                        Analytics.logEvent(app, 101005007, 613);
                        break;
                    case R.id.item_profile_home:
                        ActivityProfileHome.startProfileHome(v.getContext());
                        break;
                    case R.id.item_message:
                        ActivityMessage.open(v.getContext());
                        Analytics.logEvent(app, 101005004, 610);
                        break;
                    case R.id.item_like:
                        // Opens the same screen as item_profile_home, but passes the extra
                        // argument 1.
                        ActivityProfileHome.startProfileHome(v.getContext(), 1);
                        break;
                    case R.id.item_friends:
                        ActivityFriendList.start(v.getContext(), 0);
                        break;
                }
            }
        });
        // A single listener serves all six shortcuts inside the custom menu row and dispatches on
        // the view id. A new shortcut needs both a case here and a setOnClickListener call below.
        View.OnClickListener customMenuClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (v.getId()) {
                    case R.id.learned_recently:
                        ActivityWatchHistory.start(v.getContext());
                        Analytics.logEvent(app, 101005001, 607);
                        break;
                    case R.id.collected_courses:
                        ActivityFavourite.start(v.getContext());
                        Analytics.logEvent(app, 101005002, 608);
                        break;
                    case R.id.pro_courses:
                        ActivityMyPopularCourse.start(v.getContext(), 0);
                        break;
                    case R.id.popular_career:
                        ActivityMyPopularCourse.start(v.getContext(), 5);
                        break;
                    case R.id.training_courses:
                        ActivityMyRegisterCourse.start(v.getContext(), 0);
                        break;
                    case R.id.open_courses:
                        ActivityMyOpenCourse.start(v.getContext());
                        break;
                }
            }
        };
        int vipColor = AppUtils.getColorCompat(getActivity(), R.color.user_center_login_btn_color);
        TextView vipTag = (TextView) actionLayout.findViewById(R.id.item_vip).findViewById(R.id.tv_sub_content);
        vipTag.setTextColor(vipColor);
        View customView = actionLayout.findViewById(R.id.item_custom_action_menu);
        customView.findViewById(R.id.learned_recently).setOnClickListener(customMenuClickListener);
        customView.findViewById(R.id.collected_courses).setOnClickListener(customMenuClickListener);
        customView.findViewById(R.id.pro_courses).setOnClickListener(customMenuClickListener);
        customView.findViewById(R.id.training_courses).setOnClickListener(customMenuClickListener);
        customView.findViewById(R.id.open_courses).setOnClickListener(customMenuClickListener);
        customView.findViewById(R.id.popular_career).setOnClickListener(customMenuClickListener);
        // The unread badge is the tv_count child of the message menu item. updateMessageCount
        // fails until this field has been assigned.
        messageCount = (TextView) actionLayout.findViewById(R.id.item_message).findViewById(R.id.tv_count);

    }

    private void openActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Rebinds the header to the current login state. It runs on every resume and on presenter
     * callback 0, so each branch must set everything it shows and must not rely on earlier state.
     */
    private void initController() {
        if (ModelFacade.getInstance().isLoggedIn()) {
            loginTipsView.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            usernameView.setText(ModelFacade.getInstance().getUserName());
            if (TextUtils.isEmpty(ModelFacade.getInstance().getAvatarUrl())) {
                avatarView.setImageURI(AppUtils.buildResourceUri(R.drawable.default_avatar));
            } else {
                avatarView.setImageURI(Uri.parse(ModelFacade.getInstance().getAvatarUrl()));
            }
            // When logged in, tapping the avatar does nothing. The login-prompt listener set in
            // the logged-out branch is removed here.
            avatarView.setOnClickListener(null);
            UserProfileResponse.UserProfile userProfile = ModelFacade.getInstance().getProfile();
            if (userProfile != null) {
                if (TextUtils.isEmpty(userProfile.position)) {
                    jobView.setText(R.string.info_set_job);
                } else {
                    jobView.setText(userProfile.position);
                }
                // A non-empty truename replaces the text set a few lines above. An empty one
                // leaves that text in place.
                if (!TextUtils.isEmpty(userProfile.truename)) {
                    usernameView.setText(userProfile.truename);
                }
            }
            // Badge cases: autoPlay with notify enabled shows the clickable renew badge. autoPlay
            // alone shows the user badge. Otherwise socialBound shows the clickable buy badge.
            // When none of these applies, the badge is left as it was.
            if (ModelFacade.getInstance().isAutoPlay()) {
                if (ModelFacade.getInstance().isNotifyEnabled()) {
                    vipTypeView.setBackgroundResource(R.mipmap.bg_renew_vip);
                    vipTypeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            CommonActivity.start(getActivity());
                        }
                    });
                } else {
                    vipTypeView.setBackgroundResource(R.mipmap.bg_user_vip);
                }
            } else if (ModelFacade.getInstance().isSocialBound()) {
                vipTypeView.setBackgroundResource(R.mipmap.bg_buy_vip);
                vipTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        CommonActivity.start(getActivity());
                    }
                });
            }
            UserInfo userInfo = ModelFacade.getInstance().getUserInfo();
            // Each level can be null. The left-time text is only replaced when the whole chain is
            // present, so otherwise the previous text stays.
            if (userInfo != null &&
                    userInfo.getData() != null &&
                    userInfo.getData().getVip_left_time() != null) {
                vipLeftView.setText(userInfo.getData().getVip_left_time());
            }
            dayProgressBar.setmResultProgress(AppUtils.getVipProgressPercent());
        } else {
            loginTipsView.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            loginTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityLogin.start(getActivity(), "center_avatar");
                }
            });
            avatarView.setImageURI(AppUtils.buildResourceUri(R.drawable.default_avatar));
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityLogin.start(getActivity(), "center_avatar");
                    Analytics.logEvent(app, 101005009, 615);
                }
            });
            // Logged out, the VIP progress bar is reset to empty.
            dayProgressBar.setmResultProgress(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initController();
        // Shows the stored "key_unread" count straight away. The presenter's callback 1 can update
        // it later.
        updateMessageCount(ModelFacade.getInstance().getInt("key_unread"));
        // Each outcome sets a price text. A failure or an exception shows the fixed "30/月 260/年"
        // instead of leaving the item blank.
        getPresenter().loadPaymentInfo(new EmptyCallback<PaymentInfoResponse>() {
            @Override
            public void onFailure(PaymentInfoResponse paymentInfoResponse) {
                showDefaultPrices(paymentInfoResponse);
            }

            @Override
            public void onSuccess(PaymentInfoResponse paymentInfoResponse) {
                showPrices(paymentInfoResponse);
            }

            // An activity price of "-1" falls back to the regular price. For example, months
            // activity "-1" with price "30" and years activity "199" gives "30/月 199/年". Any null
            // along the getData() chain throws.
            private void showPrices(PaymentInfoResponse data) {
                // The base callback handling still runs, because onSuccess is overridden to route
                // here.
                super.onSuccess(data);
                StringBuilder priceBuilder = new StringBuilder(64);
                String price = data.getData().getVip_info().getMonths().getActivity();
                if ("-1".equals(price)) {
                    String originPrice = data.getData().getVip_info().getMonths().getPrice();
                    priceBuilder.append(originPrice).append("/月 ");
                } else {
                    priceBuilder.append(price).append("/月 ");
                }
                String yearPrice = data.getData().getVip_info().getYears().getActivity();
                if ("-1".equals(yearPrice)) {
                    String originYearPrice = data.getData().getVip_info().getYears().getPrice();
                    priceBuilder.append(originYearPrice).append("/年");
                } else {
                    priceBuilder.append(yearPrice).append("/年");
                }
                setVipPriceText(priceBuilder.toString());
            }

            private void showDefaultPrices(PaymentInfoResponse data) {
                // The base callback handling still runs, because onFailure is overridden to route
                // here.
                super.onFailure(data);
                StringBuilder priceBuilder = new StringBuilder(64);
                priceBuilder.append("30/月 260/年");
                setVipPriceText(priceBuilder.toString());
            }

            @Override
            public void onException(final Response response) {
                super.onException(response);
                StringBuilder priceBuilder = new StringBuilder(64);
                priceBuilder.append("30/月 260/年");
                setVipPriceText(priceBuilder.toString());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setVipPriceText(String text) {
        ((ActionLayout) sectionsView).setVipSubContent(text);
    }

    /**
     * Ranges: 0 or less hides the badge, 1 to 99 is shown as the number, and 100 or more is shown
     * as "99+" (150 → "99+").
     */
    public void updateMessageCount(int value) {
        if (value <= 0) {
            messageCount.setVisibility(View.GONE);
        } else if (value < 100) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText("" + value);
        } else {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText("99+");
        }
    }
}
