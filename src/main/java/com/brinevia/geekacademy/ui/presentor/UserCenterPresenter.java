/*
 * Keeps the user-centre header in step with the login state. Login, profile-update and logout
 * events on the event bus each send EVENT_USER, and a login also requests the profile again. Push
 * envelopes carrying an unread count become EVENT_UNREAD with the parsed number. onResult reloads
 * the profile while a user is logged in, and loadPaymentInfo fetches the VIP price list for the
 * caller's callback.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.UserInfoUpdatedEvent;
import com.brinevia.geekacademy.controller.event.UserLoginEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.PaymentInfoResponse;
import com.brinevia.platform.push.Envelope;
import com.brinevia.platform.push.PushMessage;

/**
 * 个人中心：登录/退出/资料变化时发 EVENT_USER(0) 重绘头部，推送带来未读数时发 EVENT_UNREAD(1)；VIP价格；
 * 打开时和登录后取登录用户的资料(姓名、职位)
 */
public class UserCenterPresenter extends BasePresenter {

    public static final int EVENT_USER = 0;
    public static final int EVENT_UNREAD = 1;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    @Override
    public <T> void onResult(T target) {
        super.onResult(target);
        if (ModelFacade.getInstance().isLoggedIn()) {
            loadProfile();
        }
    }

    public void loadPaymentInfo(EmptyCallback<PaymentInfoResponse> callback) {
        sendRequest(getCommands2().getPaymentVipList().withCallback(callback));
    }

    /**
     * UserInfoSyncCommand 存下当前用户的资料并发 UserInfoUpdatedEvent
     */
    public void loadProfile() {
        // The profile fields asked of the server, sent as a JSON array.
        String[] apis = new String[] {"uid","uname","email","email_status","phone","phone_status","pic","truename","sex","description","company","position","life_city", "created_at"};
        // No callback is attached, so the header only refreshes through the UserInfoUpdatedEvent
        // handler below.
        sendRequest(getCommands2().getHomeProfile(ModelFacade.getInstance().getUid(), AppUtils.toJsonArray(apis)));
    }

    public void onEventMainThread(UserLoginEvent event) {
        // EVENT_USER goes out at once, before the fresh profile arrives. It goes out again later
        // when UserInfoUpdatedEvent follows the profile request.
        loadProfile();
        handleMessage(EVENT_USER, null);
    }

    public void onEventMainThread(UserInfoUpdatedEvent event) {
        handleMessage(EVENT_USER, null);
    }

    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        handleMessage(EVENT_USER, null);
    }

    /**
     * SocketPresenter 转发的推送消息，带未读数时更新角标
     */
    public void onEventMainThread(Envelope envelope) {
        // Envelopes whose extra is not a PushMessage, including a null extra, are ignored.
        if (envelope.extra instanceof PushMessage) {
            PushMessage.Payload payload = ((PushMessage) envelope.extra).getPayload();
            if (payload != null) {
                try {
                    // A value that is not a whole number, such as "3a", or a null value throws
                    // NumberFormatException. The exception is printed and no message is sent.
                    handleMessage(EVENT_UNREAD, Integer.parseInt(payload.getUnread()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
