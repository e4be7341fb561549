/*
 * Loads a paged relation list for the logged-in user and changes the relation with another user
 * through ApiService, then reports each outcome to the attached UI through handleMessage using the
 * EVENT_ constants. The list request yields EVENT_ITEMS with the data, or EVENT_EMPTY on failure
 * or exception. A relation change yields EVENT_TARGET_SET, or EVENT_MESSAGE with an error text.
 * Because usesEventBus returns true, UpdateEvent posts received while attached are passed on as
 * EVENT_RELAY.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FollowStatusResp;
import com.brinevia.geekacademy.model.entityV3.UserFansResp;
import com.brinevia.geekacademy.model.entityV3.UserInfo2;

public class ItemListPresenter extends BasePresenter {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int LIST_TYPE = 2;
    public static final int TIMEOUT_MS = 1000;
    public static final int MAX_ITEMS = 4;
    public static final String ZERO_CODE = "0";

    public static final int EVENT_ITEMS = 0;
    public static final int EVENT_EMPTY = 1;
    public static final int EVENT_TARGET_SET = 2;
    public static final int EVENT_MESSAGE = 3;
    public static final int EVENT_RELAY = 4;

    /**
     * Event payload passed on unchanged to the EVENT_RELAY callback; its fields are public and
     * settable.
     */
    public static class UpdateEvent {
        public UserInfo2 item;
        public boolean selected;
        public int position;

        public UpdateEvent(UserInfo2 item, boolean selected, int position) {
            this.item = item;
            this.selected = selected;
            this.position = position;
        }
    }

    /**
     * The empty array means attach creates no CommandDispatcher for this presenter.
     */
    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * 拉取列表数据
     *
     * @param page 页码
     */
    public void loadItems(final int type, int page) {
        String uid = ModelFacade.getInstance().getUid();
        String items = AppUtils.toJsonArray("uid", "uname", "", "truename", "description");
        JkLogger.log(Developer.CHAOBIN, Module.LOG, "items=" + items);
        sendRequest(getCommands2().getRelationList(uid, type, items, page, 20)
                .setCallback(new EmptyCallback<UserFansResp>() {
                    @Override
                    public void onSuccess(UserFansResp response) {
                        super.onSuccess(response);
                        handleMessage(EVENT_ITEMS, response.getData());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(EVENT_EMPTY, "");
                    }

                    @Override
                    public void onFailure(UserFansResp response) {
                        super.onFailure(response);
                        handleMessage(EVENT_EMPTY, "");
                    }
                }));
    }

    /**
     * Sends a relation change from the current user to targetUid.
     */
    public void transferItem(final String targetUid, final int relation) {
        sendRequest(getCommands2().followRelation(ModelFacade.getInstance().getUid(), targetUid, relation)
                .setCallback(new EmptyCallback<FollowStatusResp>() {
                    @Override
                    public void onSuccess(FollowStatusResp response) {
                        super.onSuccess(response);
                        // Puts targetUid onto the returned status so the EVENT_TARGET_SET callback
                        // can tell which user changed.
                        response.getData().setTarget_uid(targetUid);
                        handleMessage(EVENT_TARGET_SET, response.getData());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(EVENT_MESSAGE, "操作失败,请稍后再试");
                    }

                    @Override
                    public void onFailure(FollowStatusResp response) {
                        super.onFailure(response);
                        // Shows the server's message when it has one, otherwise the same generic
                        // text used for exceptions.
                        String message = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试"
                                : response.getMsg();
                        handleMessage(EVENT_MESSAGE, message);
                    }
                }));
    }

    /**
     * Called through the event bus on the main thread.
     */
    public void onEventMainThread(UpdateEvent event) {
        handleMessage(EVENT_RELAY, event);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

}
