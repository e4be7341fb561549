/*
 * Shows the VIP purchase card with up to two offers, monthly then yearly, and runs the payment
 * flow for them. bindItem builds a price row for each offer present and records the Alipay notify
 * address. The buy buttons use month and year click listeners, and startPayment asks PayPresenter
 * to create an order. While attached to a window the view is registered on the event bus and
 * attached to the presenter, so a PayResultEvent reaching onEventMainThread is confirmed through
 * the presenter. The hosting context must be a BaseActivity.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.pay.PayManager;
import com.brinevia.geekacademy.component.pay.PayResult;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.PayResultEvent;
import com.brinevia.geekacademy.model.entityV3.VipPayInfoResp;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.dialog.ConfirmDialog;
import com.brinevia.geekacademy.ui.presenter.PayPresenter;

public class VipActivityItemViewV3 extends RelativeLayout implements AdapterItem<VipPayInfoResp.VipPayInfoData>{

    private PayPresenter payPresenter = new PayPresenter();
    /**
     * Field initializers run after super(context), so getContext() is already set here. A context
     * that is not a BaseActivity makes construction throw ClassCastException.
     */
    PayManager payManager = new PayManager((BaseActivity)getContext());
    /**
     * The trade number that is passed to queryPayResult when a payment result comes back.
     */
    String outTradeNo;
    String notifyUrl;
    private TextView titleView = null;
    private LinearLayout containerView;

    public VipActivityItemViewV3(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_vip_activity, this);
        titleView = (TextView) view.findViewById(R.id.vip_activity_title);
        containerView = (LinearLayout)view.findViewById(R.id.vip_activity_container);

    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach registers on the bus and attaches the presenter, and onDetachedFromWindow
        // undoes both once.
        super.onAttachedToWindow();
        //注册EventBus
        EventBusHolder.getInstance().register(this);
        if(payPresenter != null){
            payPresenter.attachView(this);
        }
    }

    @Override
    public void bindItem(VipPayInfoResp.VipPayInfoData item, ViewGroup parent) {
        titleView.setText("购买超值套餐");

        // A null item or vip_info leaves the rows from the previous bind in place.
        if(item != null && item.getVip_info() != null) {
            containerView.removeAllViews();
            //月
            if(item.getVip_info().getMonths() != null) {
                VipPayInfoResp.VipPayInfoItemData buy = item.getVip_info().getMonths();
                LinearLayout buyVipLayout = (LinearLayout) View.inflate(getContext(), R.layout.buy_vip_layout, null);
                ((TextView) buyVipLayout.findViewById(R.id.tv_vip_label)).setText(buy.getDesc());
                ((TextView) buyVipLayout.findViewById(R.id.tv_price)).setText(buy.getPrice() + "元");

                buyVipLayout.findViewById(R.id.btn_buy).setOnClickListener(new MonthBuyClickListener(this, buy));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                containerView.addView(buyVipLayout, lp);

                containerView.setBackgroundResource(R.drawable.bg_vip_activity_item);
            }

            //年
            if(item.getVip_info().getYears() != null) {
                VipPayInfoResp.VipPayInfoItemData buy = item.getVip_info().getYears();
                LinearLayout buyVipLayout = (LinearLayout) View.inflate(getContext(), R.layout.buy_vip_layout, null);
                ((TextView) buyVipLayout.findViewById(R.id.tv_vip_label)).setText(buy.getDesc());
                ((TextView) buyVipLayout.findViewById(R.id.tv_price)).setText(buy.getPrice() + "元");

                buyVipLayout.findViewById(R.id.btn_buy).setOnClickListener(new YearBuyClickListener(this, buy));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                containerView.addView(buyVipLayout, lp);

                containerView.setBackgroundResource(R.drawable.bg_vip_activity_item);
            }
        }

        // notifyUrl is overwritten only when Alipay payment info is present; otherwise the earlier
        // value stays.
        if(item != null && item.getPayment_type() != null && item.getPayment_type().getAlipay() != null){
            notifyUrl = item.getPayment_type().getAlipay().getNotify_url();
        }
    }

    private void startPayment(String type, String orderType){
            // The presenter receives type, while orderType goes to CreateOrderCallback together
            // with this view.
            payPresenter.createOrder(type, new CreateOrderCallback(this, orderType));
    }


    public void onEventMainThread(PayResultEvent event) {
        // Called for each PayResultEvent delivered while this view is registered. The status from
        // the event's PayResult and outTradeNo go to the presenter, and PayResultCallback receives
        // the answer.
        PayResult result = event.getResult();
        payPresenter.queryPayResult(outTradeNo, result.getResultStatus(), new PayResultCallback(this));

    }

    public void showLoginDialog() {
        //弹窗提示未登录
        ConfirmDialog dialog = new ConfirmDialog("提示", getResources().getString(R.string.no_login_dialog_tips), new LoginDialogListener(this));
        // The dialog is shown through the hosting BaseActivity's fragment manager under the tag
        // loginEditor.
        dialog.show(((BaseActivity)getContext()).getSupportFragmentManager(), "loginEditor");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow: the presenter is detached and the bus unregistered
        // before the superclass runs.
        if(payPresenter != null){
            payPresenter.detachView(this);
        }
        EventBusHolder.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }
}
