/*
 * Sends the activity requests for the current uid through the base presenter: award list, award
 * claim and share content. Each request hands its result straight to the caller's callback.
 * Because this presenter listens on the event bus, every CallbackHolder that arrives is passed on
 * under CODE_PAYMENT, so the page can refresh after a payment or claim.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;

/**
 * 免费领取活动：活动列表、领取VIP、分享得奖励。支付/领取成功后发 CODE_PAYMENT(10086) 让页面刷新
 */
public class ActivityPresenter extends BasePresenter {

    /** 分享渠道：1 微信，2 微博 */
    public static final int THIRD_WECHAT = 1;
    public static final int THIRD_WEIBO = 2;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void loadActivities(EmptyCallback callback) {
        // The uid is read from ModelFacade each time, so the list is for whoever is logged in when
        // the request is built.
        sendRequest(getCommands2().getActivityAwardList(ModelFacade.getInstance().getUid()).withCallback(callback));
    }

    public void grantVip(String awardId, Callback callback) {
        sendRequest(getCommands2().getActivityAwardGet(ModelFacade.getInstance().getUid(), awardId).withCallback(callback));
    }

    /**
     * 取分享内容，type 为 1 分享到微信，其他分享到微博
     */
    public void grantAward(int type, Callback callback) {
        // Any type other than 1, including 0 or a negative value, maps to THIRD_WEIBO; for example
        // type 2 gives third 2, and type 1 gives third 1. The type itself is also sent as the
        // second argument.
        int third = type == 1 ? THIRD_WECHAT : THIRD_WEIBO;
        sendRequest(getCommands2().getActivityShareThird(third, type, 0).withCallback(callback));
    }

    public void onEventMainThread(CallbackHolder holder) {
        // Every CallbackHolder is forwarded, whatever it holds, so the view must tell apart the
        // holders it cares about.
        handleMessage(CODE_PAYMENT, holder);
    }
}
