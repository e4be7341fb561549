/*
 * Loads the current user's order list and pay-order list. loadOrders asks for pageSize entries of
 * a given type, tab and page, and reports MSG_DATA or MSG_LIST_ERROR. loadPayOrders queries by
 * kind and status, and reports MSG_PAY_DATA or MSG_PAY_ERROR.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.MyOrders;
import com.brinevia.geekacademy.model.entityV3.OrderResponse;

/**
 * 订单列表
 */
public class OrderTabPresenter extends BasePresenter {

    public static final String KEY_ORDER_TYPE = "order_type";

    public static final String KEY_ORDER_TAB = "order_tab";

    public static final int TAB_COUNT = 4;

    public static final int TAB_ALL = 1;

    public static final int TAB_PAID = 2;

    public static final int TAB_CANCEL = 3;

    public static final int MSG_DATA = 0;

    public static final int MSG_LIST_ERROR = 1;

    public static final int MSG_PAY_DATA = 2;

    public static final int MSG_PAY_ERROR = 3;

    /** 加载的每页数量 */
    private final int pageSize = 20;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * 加载订单列表
     */
    public void loadOrders(int type, int tab, int page) {
        final String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2().getQualityMyOrder(uid, type, tab, page, pageSize)
                .withCallback(new EmptyCallback<MyOrders>() {
                    @Override
                    public void onSuccess(MyOrders data) {
                        super.onSuccess(data);
                        // The list path sends the response's data, while loadPayOrders sends the
                        // whole response, so the handlers must expect different payload types.
                        handleMessage(MSG_DATA, data.getData());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        // Exceptions send a fixed text, while failures send the server message.
                        handleMessage(MSG_LIST_ERROR, "列表获取失败");
                    }

                    @Override
                    public void onFailure(MyOrders data) {
                        super.onFailure(data);
                        // The server message is passed as it is, with no fallback text.
                        handleMessage(MSG_LIST_ERROR, data.getMsg());
                    }
                }));
    }

    public void loadPayOrders(String kind, String status, int page) {
        final String uid = ModelFacade.getInstance().getUid();
        // No page size is sent here; only the page number goes with kind and status.
        sendRequest(getCommands2().getQualityOrderDetail(uid, kind, status, page)
            .withCallback(new EmptyCallback<OrderResponse>() {
                @Override
                public void onSuccess(OrderResponse data) {
                    super.onSuccess(data);
                    handleMessage(MSG_PAY_DATA, data);
                }

                @Override
                public void onFailure(OrderResponse data) {
                    super.onFailure(data);
                    handleMessage(MSG_PAY_ERROR, data.getMsg());
                }

                @Override
                public void onException(Response response) {
                    super.onException(response);
                    handleMessage(MSG_PAY_ERROR, "获取支付订单失败");
                }
            }));
    }
}
