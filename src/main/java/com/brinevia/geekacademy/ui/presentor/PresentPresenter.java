/*
 * Runs the VIP draw request and keeps one piece of share content in the ModelFacade key-value
 * store. restoreRenderActions sends the draw request and reports code 10086 with the whole
 * response, or 10087 with a text. saveShare and loadShare run local work inside
 * AbstractNetworkCommand instances passed to sendCommand. saveShare writes the content as fastjson
 * JSON under PRESENT_SHARE_KEY, and loadShare reads that key back and parses it. The two share
 * methods are linked only through that key, so a load before any save yields a null result.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ShareContent;
import com.brinevia.geekacademy.model.entityV3.ActivityVipDrawEntity;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

public class PresentPresenter extends FeedbackPresenter2 {

    /**
     * Storage key shared by saveShare and loadShare; changing it orphans content saved under the
     * old key.
     */
    static final String PRESENT_SHARE_KEY = "present_share_data";

    public void restoreRenderActions() {
        sendRequest(
                getCommands2()
                        .getVipDraw(ModelFacade.getInstance().getUid())
                        .setCallback(new EmptyCallback<ActivityVipDrawEntity>() {
                            @Override
                            public void onSuccess(ActivityVipDrawEntity response) {
                                super.onSuccess(response);
                                handleMessage(10086, response );
                                // On success a new CallbackHolder is also posted on the event bus.
                                // The 404 path below sends only the message and posts nothing.
                                EventBusHolder.getInstance().post(new CallbackHolder());
                            }

                            @Override
                            public void onFailure(ActivityVipDrawEntity response) {
                                super.onFailure(response);
                                // 404 is treated the same as a successful draw
                                if (response.getCode() == 404) {
                                    handleMessage(10086, response );
                                } else {
                                    // Falls back to a fixed text when the server message is empty,
                                    // so 10087 here carries a non-empty String.
                                    String msg = TextUtils.isEmpty(response.getMsg()) ?  "领取VIP失败，请稍后再试" : response.getMsg();
                                    handleMessage(10087, msg);
                                }
                            }

                            @Override
                            public void onException(Response response) {
                                super.onException(response);
                                handleMessage(10087, "领取VIP失败，请稍后再试");
                            }
                        })
        );
    }

    public void saveShare(ShareContent shareInfo) {
        // The content reaches the command in a Bundle under the key "share" and is read back
        // inside fetchData through request.getBundle().
        Bundle b = new Bundle();
        b.putParcelable("share", shareInfo);
        sendCommand( new AbstractNetworkCommand() {
            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                try {
                    String json = JSON.toJSONString((ShareContent) request.getBundle().getParcelable("share"));
                    ModelFacade.getInstance().put(PRESENT_SHARE_KEY, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, b, null);
    }

    public void loadShare(SimpleCallback<DataResponse<ShareContent>> callback) {
        sendCommand( new AbstractNetworkCommand() {
            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                String json = ModelFacade.getInstance().getString(PRESENT_SHARE_KEY);
                DataResponse<ShareContent> result = null;
                // An empty or missing stored string leaves result null instead of being parsed, so
                // the callback must handle a null DataResponse.
                if (!TextUtils.isEmpty(json)) {
                    ShareContent content = JSON.parseObject(json, ShareContent.class);
                    result = new DataResponse<>(content);
                }
                return result;
            }
        }, null, callback);
    }

}
