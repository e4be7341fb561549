/*
 * Lists free VIP award items for a logged-in user. Loading, network-error, empty and login-prompt
 * states are shown through emptyLayout error types. createReceiverFilter is the entry point: it
 * loads the list through the presenter, or shows a login prompt when the user is logged out. It
 * runs in onCreate and again whenever the presenter fires callback 10086. Row 0 grants VIP
 * directly. Later rows first fetch share content and share it, saving the button and item so that
 * the share-result event can finish the claim.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.WeChatShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ActivityAwardListEntity;
import com.brinevia.geekacademy.model.entityV3.SignStatusResponse;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.presentor.ActivityPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

public class ActivityActivity extends BaseActivity<ActivityPresenter> {
    /**
     * Only STATE_CLAIMABLE is tested in updateButtonState, so any other value, for example 1 or 7,
     * shows the claimed look.
     */
    public static int STATE_CLAIMABLE = 0; // 可领取状态
    public static int STATE_CLAIMED = 1; // 已领取状态

    private ListView listView;
    private TextView titleView;
    private BaseListEmptyLayout emptyLayout; //空视图
    /**
     * Recreated each time bindActivityList runs, so only the newest list's rows are shown.
     */
    private SimpleRecyclerAdapter<ActivityAwardListEntity.VipItem> adapter;
    private Button shareButton;
    /**
     * Null until a share has started. It is set together with shareButton in requestAward's
     * success path and read by onEventMainThread to finish the claim.
     */
    private ActivityAwardListEntity.VipItem pendingVipItem;

    @Override
    protected boolean isEventEnabled() {
        // Event handling is on here, unlike the other screens in this package; onEventMainThread
        // receives the share-result events.
        return true;
    }

    /**
     * 已登录则去到免费领取页，否则先去登录
     *
     * @param context
     */
    public static void start(Context context) {
        // A logged-out caller is sent to login with the tag "activity_activity" instead of to this
        // screen.
        if (ModelFacade.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, ActivityActivity.class));
        } else {
            ActivityLogin.start(context, "activity_activity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty_layout);

        //未登录过来调到免费领取页时先不显示页面底色，再判断是否登录，未登录才显示
        emptyLayout.setErrorType(3);
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        listView = (ListView) findViewById(R.id.lv_activity_container);

        // Runs after emptyLayout, titleView and listView are found, because both the loading path
        // and the login-prompt path use them.
        createReceiverFilter();

        // Callback 10086 repeats the login check. If the user is logged in, the list is loaded
        // again.
        getPresenter().registerCallback(10086, new ValueCallback() {
            @Override
            public void accept(Object o) {
                createReceiverFilter();
            }
        });
    }

    /**
     * 更新免费领取按钮的状态
     *
     * @param state 状态
     */
    public void updateButtonState(Button button, int state) {
        // The claimable state gets the award text, a blue selector and clicks. Any other state
        // gets greyed text and background, and clicks are turned off.
        if (state == STATE_CLAIMABLE) {
            button.setText(R.string.get_award);
            button.setBackgroundResource(R.drawable.bg_blue_selector);
            button.setClickable(true);
        } else {
            button.setText(R.string.already_get_award);
            button.setBackgroundResource(R.drawable.bg_grey_corner);
            button.setClickable(false);
        }
    }

    /**
     * 显示邀请朋友部分的ListView
     *
     * @param item 邀请项目
     */
    private void showInviteFooter(final ActivityAwardListEntity.InviteItem item) {
        // A null item adds nothing. Each call adds another footer that reuses the list-row layout,
        // relabels its button and opens the invite URL with the user ID in ActivityWeb.
        if (item != null) {
            View headerView = View.inflate(this, R.layout.view_activity_listitem, null);
            listView.addFooterView(headerView);

            TextView titleTV = (TextView) headerView.findViewById(R.id.tv_vip_label);
            titleTV.setText(item.getName());

            Button button = (Button) headerView.findViewById(R.id.btn_get_vip);
            button.setText("邀请");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ActivityWeb.start(ActivityActivity.this, item.getUrl(), item.getName(), ModelFacade.getInstance().getUid(), false);
                }
            });
        }
    }

    /**
     * 绑定活动列表数据
     *
     * @param b 免费领取活动列表实体
     */
    public void bindActivityList(ActivityAwardListEntity b) {
        // The adapter starts empty, and the caller fills it with addAll afterwards. Rows with
        // status 0 get a claim listener; rows with any other status only get the claimed look.
        adapter = new SimpleRecyclerAdapter<ActivityAwardListEntity.VipItem>(this,
                R.layout.view_activity_listitem) {
                    @Override
                    protected void bindViewHolder(final ViewHolderHelper helper, final ActivityAwardListEntity.VipItem item) {
                        helper.setText(R.id.tv_vip_label, item.getName());
                        final Button button = (Button) helper.getView(R.id.btn_get_vip);

                        if (item.getStatus() == 0) { //可领取状态
                            updateButtonState(button, STATE_CLAIMABLE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // The row position chooses the claim path. Row 0 asks for the
                                    // VIP grant by item ID. Row 1 and every later row go through
                                    // requestAward with the position as the share type, so row 1
                                    // shares to WeChat and row 2 and later rows share to Weibo.
                                    int position = helper.getPosition();
                                    if (position == 0) {
                                        requestVipGrant(button, item.getId());
                                    } else if (position == 1) {
                                        requestAward(button, position, item);
                                    } else {
                                        requestAward(button, position, item);
                                    }
                                }
                            });

                        } else {  //已领取状态
                            updateButtonState(button, STATE_CLAIMED);
                        }
                    }
                };
        listView.setAdapter(adapter);
    }

    /**
     * Login-prompt state: error type 5 with a message. Tapping the layout opens login with the
     * same tag that start uses.
     */
    protected void applyStatusBarTint() {
        //未登录，显示提示页面,不需要显示进度条
        emptyLayout.setErrorType(5);
        emptyLayout.setErrorMessage(R.string.please_after_logn_to_watch_activity);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ActivityLogin.start(ActivityActivity.this, "activity_activity");
            }
        });
    }

    /**
     * Network-error state: error type 2. A tap first switches back to type 3, the loading state
     * used in createReceiverFilter, and then fetches again.
     */
    protected void registerNetworkReceiver() {
        emptyLayout.setErrorType(2);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                emptyLayout.setErrorType(3);
                fetchActivityList();
            }
        });
    }

    /**
     * No-activity state: error type 4 with a retry message. A tap fetches again without first
     * switching to loading.
     */
    protected void unregisterNetworkReceiver() {
        //没有活动，点击屏幕重新加载
        emptyLayout.setErrorType(4);
        emptyLayout.setErrorMessage(R.string.no_activity_please_click_screen_try_again);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                fetchActivityList();
            }
        });
    }

    /**
     * 获取奖励
     *
     * @param v    按钮
     * @param type 区分是分享到微信还是微博 1 微信 其他为微博
     */
    public void requestAward(final Button v, final int type, final ActivityAwardListEntity.VipItem item) {
        // The presenter returns share content for the given type. onStart and onFinish show and
        // hide the tip dialog around the request.
        getPresenter().grantAward(type, new Callback() {
            @Override
            public void onSuccess(Object params) {
                handleShareSuccess((ThirdPartyResp) params);
            }

            @Override
            public void onFailure(Object params) {
                handleShareFailure((ThirdPartyResp) params);
            }

            @Override
            public void onStart() {
                showDefaultTip();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }

            // Type 1 shares to the WeChat timeline and any other type shares to Weibo. Both
            // branches record the button and item only after the share starts, so a failed request
            // leaves the earlier pending item in place.
            public void handleShareSuccess(ThirdPartyResp respond) {
                //发起分享，并记下按钮和项目以便分享完成后领取
                if (type == 1) {
                    WeChatShare.shareToWeChat(ActivityActivity.this, respond, "WEICHATCYCLE", null);
                    shareButton = v;
                    pendingVipItem = item;
                } else {
                    WeiboShare.shareToWeibo(ActivityActivity.this, respond, null);
                    shareButton = v;
                    pendingVipItem = item;
                }
            }

            public void handleShareFailure(ThirdPartyResp respond) {
                //分享失败，弹出提示，用户可以重试分享
                AppUtils.postEvent(R.string.shared_failed_please_try_again);
            }

            @Override
            public void onException(Response respond) {
                //网络异常，弹出提示，用户可以重试分享
                AppUtils.postEvent(R.string.shared_failed_please_try_again);
            }
        });
    }

    /**
     * 分享成功后的回调,把该项目的id保存起来，以便判断从哪一项分享走的
     *
     * @param holder 分享结果事件
     */
    public void onEventMainThread(ShareUtils.Holder holder) {
        // Acts only when requestAward has succeeded earlier and set pendingVipItem and shareButton.
        if (holder != null && pendingVipItem != null) {
            // The key joins the user ID and the item ID with no separator; for example, uid "42"
            // and item "7" give "427". The value "isShared" is stored under that key.
            String isSharedKey = new StringBuffer().append(ModelFacade.getInstance().getUid())
                    .append(pendingVipItem.getId()).toString();
            ModelFacade.getInstance().put(isSharedKey, "isShared");
            // The grant uses the button that was saved with the item, so that row switches to
            // claimed if the grant succeeds.
            requestVipGrant(shareButton, pendingVipItem.getId());
        }
    }

    /**
     * 获取vip
     *
     * @param v  按钮
     * @param id vip的id
     */
    public void requestVipGrant(final Button v, String id) {
        // The presenter grants VIP for the given item ID. Success, failure and network exceptions
        // each post their own message event.
        getPresenter().grantVip(id, new Callback() {
            @Override
            public void onSuccess(Object params) {
                handleGrantSuccess((SignStatusResponse) params);
            }

            @Override
            public void onFailure(Object params) {
                handleGrantFailure((SignStatusResponse) params);
            }

            @Override
            public void onStart() {
                showDefaultTip();
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }

            public void handleGrantSuccess(SignStatusResponse response) {
                //获取成功
                AppUtils.postEvent(R.string.vip_get_succeed);
                // Only the passed button changes to claimed; the adapter data keeps the old
                // status. A CallbackHolder is then posted on the event bus.
                updateButtonState(v, STATE_CLAIMED);
                EventBusHolder.getInstance().post(new CallbackHolder());
            }

            public void handleGrantFailure(SignStatusResponse response) {
                AppUtils.postEvent(R.string.vip_get_failed);
            }

            @Override
            public void onException(Response respond) {
                AppUtils.postEvent(R.string.vip_get_failed);
            }
        });
    }

    /**
     * 已登录则加载活动列表，否则显示登录提示
     */
    public void createReceiverFilter() {
        // When logged in, the screen switches to loading (type 3) before fetching. Otherwise it
        // only shows the login prompt and makes no request.
        if (ModelFacade.getInstance().isLoggedIn()) {
            //修改view状态正在加载
            emptyLayout.setErrorType(3);
            fetchActivityList();
        } else {
            applyStatusBarTint();
        }
    }

    public void fetchActivityList() {
        // onException shows the network-error state. onFailure shows the no-activity message and
        // retry tap, but then sets error type 2 over type 4.
        getPresenter().loadActivities(new EmptyCallback() {

            @Override
            public void onException(Response respond) {
                registerNetworkReceiver();
                emptyLayout.setErrorType(2);
            }

            @Override
            public void onFailure(Object params) {
                handleActivitiesFailed((ActivityAwardListEntity) params);
            }

            @Override
            public void onSuccess(Object params) {
                handleActivitiesLoaded((ActivityAwardListEntity) params);
            }

            public void handleActivitiesLoaded(ActivityAwardListEntity response) {
                titleView.setText(R.string.free_get_award);
                // If the response or its data is null, the title is still set, but no list is
                // bound and emptyLayout keeps its current state.
                if (response != null && response.getData() != null) {
                    // 加载免费领取活动成功
                    bindActivityList(response);
                    // bindActivityList has to run first, because it creates the adapter that is
                    // filled here. After the rows are added, the layout switches to type 1.
                    adapter.addAll(response.getData().getLists());
                    emptyLayout.setErrorType(1);
                }
            }

            public void handleActivitiesFailed(ActivityAwardListEntity response) {
                unregisterNetworkReceiver();
                emptyLayout.setErrorType(2);
                emptyLayout.setErrorMessage(R.string.no_activity_please_click_screen_try_again);
            }

        });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Same handling as the up button on the other screens: home closes the screen, and the
        // click result is reported to VdsAgent either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
        //nothing to do
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
        //nothing to do
    }

    @Override
    protected Class<ActivityPresenter> getPresenterClass() {
        // getPresenter() returns an instance of this class; the callbacks above use it.
        return ActivityPresenter.class;
    }
}
