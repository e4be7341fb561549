/*
 * Connects account screens to the request layer and to app-wide events. It fetches the unread
 * count and submits profile completion through getCommands2. It turns three kinds of incoming
 * events into MSG_CLEAR or MSG_LOGOUT messages through handleMessage. Results of updateAccount
 * reach the view as MSG_SUCCESS or MSG_ERROR_CODE, while loadUnreadCount hands its result straight
 * to the caller's callback. Every request is keyed by the uid that ModelFacade holds at the moment
 * of the call.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EmptyEventB;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.UnreadCountResp;
import com.brinevia.geekacademy.model.entityV3.UpgradeResp;

public class AccountPresenter extends BasePresenter {

    public static final int MSG_CLEAR = 1;

    public static final int MSG_LOGOUT = 2;

    public static final int MSG_SUCCESS = 3;

    public static final int MSG_ERROR_CODE = 4;

    public static final int MSG_RELOAD = 5;


    /**
     * Returns true, as CollectionPresenter also does; this class defines onEventMainThread
     * handlers, which are named for event delivery on the main thread.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * No Command classes are listed; requests go through getCommands2 instead.
     */
    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * The uid is read when the call is made, and the response goes only to the given callback,
     * never through handleMessage.
     */
    public void loadUnreadCount(Callback<UnreadCountResp> callback) {
        sendRequest(getCommands2().getUnreadMessages(ModelFacade.getInstance().getUid()).withCallback(callback));
    }

    /**
     * 退出登录的事件
     *
     * @param event
     */
    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        // This handler and the BooleanHolder one both send MSG_CLEAR but with different payloads,
        // 0 here and a fresh Object below, so a handler of MSG_CLEAR must not rely on the
        // payload's type.
        handleMessage(MSG_CLEAR, 0);
    }

    public void onEventMainThread(BooleanHolder d) {
        handleMessage(MSG_CLEAR, new Object());
    }

    public void onEventMainThread(EmptyEventB g) {
        // The cast makes the null payload resolve to the Object parameter type.
        handleMessage(MSG_LOGOUT, (Object) null);
    }

    /**
     * 通知Callback
     */
    public void notifyCallbackHolder() {
        // Posts a new, empty CallbackHolder to subscribers of that type; this class has no handler
        // for it.
        CallbackHolder holder = new CallbackHolder();
        postEvent(holder);
    }

    public void markReloadRequested() {
        // The payload is a new empty Object carrying no data.
        handleMessage(MSG_RELOAD, new Object());
    }

    /**
     * 完善用户信息
     *  @param uid
     * @param uname
     * @param nickname
     * @param avatar
     */
    public void updateAccount(int uid, String uname, String nickname, String avatar) {
        sendRequest(getCommands2().getCommonUpgrade(uid, uname, nickname, avatar).withCallback(new Callback<com.brinevia.geekacademy.model.entityV3.UpgradeResp>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UpgradeResp data) {
                handleMessage(MSG_SUCCESS, data);
            }

            @Override
            public void onFailure(UpgradeResp data) {
                // Code 201 is the only failure whose server message reaches the view, as
                // MSG_ERROR_CODE; any other code posts a fixed error text through
                // AppUtils.postEvent instead of a message.
                if(data.getCode() == 201) {
                    handleMessage(MSG_ERROR_CODE, data.getMsg());
                } else {
                    AppUtils.postEvent("出错了");
                }
            }

            @Override
            public void onException(Response response) {

            }
        }));
    }
}
