/*
 * Thin wrapper over the payment and membership calls in ApiService: creating an order for the
 * current user, submitting a payment receipt, listing membership options and fetching a WeChat
 * payment call. Each response goes straight to the caller's callback.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.WechatPayResponse;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.model.entityV3.VipResponse;

public class VipPresenter extends BasePresenter {
    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * The order is created for the logged-in uid with a fixed numeric argument of 1 alongside the
     * product id and pay way.
     */
    public void createOrder(String pid, String payWay, Callback<CreateOrderResult> callback) {
        sendRequest(getCommands2().createPaymentOrder(ModelFacade.getInstance().getUid(), 1, pid, payWay)
                .setCallback(callback));
    }

    /**
     * order_num is always sent. receipt_data is sent only for a non-empty receipt, with every
     * double-quote character removed first.
     */
    public void submitReceipt(String orderNum, String receipt, Callback<VipResponse> callback) {
        Bundle args = new Bundle();

        args.putString("order_num", orderNum);
        if (!TextUtils.isEmpty(receipt)) {
            args.putString("receipt_data", receipt.replaceAll("\"", ""));
        }
        sendRequest(getCommands2().getAndroidPayCall(args).setCallback(callback));
    }

    public void loadPaymentVipList(Callback<PaymentInfoResponse> callback) {
        sendRequest(getCommands2().getPaymentVipList().setCallback(callback));
    }

    public void fetchWechatPayCall(String orderNum, Callback<WechatPayResponse> callback) {
        sendRequest(getCommands2().getWechatPayCall(orderNum).setCallback(callback));
    }
}
