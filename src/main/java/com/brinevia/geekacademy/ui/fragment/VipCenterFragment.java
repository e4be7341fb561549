/*
 * Shows the monthly and yearly membership privilege grids and runs the purchase flow for them.
 * bindViews creates the payment helpers and grid adapters, then releaseController fills both grids
 * and asks the presenter for payment info. A tap on either tier checks that payment info arrived,
 * stores the tier in payPeriod, and opens the payment action sheet or, when nobody is logged in, a
 * login dialog. Picking a sheet option calls createOrder, whose result goes to the Alipay or
 * WeChat helper depending on whether the response carries a signature. A WeChat result arrives
 * later as an event bus message, which starts a server query using the stored orderNum.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.pay.AlipayHelper;
import com.brinevia.geekacademy.component.pay.WeChatPayHelper;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.PayResultEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.WechatPayResponse;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.VipPresenter;
import com.brinevia.geekacademy.ui.widget.ActionSheet;
import com.brinevia.geekacademy.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment<VipPresenter> {
    /**
     * These period strings go to the presenter's createOrder as the billing period and are
     * compared again in the login dialog to pick the tracking code.
     */
    private static final String MONTHS_TYPE = "months";
    private static final String YEARS_TYPE = "years";

    private GridView monthGrid;
    private GridView yearGrid;

    private SimpleRecyclerAdapter<PrivilegeItem> monthAdapter;
    private SimpleRecyclerAdapter<PrivilegeItem> yearAdapter;
    private AlipayHelper alipayHelper;
    private WeChatPayHelper wxPayHelper;
    /**
     * Written by a successful order and read when the WeChat result event arrives, so the result
     * query uses the most recent order number; it stays null until an order succeeds.
     */
    private String orderNum;
    /**
     * Assigned only when the response has data with an Alipay payment type; both tier buttons
     * refuse to continue while this is null.
     */
    private PaymentInfoResponse.PaymentInfoData paymentInfo;

    /**
     * Built on the first initController call and kept for the fragment's lifetime; each later call
     * only runs build() on the same builder.
     */
    private ActionSheet.ActionSheetBuilder payDialog;

    /**
     * Overwritten by each tier tap before the sheet opens; createOrder reads it when the order is
     * sent, so the last tapped tier is the one billed.
     */
    private String payPeriod = MONTHS_TYPE; // default: months


    @Override
    protected Class<? extends VipPresenter> getPresenterClass() {
        return VipPresenter.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration lets the onEventMainThread methods receive payment result events while the
        // view exists.
        EventBusHolder.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the register call in onCreateView, so no result events reach this fragment after
        // its view is gone.
        EventBusHolder.getInstance().unregister(this);
        monthAdapter = null;
        yearAdapter = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_center;
    }

    @Override
    public void bindViews(View view) {
        // The helpers are created with each new view and released in onDestroy.
        alipayHelper = new AlipayHelper(getActivity());
        wxPayHelper = new WeChatPayHelper(getActivity());

        view.findViewById(R.id.iv_month_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without payment info no order can be placed, so the tap only posts a message
                // asking the user to reopen the page.
                if (paymentInfo == null) {
                    AppUtils.postEvent("会员支付信息获取失败，请重新进入此页面再次获取支付信息");
                    return;
                }
                // Set before the login check so the login dialog can report which tier was tapped
                // if the user cancels.
                payPeriod = MONTHS_TYPE;
                Analytics.logEvent(getActivity(), 104001001, 1002);
                // A logged-in user gets the payment sheet straight away; others are asked to log
                // in first.
                if (ModelFacade.getInstance().isLoggedIn()) {
                    initController();
                } else {
                    showLoginDialog(payPeriod);
                }
            }
        });

        view.findViewById(R.id.iv_year_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (paymentInfo == null) {
                    AppUtils.postEvent("会员支付信息获取失败，请重新进入此页面再次获取支付信息");
                    return;
                }
                // Same flow as the monthly button, with the yearly period and its own tracking
                // code.
                payPeriod = YEARS_TYPE;
                Analytics.logEvent(getActivity(), 104001001, 1003);
                if (ModelFacade.getInstance().isLoggedIn()) {
                    initController();
                } else {
                    showLoginDialog(payPeriod);
                }
            }
        });

        monthGrid = (GridView) view.findViewById(R.id.gv_month_vip);
        yearGrid = (GridView) view.findViewById(R.id.gv_year_vip);

        // Four square cells per row: the screen width minus 52dp, divided by four and truncated.
        // For example, a 1080px screen where dpToPx gives 156px yields (1080 - 156) * 0.25 = 231px
        // per side.
        int itemSize = (int) ((AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 52.0F)) * 0.25);

        // Each adapter is created only if the field is still null. onDestroyView clears both, so a
        // recreated view gets fresh adapters.
        if (monthAdapter == null) {
            monthAdapter = new SimpleRecyclerAdapter<PrivilegeItem>(getActivity(), R.layout.vip_privilege_item) {
                @Override
                protected void bindViewHolder(ViewHolderHelper helper, PrivilegeItem item) {

                    // Reuses the cell's existing layout params when present and creates them
                    // otherwise; either way width and height are forced to itemSize so every cell
                    // is square.
                    ViewGroup.LayoutParams layoutParams = helper.getConvertView().getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
                    }
                    layoutParams.width = itemSize;
                    layoutParams.height = itemSize;

                    helper.getConvertView().setLayoutParams(layoutParams);
                    helper.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_desc, item.getDesc());
                    // The flag decides whether the marker image shows; of the items loaded here,
                    // only the yearly download item sets it.
                    if (item.getFlag()) {
                                helper.setVisible(R.id.iv_flag, true);
                    } else {
                        helper.setVisible(R.id.iv_flag, false);
                    }

                }
            };
        }

        // The item listener only reports clicks to the instrumentation agent and has no other
        // effect.
        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });


        if (yearAdapter == null) {
            yearAdapter = new SimpleRecyclerAdapter<PrivilegeItem>(getActivity(), R.layout.vip_privilege_item) {
                @Override
                protected void bindViewHolder(ViewHolderHelper helper, PrivilegeItem item) {

                    // Same square sizing as the monthly adapter, since both grids share one cell
                    // layout.
                    ViewGroup.LayoutParams layoutParams = helper.getConvertView().getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
                    }
                    layoutParams.width = itemSize;
                    layoutParams.height = itemSize;

                    helper.getConvertView().setLayoutParams(layoutParams);

                    helper.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_desc, item.getDesc());
                    if (item.getFlag()) {
                        helper.setVisible(R.id.iv_flag, true);
                    } else {
                        helper.setVisible(R.id.iv_flag, false);
                    }

                }
            };
        }

        yearGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });

        // The adapters must be attached here because releaseController, called next, adds items to
        // them.
        monthGrid.setAdapter(monthAdapter);
        yearGrid.setAdapter(yearAdapter);

        // Runs after the adapters exist, since the load methods call addAll on them directly.
        releaseController();
    }

    private void initController() {
        if (payDialog == null) {
            payDialog = ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                    .setTitle("取消")
                    .setOtherButtonTitles("支付宝支付", "微信支付")
                    .setCancelable(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Index 0 maps to "alipay" and 1 to "wxpay"; any other index sends an
                            // empty pay type to createOrder.
                            String payType = "";
                            if (index == 0) {
                                payType = "alipay";
                            } else if (index == 1) {
                                payType = "wxpay";
                            }
                            createOrder(payType);
                        }
                    });
        }

        payDialog.build();
    }

    private void releaseController() {
        loadMonthPrivileges();
        loadYearPrivileges();

        loadPaymentInfo();
    }

    /**
     * The yearly list repeats the four monthly privileges and adds a fifth, flagged item.
     */
    private void loadYearPrivileges() {
        List<PrivilegeItem> list = new ArrayList<>();
        PrivilegeItem item1 = new PrivilegeItem("观看", "免费课程", false);
        PrivilegeItem item2 = new PrivilegeItem("知识", "体系图", false);
        PrivilegeItem item3 = new PrivilegeItem("观看", "收费课程", false);
        PrivilegeItem item4 = new PrivilegeItem("布道师", "在线解答", false);
        PrivilegeItem item5 = new PrivilegeItem("下载", "海量课程", true);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        yearAdapter.addAll(list);
    }

    private void loadMonthPrivileges() {

        List<PrivilegeItem> list = new ArrayList<>();
        PrivilegeItem item1 = new PrivilegeItem("观看", "免费课程", false);
        PrivilegeItem item2 = new PrivilegeItem("知识", "体系图", false);
        PrivilegeItem item3 = new PrivilegeItem("观看", "收费课程", false);
        PrivilegeItem item4 = new PrivilegeItem("布道师", "在线解答", false);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        monthAdapter.addAll(list);
    }


    /**
     * The progress indicator is shown in onStart and hidden in onFinish.
     */
    private void loadPaymentInfo() {
        ((VipPresenter) getPresenter()).loadPaymentVipList(new EmptyCallback<PaymentInfoResponse>() {
            @Override
            public void onSuccess(PaymentInfoResponse response) {
                handlePaymentInfo(response);
            }

            @Override
            public void onStart() {
                showProgress();
            }

            public void handlePaymentInfo(PaymentInfoResponse response) {
                // A null response, missing data or missing Alipay payment type leaves paymentInfo
                // unchanged, so the tier buttons keep blocking.
                if (response != null) {
                    PaymentInfoResponse.PaymentInfoData data = response.getData();
                    if (data != null
                            && data.getPayment_type() != null
                            && data.getPayment_type().getAlipay() != null) {

                        paymentInfo = data;
                    }
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    private void createOrder(String payType) {
        ((VipPresenter) getPresenter()).createOrder(payType, payPeriod, new EmptyCallback<CreateOrderResult>() {
            @Override
            public void onFailure(CreateOrderResult response) {
                handleOrderFailure(response);
            }

            @Override
            public void onSuccess(CreateOrderResult response) {
                handleOrderSuccess(response);
            }

            // Exceptions and failure responses end in the same retry message.
            @Override
            public void onException(com.brinevia.geekacademy.controller.corev2.Response response) {
                AppUtils.postEvent(R.string.order_failture_and_retry);
            }

            public void handleOrderSuccess(CreateOrderResult result) {
                // A result without data is ignored silently, with no message to the user.
                if (result != null && result.getData() != null) {
                    CreateOrderResult.OrderData data = result.getData();
                    orderNum = data.getOrder_num();

                    data.type = "vip";
                    // Without an order number there is nothing to pay for or to query later, so
                    // the flow stops with a retry message.
                    if (TextUtils.isEmpty(orderNum)) {
                        AppUtils.postEvent(R.string.order_failture_and_retry);
                        return;
                    }
                    // The branch is chosen from the response, not from the pay type passed in: a
                    // non-empty sign means Alipay, anything else goes to WeChat.
                    if (!TextUtils.isEmpty(result.getData().getSign())) {
                        // 支付宝支付
                        // 跳转到支付宝支付界面
                        alipayHelper.onPayClicked(null);
                        alipayHelper.pay(data);

                    } else {
                        // 微信支付
                        wxPayHelper.pay(data);
                    }
                }
            }

            public void handleOrderFailure(CreateOrderResult result) {
                AppUtils.postEvent(R.string.order_failture_and_retry);
            }

            @Override
            public void onStart() {
                AppUtils.postEvent(R.string.order_start_creating);
                showProgress();
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }


    /**
     * Receives the WeChat result posted through the event bus. An errCode of 0 is treated as a
     * completed payment, which is then confirmed by querying the server with orderNum; other codes
     * are ignored.
     */
    public void onEventMainThread(WXPayEntryActivity.WxPayResultEvent event) {
        WXPayEntryActivity.PayResult result = event.getResult();
        if (result != null) {
            if (result.errCode == 0) { // pay success
                ((VipPresenter) getPresenter()).fetchWechatPayCall(orderNum, new EmptyCallback<WechatPayResponse>() {
                    @Override
                    public void onSuccess(WechatPayResponse response) {
                        super.onSuccess(response);
                        handleQuerySuccess(response);
                    }

                    @Override
                    public void onFailure(WechatPayResponse response) {
                        super.onFailure(response);
                        handleQueryFailure(response);
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void handleQuerySuccess(WechatPayResponse response) {
                        WechatPayResponse.WxPayQueryData data = response.getData();
                        // All three fields must equal "SUCCESS" before the success message is
                        // shown; any other combination shows nothing.
                        if ("SUCCESS".equals(data.getReturn_code())
                                && "SUCCESS".equals(data.getResult_code())
                                && "SUCCESS".equals(data.getTrade_state())) {
                            AppUtils.postEvent(R.string.vip_pay_success);
                        }
                    }

                    public void handleQueryFailure(WechatPayResponse response) {

                    }
                });
            }
        }

    }

    /**
     * Registered for payment result events but takes no action on them.
     */
    public void onEventMainThread(PayResultEvent event) {

    }

    /**
     * Shows the login prompt. Confirming opens the login screen with a source tag and a tracking
     * call; cancelling only logs an event whose code depends on the tier that was tapped.
     */
    public void showLoginDialog(final String period) {
        AlertDialogFragment dialog = new AlertDialogFragment(getResources().getString(R.string.please_login),
                getResources().getString(R.string.no_login_dialog_tips),
                new AlertDialogFragment.AlertClickListener() {

                    @Override
                    public void onPositiveClick() {
                        UmengEvents2.trackLoginSource(getActivity(), 3);
                        ActivityLogin.start(getActivity(), "center_vip_buy");

                    }

                    @Override
                    public void onNegativeClick() {
                        // Any period other than months, including null, is logged with the yearly
                        // code.
                        if (MONTHS_TYPE.equals(period)) {
                            Analytics.logEvent(app, 104001001, 1004);
                        } else {
                            Analytics.logEvent(app, 104001001, 1005);
                        }
                    }
                });
        dialog.setPositiveText(getResources().getString(R.string.btn_login));
        dialog.setNegativeText(getResources().getString(R.string.btn_cancel));
        // The cast requires the host activity to be a BaseActivity.
        dialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "loginEditor");
    }

    /**
     * Releases the payment helpers created in bindViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wxPayHelper.unregister();
        alipayHelper.detach();
    }

    /**
     * Holds one privilege cell's title, description and marker flag. As a non-static inner class,
     * each instance keeps a reference to the enclosing fragment.
     */
    public class PrivilegeItem {
        private String title;
        private String desc;
        private boolean flag;

        public PrivilegeItem(String title, String desc, boolean flag) {
            this.title = title;
            this.desc = desc;
            this.flag = flag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
