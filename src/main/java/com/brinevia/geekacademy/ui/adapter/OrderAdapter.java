/*
 * Lists a user's orders in a RecyclerView and drives repayment of unpaid ones. orderInfo holds a
 * colon-separated type pair; when it is "2:2", one extra info row follows the orders. Tapping an
 * unpaid or renewal order opens a two-option payment sheet, and the chosen option asks the
 * presenter for signed pay data. The pay-data callback hands that data to the owning fragment's
 * WeChat or Alipay helper and records orderInfo in the static pendingOrderKey. A later event-bus
 * callback or successful WeChat result whose key matches this adapter's orderInfo clears the key
 * and shows the purchase dialog after a short delay.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.MyOrders;
import com.brinevia.geekacademy.model.entityV3.OrderResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityMyPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityMyRegisterCourse;
import com.brinevia.geekacademy.ui.dialog.BuyDialog;
import com.brinevia.geekacademy.ui.fragment.OrderListFragment;
import com.brinevia.geekacademy.ui.presentor.OrderTabPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionSheet;
import com.brinevia.geekacademy.wxapi.WXPayEntryActivity;

import java.util.Currency;
import java.util.Locale;

public class OrderAdapter extends BasePresenterAdapter implements ActionSheet.ActionSheetListener {
    /**
     * Shared by every OrderAdapter instance. It holds the orderInfo of the adapter that started
     * the payment, so only the adapter with the same orderInfo shows the purchase dialog when a
     * result event arrives.
     */
    private static String pendingOrderKey;
    /**
     * View type for a real order row; any position below items.size() gets this type.
     */
    private final int typeOrder = 0;
    private final int typeOrderInfo = 1;
    /**
     * Colon-separated pair set through setOrderInfo. The first segment is the order type used for
     * payment requests and the dialog's follow-up navigation. Split sites other than getItemCount
     * do not check for null, so it must be set before rows are created or payment starts.
     */
    String orderInfo;
    /**
     * Supplies the child fragment manager for the sheet and dialog, the pay helpers, the progress
     * indicator and the context for navigation.
     */
    OrderListFragment ownerFragment;
    /**
     * Title from the latest pay response, shown later as the purchase dialog's message.
     */
    public String orderTitle;

    public static class OrderHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView title;
        TextView price;
        TextView state;
        Button actionButton;

        public OrderHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.order_avator);
            title = (TextView) itemView.findViewById(R.id.order_title);
            price = (TextView) itemView.findViewById(R.id.order_price);
            state = (TextView) itemView.findViewById(R.id.order_state);
            actionButton = (Button) itemView.findViewById(R.id.order_action);
        }
    }

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object item) {
        // Rows beyond the order list are also wrapped in OrderHolder, so the cast holds for both
        // view types. bindOrder returns early on a null item.
        bindOrder((OrderHolder) holder, position, (MyOrders.OrderListResult.OrderItem) item);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The count grows by one only for the "2:2" pair. For example, 4 orders with orderInfo
        // "2:2" give 5, with the info row at position 4. "3:1" or an empty orderInfo gives 4.
        int realSize;
        if (!TextUtils.isEmpty(orderInfo)) {
            String[] infos = orderInfo.split(":");
            if (("2".equals(infos[0]) && "2".equals(infos[1]))) {
                realSize = items.size() + 1;
            } else {
                realSize = items.size();
            }
        } else {
            realSize = items.size();
        }
        return realSize;
    }

    @Override
    protected Class<OrderTabPresenter> getPresenterClass() {
        return OrderTabPresenter.class;
    }

    public OrderAdapter(OrderListFragment fragment) {
        ownerFragment = fragment;
        // Subscribes to the event bus so the onEventMainThread handlers receive payment-completion
        // events. unregister undoes this.
        EventBusHolder.getInstance().register(this);
        ((OrderTabPresenter) presenter).registerCallback(OrderTabPresenter.MSG_PAY_DATA, new ValueCallback<OrderResponse>() {
            @Override
            public void accept(OrderResponse response) {
                OrderResponse.OrderData data = response.getData();
                OrderAdapter.this.orderTitle = data.getTitle();
                // Marks this adapter's orderInfo as the one awaiting a payment result. This
                // happens before either pay helper starts, so the completion handlers can match
                // it.
                OrderAdapter.pendingOrderKey = orderInfo;
                if (data.getSign().isWeixin()) {
                    handleWeixinPay(data);
                } else {
                    handleAliPayOrder(data);
                }
            }
        });
        ((OrderTabPresenter) presenter).registerCallback(OrderTabPresenter.MSG_PAY_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String param) {
                // A pay-request failure is forwarded as an event carrying the error text.
                // pendingOrderKey stays unchanged.
                AppUtils.postEvent(param);
            }
        });
    }

    public void unregister() {
        // Counterpart to the registration in the constructor. Call it when the adapter is no
        // longer used so it stops receiving payment events.
        EventBusHolder.getInstance().unregister(this);
    }

    private void handleWeixinPay(OrderResponse.OrderData data) {
        // Copies the response's order fields and the nested WeChat signature fields into the
        // structure the fragment's WeChat pay helper accepts.
        CreateOrderResult.OrderData wxOrder = new CreateOrderResult.OrderData();
        wxOrder.setTitle(data.getTitle());
        wxOrder.setMoney(data.getMoney());
        wxOrder.setOrder_num(data.getOrder_num());
        wxOrder.setSubject(data.getSubject());
        CreateOrderResult.OrderData.WxPayOrder pay = new CreateOrderResult.OrderData.WxPayOrder();
        pay.setSign(data.getSign().getSign());
        pay.setAppid(data.getSign().getAppid());
        pay.setMch_id(data.getSign().getMch_id());
        pay.setNonce_str(data.getSign().getNonce_str());
        pay.setPrepay_id(data.getSign().getPrepay_id());
        pay.setTimestamp(data.getSign().getTimestamp());
        wxOrder.setWxpay(pay);
        ownerFragment.weChatPayHelper.pay(wxOrder);
    }

    private void handleAliPayOrder(OrderResponse.OrderData data) {
        // Shows progress before handing off to the Alipay helper. The order is tagged with type
        // "buy", and its notify URL comes from the signature block.
        ownerFragment.showProgress();
        CreateOrderResult.OrderData aliOrder = new CreateOrderResult.OrderData();
        aliOrder.setTitle(data.getSubject());
        aliOrder.setMoney(data.getMoney());
        aliOrder.setOrder_num(data.getOrder_num());
        aliOrder.setSign(data.getSign().getSign());
        aliOrder.setSubject(data.getTitle());
        aliOrder.setNotify_url(data.getSign().getNotify_url());
        aliOrder.type = "buy";
        ownerFragment.alipayHelper.pay(aliOrder);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the orders maps to the info row. getItemCount adds at most one such
        // position.
        if (position < items.size())
            return typeOrder;
        else
            return typeOrderInfo;
    }

    OrderHolder createHolder(ViewGroup parent, int viewType) {
        OrderHolder holder = null;
        switch (viewType) {
            case typeOrder:
                holder = new OrderHolder(inflater.inflate(R.layout.order_item, parent, false));
                break;
            case typeOrderInfo:
                View view = inflater.inflate(R.layout.order_info_item, parent, false);
                // The info row's layout is made visible only for the "2:2" pair, which matches the
                // only case where getItemCount reserves a position for it.
                String[] infos = orderInfo.split(":");

                if ("2".equals(infos[0]) && "2".equals(infos[1])) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                holder = new OrderHolder(view);
                break;
            default:
                holder = new OrderHolder(inflater.inflate(R.layout.order_item, parent, false));
        }

        return holder;
    }

    void bindOrder(final OrderHolder holder, int position, @android.support.annotation.Nullable final MyOrders.OrderListResult.OrderItem data) {
        if (data == null) {
            return;
        }

        AppUtils.loadImage(holder.avatar, data.getImg());
        holder.title.setText(data.getTitle());
        Currency currency = Currency.getInstance(Locale.CHINA);
        // The price is prefixed with the currency symbol for the CNY currency of Locale.CHINA. The
        // amount string is shown as returned.
        holder.price.setText(currency.getSymbol() + data.getPrice());
        // Only statuses "1", "2" and "3" configure the row. Both the button and the whole row
        // share one listener, so tapping anywhere on the row acts the same.
        if ("1".equals(data.getStatus())) {
            // 1：交易成功
            holder.state.setText("交易成功");
            holder.state.setTextColor(Color.parseColor("#35b558"));
            holder.actionButton.setText("继续学习");
            holder.actionButton.setBackgroundColor(Color.parseColor("#35b558"));
            holder.actionButton.setTextColor(Color.parseColor("#ffffff"));

            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Type and course id are passed as strings by concatenating them with an empty
                    // string.
                    ActivityCourseLive.launch(holder.itemView.getContext(),
                            "" + data.getType(), "" + data.getCourse_id());
                }
            };
            holder.actionButton.setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
        }
        else if ("2".equals(data.getStatus())) {
            // 2：待付款
            holder.state.setText("待付款");
            holder.state.setTextColor(Color.parseColor("#ff0000"));
            holder.actionButton.setText("支付");
            holder.actionButton.setBackgroundColor(Color.parseColor("#ff0000"));
            holder.actionButton.setTextColor(Color.parseColor("#ffffff"));

            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens a sheet whose two other buttons map to indices 0 and 1 in
                    // onOtherButtonClick. The order number is stored in the sheet's arguments
                    // under "order" so that callback can read it back.
                    ActionSheet.createBuilder(v.getContext(), ownerFragment.getChildFragmentManager())
                            .setTitle("取消")
                            .setOtherButtonTitles("支付宝", "微信")
                            .setCancelable(true).setListener(OrderAdapter.this).build().getArguments().putString("order", data.getOrder_no());
                }
            };

            holder.actionButton.setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
        }
        else if ("3".equals(data.getStatus())) {
            // 3：待续费
            holder.state.setText("待续费");
            holder.state.setTextColor(Color.parseColor("#ff0000"));
            holder.actionButton.setText("支付");
            holder.actionButton.setBackgroundColor(Color.parseColor("#ff0000"));
            holder.actionButton.setTextColor(Color.parseColor("#ffffff"));

            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Renewal uses the same payment sheet as status "2", so both paths go through
                    // onOtherButtonClick.
                    ActionSheet.createBuilder(v.getContext(), ownerFragment.getChildFragmentManager())
                            .setTitle("取消")
                            .setOtherButtonTitles("支付宝", "微信")
                            .setCancelable(true).setListener(OrderAdapter.this).build().getArguments().putString("order", data.getOrder_no());
                }
            };

            holder.actionButton.setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        String[] infos = orderInfo.split(":");
        // The first segment of orderInfo becomes the numeric order type for the pay request. For
        // example, "3:1" gives type 3.
        int type = Integer.valueOf(infos[0]);
        // Index 0 is the first listed option and requests "alipay" pay data; index 1 requests
        // "wxpay". Any other index sends no request.
        if (index == 0) {
            ((OrderTabPresenter) presenter).loadPayOrders("alipay", actionSheet.getArguments().getString("order"), type);
        } else if (index == 1) {
            ((OrderTabPresenter) presenter).loadPayOrders("wxpay", actionSheet.getArguments().getString("order"), type);
        }
    }

    public void setOrderInfo(String info) {
        orderInfo = info;
    }


    public void onEventMainThread(CallbackHolder holder) {
        // Ignores events when no payment is pending. This includes events arriving after another
        // adapter has already consumed the key.
        if (TextUtils.isEmpty(pendingOrderKey)) {
            return;
        }

        // The key is consumed only when it matches this adapter's orderInfo. Clearing it first
        // prevents a second event from showing the dialog twice.
        if (TextUtils.isEmpty(pendingOrderKey) || pendingOrderKey.equals(orderInfo)) {
            pendingOrderKey = null;
            showBuyDialog();
        }
    }

    public void onEventMainThread(WXPayEntryActivity.WxPayResultEvent event) {
        WXPayEntryActivity.PayResult result = event.getResult();
        // Only an errCode of 0 is handled. A missing result or any other code leaves
        // pendingOrderKey set.
        if (result == null || result.errCode != 0) {
            return;
        }
        if (TextUtils.isEmpty(pendingOrderKey)) {
            return;
        }
        if (TextUtils.isEmpty(pendingOrderKey) || pendingOrderKey.equals(orderInfo)) {
            pendingOrderKey = null;
            showBuyDialog();
        }
    }

    private void showBuyDialog(){
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts to the main looper with a 300 ms delay, so the dialog is created on the UI thread
        // even when the caller is not.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BuyDialog dialog = new BuyDialog();
                Bundle args = new Bundle();
                args.putString("msg", OrderAdapter.this.orderTitle);
                args.putBoolean("state", true);
                // The dialog's "type" argument and its deal() navigation both use the first
                // segment of orderInfo.
                final String type = OrderAdapter.this.orderInfo.split(":")[0];
                args.putString("type",type);
                BuyDialog.BuyListener listener = new BuyDialog.BuyListener() {
                    @Override
                    public void deal() {
                            {
                                // Type "2" opens the registered-course screen with 0, "3" opens
                                // the popular-course screen, and "5" opens the registered-course
                                // screen with 5. Other types do nothing.
                                if ("2".equals(type)) {
                                    ActivityMyRegisterCourse.start(ownerFragment.getContext(), 0);
                                } else if ("3".equals(type)) {
                                    ActivityMyPopularCourse.start(ownerFragment.getContext(), 0);
                                } else if ("5".equals(type)) {
                                    ActivityMyRegisterCourse.start(ownerFragment.getContext(), 5);
                                }
                            }

                    }
                };
                dialog.setArguments(args);
                dialog.setBuyListener(listener);
                dialog.show(ownerFragment.getChildFragmentManager(), "order_purchase");

            }
        }, 300);
    }

}
