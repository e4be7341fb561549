/*
 * Keeps the view's push count in step with bus events. Logout, EmptyEventC and BooleanHolder
 * events post EVENT_RESET, and a CountEvent posts EVENT_COUNT with its number. A BooleanHolder
 * event also restarts PushService while the presenter is active.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EmptyEventC;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.geekacademy.ui.service.PushService;

public class PushPresenter extends BasePresenter {

    public static final int EVENT_RESET = 0;
    public static final int EVENT_COUNT = 1;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * The count is reset before the service starts; PushService.start is skipped whenever
     * isActive() is false.
     */
    public void onEventMainThread(BooleanHolder event) {
        resetCount();
        if (isActive()) {
            PushService.start(getContext3(), 0);
        }
    }

    public void loadPayment(Callback<PaymentInfoResponse> callback) {
        sendRequest(commands().getPaymentVipList().setCallback(callback));
    }

    /**
     * Shared by three handlers; EVENT_RESET carries no payload.
     */
    private void resetCount() {
        handleMessage(EVENT_RESET, (Object) null);
    }

    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        resetCount();
    }

    public void onEventMainThread(EmptyEventC event) {
        resetCount();
    }

    public void onEventMainThread(CountEvent event) {
        handleMessage(EVENT_COUNT, event.count);
    }

    /**
     * Posted on the event bus with a number. count is package-private, so HomePresenter in the
     * same package reads it directly.
     */
    public static class CountEvent {

        int count;

        public CountEvent(int count) {
            this.count = count;
        }
    }
}
