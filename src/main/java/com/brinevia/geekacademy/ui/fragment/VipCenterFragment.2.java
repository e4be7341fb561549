/*
 * Shows the VIP purchase screen: two grids of privilege cells, year and month prices fetched
 * through VipPresenter, and radio groups that pick the pay period and the pay method. bindViews
 * wires every listener, fills both grids, requests payment info and then clicks the year and
 * alipay options so the stored choices match the checked buttons. The buy button needs loaded
 * payment info first, then either creates an order or, when logged out, shows a login dialog. A
 * created order goes to one of two pay helpers. A WeChat pay result event triggers a server query
 * on the stored order number, and outcomes are posted as messages through AppUtils.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.PayResultEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.WechatPayResponse;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityVIP;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.VipPresenter;
import com.brinevia.geekacademy.ui.view.VipRadioGroup;
import com.brinevia.geekacademy.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment<VipPresenter> {
    /**
     * Period values stored in payPeriod and passed to the presenter's createOrder;
     * releaseController and the login dialog compare against them.
     */
    private static final String MONTHS_TYPE = "months";
    private static final String YEARS_TYPE = "years";
    /**
     * Method values stored in payMethod; only WXPAY_TYPE triggers the WeChat availability check
     * before buying.
     */
    private static final String WXPAY_TYPE = "wxpay";
    private static final String ALIPAY_TYPE = "alipay";
    private GridView monthGridView;
    private GridView yearGridView;
    private SimpleRecyclerAdapter<PrivilegeItem> monthAdapter;
    private SimpleRecyclerAdapter<PrivilegeItem> yearAdapter;
    /**
     * Order number from the last successful createOrder; the WeChat result handler queries the
     * server with it, so it stays null until an order has been created.
     */
    private String orderNum;
    /**
     * Defaults match the options clicked at the end of bindViews; the two radio group listeners
     * overwrite these fields on every check change.
     */
    private String payMethod = "alipay";
    private String payPeriod = "years";
    /**
     * Both helpers are built in bindViews and released in onDestroy; createOrder picks wxPayHelper
     * for signed orders and alipayHelper otherwise.
     */
    private AlipayHelper wxPayHelper;
    private WeChatPayHelper alipayHelper;
    /**
     * Set only when the payment-info request succeeds with an alipay entry and a live view; while
     * it is null, the buy button refuses to proceed.
     */
    private PaymentInfoResponse.PaymentInfoData paymentInfo;

    @Override
    protected Class<? extends VipPresenter> getPresenterClass() {
        return VipPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_center2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers
        // only receive events while the view exists.
        EventBusHolder.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusHolder.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Creates a WeChat API client, registers the app id and returns true only if WeChat is
     * installed and supports the API; the buy button calls it only when WeChat pay is chosen.
     */
    private boolean initController() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), (String) null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }

    @Override
    public void bindViews(final View view) {
        // The helpers are rebuilt on every view creation; onDestroy releases whichever instances
        // are current at that point.
        wxPayHelper = new AlipayHelper(getActivity());
        alipayHelper = new WeChatPayHelper(getActivity());
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("VIP会员");
        toolbar.setNavigationIcon(R.drawable.ic_left_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                getActivity().finish();
            }
        });
        // When hosted in ActivityVIP, the fragment hides its own toolbar together with its
        // back-arrow handler.
        if (getActivity() instanceof ActivityVIP) {
            toolbar.setVisibility(View.GONE);
        }
        monthGridView = (GridView) view.findViewById(R.id.gv_month_vip);
        yearGridView = (GridView) view.findViewById(R.id.gv_year_vip);
        ((VipRadioGroup) view.findViewById(R.id.vip_type)).setOnCheckedChangeListener(new VipRadioGroup.OnGroupCheckedListener() {
            @Override
            public void onChecked(VipRadioGroup rg, @IdRes int checkedId) {
                // Ids other than the two known buttons leave payPeriod unchanged.
                if (checkedId == R.id.year_choose) {
                    payPeriod = YEARS_TYPE;
                } else if (checkedId == R.id.month_choose) {
                    payPeriod = MONTHS_TYPE;
                }
            }
        });
        view.findViewById(R.id.vip_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The checks run in order: payment info must have loaded, WeChat must be usable
                // when chosen, and then login status decides between ordering and the login
                // dialog.
                if (paymentInfo == null) {
                    AppUtils.postEvent("会员支付信息获取失败，请重新进入此页面再次获取支付信息");
                    return;
                }
                if (payMethod.equals(WXPAY_TYPE) && !initController()) {
                    AppUtils.postEvent("请安装微信客户端");
                    return;
                }
                if (ModelFacade.getInstance().isLoggedIn()) {
                    createOrder(payMethod, payPeriod);
                } else {
                    // Logs the analytics code for the current choices before prompting the user to
                    // log in.
                    releaseController();
                    showLoginDialog(payPeriod);
                }
            }
        });
        view.findViewById(R.id.vip_type_year).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicking the whole row forwards to the radio button, so the group's listener
                // updates payPeriod exactly as a direct tap on the button would.
                view.findViewById(R.id.year_choose).performClick();
            }
        });
        view.findViewById(R.id.vip_type_month).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                view.findViewById(R.id.month_choose).performClick();
            }
        });
        ((VipRadioGroup) view.findViewById(R.id.pay_type)).setOnCheckedChangeListener(new VipRadioGroup.OnGroupCheckedListener() {
            @Override
            public void onChecked(VipRadioGroup rg, @IdRes int checkedId) {
                if (checkedId == R.id.wxpay_choose) {
                    payMethod = WXPAY_TYPE;
                } else if (checkedId == R.id.alipay_choose) {
                    payMethod = ALIPAY_TYPE;
                }
            }
        });
        view.findViewById(R.id.vip_type_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                view.findViewById(R.id.wxpay_choose).performClick();
            }
        });
        view.findViewById(R.id.vip_type_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                view.findViewById(R.id.alipay_choose).performClick();
            }
        });
        // Each cell side is a quarter of the screen width minus a 52 dp margin: on a 1080 px
        // screen where 52 dp is 156 px, (1080 - 156) * 0.25 = 231 px, truncated to int.
        final int itemSize = (int) ((AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 52.0F)) * 0.25);
        // Adapters live on the fragment instance and are created only once, so a recreated view
        // reuses them; itemSize is captured from the bindViews call that created them.
        if (monthAdapter == null) {
            monthAdapter = new SimpleRecyclerAdapter<PrivilegeItem>(getActivity(), R.layout.vip_privilege_item2) {
                @Override
                protected void bindViewHolder(ViewHolderHelper viewHolderHelper, PrivilegeItem item) {
                    // Reused convert views may already carry params while new ones get a fresh
                    // itemSize pair; both cases end with width and height forced to itemSize, so
                    // every cell is square.
                    ViewGroup.LayoutParams params = viewHolderHelper.getConvertView().getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(itemSize, itemSize);
                    }
                    params.width = itemSize;
                    params.height = itemSize;
                    viewHolderHelper.getConvertView().setLayoutParams(params);
                    viewHolderHelper.setImageResource2(R.id.ic_privilege, item.icon);
                    viewHolderHelper.setText(R.id.ic_privilege_description, item.description);
                }
            };
        }
        // Item clicks are only reported to VdsAgent; selecting a privilege cell does nothing else.
        monthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });
        if (yearAdapter == null) {
            yearAdapter = new SimpleRecyclerAdapter<PrivilegeItem>(getActivity(), R.layout.vip_privilege_item2) {
                @Override
                protected void bindViewHolder(ViewHolderHelper viewHolderHelper, PrivilegeItem item) {
                    ViewGroup.LayoutParams params = viewHolderHelper.getConvertView().getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(itemSize, itemSize);
                    }
                    params.width = itemSize;
                    params.height = itemSize;
                    viewHolderHelper.getConvertView().setLayoutParams(params);
                    viewHolderHelper.setImageResource2(R.id.ic_privilege, item.icon);
                    viewHolderHelper.setText(R.id.ic_privilege_description, item.description);
                }
            };
        }
        yearGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });
        // The adapters must be attached before loadPrivileges, which calls clear and addAll on
        // them.
        monthGridView.setAdapter(monthAdapter);
        yearGridView.setAdapter(yearAdapter);
        loadPrivileges();
        // Clicking the defaults runs both group listeners, resetting payPeriod to years and
        // payMethod to alipay even if the fields still held other values from an earlier view.
        view.findViewById(R.id.year_choose).performClick();
        view.findViewById(R.id.alipay_choose).performClick();
    }

    /**
     * Logs analytics error 200006002 with a sub-code for each choice: alipay with years gives
     * 2401, alipay with months 2402, wxpay with years 2403, and any other pair 2404. It runs on
     * each order attempt and before the login dialog.
     */
    private void releaseController() {
        if (ALIPAY_TYPE.equals(payMethod) && YEARS_TYPE.equals(payPeriod)) {
            Analytics.logError(getActivity(), 200006002, 2401);
        } else if (ALIPAY_TYPE.equals(payMethod) && MONTHS_TYPE.equals(payPeriod)) {
            Analytics.logError(getActivity(), 200006002, 2402);
        } else if (WXPAY_TYPE.equals(payMethod) && YEARS_TYPE.equals(payPeriod)) {
            Analytics.logError(getActivity(), 200006002, 2403);
        } else {
            Analytics.logError(getActivity(), 200006002, 2404);
        }
    }

    /**
     * Fills both grids from local data, then requests the prices from the server.
     */
    private void loadPrivileges() {
        showYearPrivileges();
        showMonthPrivileges();
        requestVipInfo();
    }

    private void showYearPrivileges() {
        List<PrivilegeItem> list = new ArrayList<>();
        PrivilegeItem privilege1 = new PrivilegeItem(R.drawable.ic_privilege_1, "3000+课程");
        PrivilegeItem privilege2 = new PrivilegeItem(R.drawable.ic_privilege_2, "会员课全免费");
        PrivilegeItem privilege4 = new PrivilegeItem(R.drawable.ic_privilege_addition_2, "高清视频");
        PrivilegeItem privilege5 = new PrivilegeItem(R.drawable.ic_privilege_4, "技术问答");
        PrivilegeItem privilege3 = new PrivilegeItem(R.drawable.ic_privilege_5, "尊贵身份");
        list.add(privilege1);
        list.add(privilege2);
        list.add(privilege4);
        list.add(privilege5);
        list.add(privilege3);

        // Clearing first keeps repeated calls from duplicating the five cells.
        yearAdapter.clear();
        yearAdapter.addAll(list);
    }

    private void showMonthPrivileges() {
        List<PrivilegeItem> list = new ArrayList<>();
        PrivilegeItem privilege1 = new PrivilegeItem(R.drawable.ic_privilege_addition_1, "无限下载");
        PrivilegeItem privilege2 = new PrivilegeItem(R.drawable.ic_privilege_3, "视频缓存");
        PrivilegeItem privilege3 = new PrivilegeItem(R.drawable.ic_privilege_addition_3, "提课程需求");
        PrivilegeItem privilege4 = new PrivilegeItem(R.drawable.ic_privilege_addition_4, "年费图标");
        // A fifth entry with icon 0 and empty text keeps the month list at five cells, the same
        // count as the year list.
        PrivilegeItem privilege5 = new PrivilegeItem(0, "");
        list.add(privilege1);
        list.add(privilege2);
        list.add(privilege3);
        list.add(privilege4);
        list.add(privilege5);

        monthAdapter.clear();
        monthAdapter.addAll(list);
    }

    /**
     * Shows the activity price unless it is "-1", otherwise the regular price: activity "198"
     * gives "198元", while "-1" with price "298" gives "298元". It always writes year_description,
     * so only the yearly row uses it, and its struck-through old price is the fixed text "360元".
     */
    private void bindPriceView(TextView priceText, TextView oldPriceText, PaymentInfoResponse.PriceInfo priceInfo) {
        String activityPrice = priceInfo.getActivity();
        if (!"-1".equals(activityPrice)) {
            priceText.setText(activityPrice + "元");
        } else {
            priceText.setText(priceInfo.getPrice() + "元");
        }
        ((TextView) getView().findViewById(R.id.year_description)).setText(priceInfo.getDesc());
        oldPriceText.setText("360元");
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceText.getPaint().setAntiAlias(true);
    }

    /**
     * getView() must be non-null here; requestVipInfo checks that before calling.
     */
    private void bindPrices(PaymentInfoResponse.PaymentInfoData paymentInfo) {
        TextView yearPrice = (TextView) getView().findViewById(R.id.year_price);
        TextView oldYearPrice = (TextView) getView().findViewById(R.id.year_old_price);
        bindPriceView(yearPrice, oldYearPrice, paymentInfo.getVip_info().getYears());

        TextView monthPrice = (TextView) getView().findViewById(R.id.month_price);
        TextView oldMonthPrice = (TextView) getView().findViewById(R.id.month_old_price);
        // For the month row, an activity price is shown in gold with the regular price struck
        // through beside it; otherwise the regular price is shown and the old-price view is
        // hidden.
        String activityPrice = paymentInfo.getVip_info().getMonths().getActivity();
        if (!"-1".equals(activityPrice)) {
            monthPrice.setText(activityPrice + "元");
            monthPrice.setTextColor(Color.parseColor("#e3b456"));
            oldMonthPrice.setText(paymentInfo.getVip_info().getMonths().getPrice() + "元");
            oldMonthPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldMonthPrice.getPaint().setAntiAlias(true);
            oldMonthPrice.setVisibility(View.VISIBLE);
        } else {
            monthPrice.setText(paymentInfo.getVip_info().getMonths().getPrice() + "元");
            // setFlags(0) clears every paint flag, which removes a strike that an earlier activity
            // binding may have set.
            oldMonthPrice.getPaint().setFlags(0);
            oldMonthPrice.setVisibility(View.GONE);
        }
        ((TextView) getView().findViewById(R.id.month_description)).setText(paymentInfo.getVip_info().getMonths().getDesc());
    }

    private void requestVipInfo() {
        // The progress indicator spans the request through onStart and onFinish.
        getPresenter().requestPaymentInfo(new EmptyCallback<PaymentInfoResponse>() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess(PaymentInfoResponse response) {
                if (response == null) {
                    return;
                }
                PaymentInfoResponse.PaymentInfoData data = response.getData();
                // Any missing piece leaves paymentInfo untouched and the prices unbound, so the
                // buy button keeps showing its fetch-failure message.
                if (data == null || data.getPayment_type() == null || data.getPayment_type().getAlipay() == null) {
                    return;
                }
                // The response can arrive after the view is destroyed, and bindPrices would then
                // fail on getView().
                if (getView() == null) {
                    return;
                }
                paymentInfo = data;
                bindPrices(paymentInfo);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }


        });
    }

    /**
     * The parameters shadow the fields, so the values chosen at click time are the ones sent.
     */
    private void createOrder(String payMethod, String payPeriod) {
        // Logs the analytics code for this choice before each order request.
        releaseController();
        getPresenter().createOrder(payMethod, payPeriod, new EmptyCallback<CreateOrderResult>() {
            @Override
            public void onStart() {
                AppUtils.postEvent(Integer.valueOf(R.string.order_start_creating));
                showProgress();
            }

            @Override
            public void onSuccess(CreateOrderResult createOrderResult) {
                // A non-null result without data posts no message; only onFailure, onException or
                // an empty order number report a failure.
                if (createOrderResult != null && createOrderResult.getData() != null) {
                    CreateOrderResult.OrderData orderData = createOrderResult.getData();
                    // Kept for the later WeChat pay result query.
                    orderNum = orderData.getOrder_num();
                    // Marks the order as a VIP purchase before it reaches either helper.
                    orderData.type = "vip";
                    if (TextUtils.isEmpty(orderNum)) {
                        AppUtils.postEvent(Integer.valueOf(R.string.order_failture_and_retry));
                    } else {
                        // A signed order goes to the first helper, an unsigned one to the second
                        if (!TextUtils.isEmpty(createOrderResult.getData().getSign())) {
                            wxPayHelper.onPayClicked((View) null);
                            wxPayHelper.pay(orderData);
                        } else {
                            alipayHelper.pay(orderData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(CreateOrderResult createOrderResult) {
                AppUtils.postEvent(Integer.valueOf(R.string.order_failture_and_retry));
            }

            @Override
            public void onException(Response response) {
                AppUtils.postEvent(Integer.valueOf(R.string.order_failture_and_retry));
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }


    /**
     * Any BooleanHolder event places a new order with the current choices, but only while this
     * fragment is visible; the event's value is never read.
     */
    public void onEventMainThread(BooleanHolder booleanHolder) {
        if (isVisible()) {
            createOrder(payMethod, payPeriod);
        }
    }

    /**
     * Only errCode 0 triggers a server query for orderNum; any other result is ignored here.
     */
    public void onEventMainThread(WXPayEntryActivity.WxPayResultEvent event) {
        WXPayEntryActivity.PayResult result = event.getResult();
        if (result != null && result.errCode == 0) {
            getPresenter().queryWxPay(orderNum, new EmptyCallback<WechatPayResponse>() {
                @Override
                public void onSuccess(WechatPayResponse courseResponse) {
                    super.onSuccess(courseResponse);
                    WechatPayResponse.WxPayQueryData data = courseResponse.getData();
                    // Success needs return_code, result_code and trade_state all equal to
                    // "SUCCESS"; any other value at any level posts the failure message.
                    if ("SUCCESS".equals(data.getReturn_code())) {
                        if ("SUCCESS".equals(data.getResult_code())) {
                            if ("SUCCESS".equals(data.getTrade_state())) {
                                AppUtils.postEvent(Integer.valueOf(R.string.vip_pay_success));
                            } else {
                                AppUtils.postEvent(Integer.valueOf(R.string.vip_pay_failed));
                            }
                        } else {
                            AppUtils.postEvent(Integer.valueOf(R.string.vip_pay_failed));
                        }
                    } else {
                        AppUtils.postEvent(Integer.valueOf(R.string.vip_pay_failed));
                    }
                }

                // The remaining callbacks only delegate to EmptyCallback's defaults.
                @Override
                public void onFailure(WechatPayResponse courseResponse) {
                    super.onFailure(courseResponse);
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
            });
        }
    }

    public void onEventMainThread(PayResultEvent event) {
    }

    /**
     * payPeriod is passed in so the cancel branch logs 1004 for months and 1005 for anything else
     * under event 104001001.
     */
    public void showLoginDialog(final String payPeriod) {
        AlertDialogFragment dialog = new AlertDialogFragment(getResources().getString(R.string.please_login), getResources().getString(R.string.no_login_dialog_tips), new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                UmengEvents2.trackLoginSource(getActivity(),3);
                ActivityLogin.start(getActivity(), "center_vip_buy");
            }

            @Override
            public void onNegativeClick() {
                if (MONTHS_TYPE.equals(payPeriod)) {
                    Analytics.logEvent(app, 104001001, 1004);
                } else {
                    Analytics.logEvent(app, 104001001, 1005);
                }
            }
        });

        dialog.setPositiveText(getResources().getString(R.string.btn_login));
        dialog.setNegativeText(getResources().getString(R.string.btn_cancel));
        // The cast requires the host to be a BaseActivity for its support fragment manager, and
        // the dialog is shown under the tag "loginEditor".
        dialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "loginEditor");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any Throwable from the release calls is caught and ignored so destruction completes;
        // both calls share one try, so a throw from unregister also skips detach.
        try {
            if (alipayHelper != null) {
                alipayHelper.unregister();
            }
            if (wxPayHelper != null) {
                wxPayHelper.detach();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * One grid cell: a drawable resource id and caption text that both adapters bind into
     * ic_privilege and ic_privilege_description. As a non-static inner class, each instance holds
     * a reference to the fragment.
     */
    public class PrivilegeItem {
        public int icon;
        public String description;

        public PrivilegeItem(int icon, String description) {
            this.icon = icon;
            this.description = description;
        }
    }
}
