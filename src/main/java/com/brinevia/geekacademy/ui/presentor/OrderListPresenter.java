/*
 * Loads one page of the current user's courses, filtered by type, course type and position, and
 * reports the result under a message code chosen from the type. On success, types 2, 3, 4 and 5
 * map to REQUEST_TYPE_A, RESULT_ALL, REQUEST_TYPE_B and REQUEST_TYPE_C. On error they map to
 * ERROR_TYPE_A, ERROR_ALL, ERROR_TYPE_B and ERROR_TYPE_C. Any other type sends no message at all.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CoursePageResponse;

public class OrderListPresenter extends BasePresenter {

    public static final int RESULT_ALL = 0;

    public static final int ERROR_ALL = 1;

    public static final int REQUEST_TYPE_A = 2;

    public static final int ERROR_TYPE_A = 3;

    public static final int REQUEST_TYPE_B = 4;

    public static final int ERROR_TYPE_B = 5;

    public static final int REQUEST_TYPE_C = 6;

    public static final int ERROR_TYPE_C = 7;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * type is final so that the callback and its postError helper can both read it.
     */
    public void loadOrders(final int type, int courseType, int position) {
        final String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2().getQualityMy(uid, type, courseType, position)
                .withCallback(new EmptyCallback<CoursePageResponse>() {

                    @Override
                    public void onSuccess(CoursePageResponse data) {
                        super.onSuccess(data);

                        // The success payload is the response's data, not the whole response; for
                        // example, type 4 sends REQUEST_TYPE_B with data.getData().
                        if (type == 2) {
                            handleMessage(REQUEST_TYPE_A, data.getData());
                        } else if (type == 3) {
                            handleMessage(RESULT_ALL, data.getData());
                        } else if (type == 4) {
                            handleMessage(REQUEST_TYPE_B, data.getData());
                        } else if (type == 5) {
                            handleMessage(REQUEST_TYPE_C, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(CoursePageResponse response) {
                        super.onFailure(response);
                        // A null or empty server message is replaced by a generic retry text, so
                        // the error payload is never empty.
                        String msg = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试" : response.getMsg();
                        postError(type, msg);
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        // Exceptions always send the generic text, never a server message.
                        postError(type, "操作失败,请稍后再试");
                    }

                    // Its type parameter hides the captured one; both callers pass the request's
                    // own type, so the mapping follows the type that was requested.
                    private void postError(int type, String msg) {
                        if (type == 2) {
                            handleMessage(ERROR_TYPE_A, msg);
                        } else if (type == 3) {
                            handleMessage(ERROR_ALL, msg);
                        } else if (type == 4) {
                            handleMessage(ERROR_TYPE_B, msg);
                        } else if (type == 5) {
                            handleMessage(ERROR_TYPE_C, msg);
                        }
                    }
                }));
    }
}
