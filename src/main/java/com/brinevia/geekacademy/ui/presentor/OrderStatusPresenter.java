/*
 * Sends a request built by setSeriesFavorite with the current uid, the given params and the course
 * id, and reduces the answer to a boolean plus the server message. A tip dialog is shown on start
 * and dismissed on finish, but only when getContext3 is a BaseActivity. Results reach the view
 * either as RESULT_SUCCESS with an android.util.Pair of the boolean and the message, or as
 * RESULT_FAILURE with a null payload.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.util.Pair;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.FavoriteResult;
import com.brinevia.geekacademy.ui.activity.BaseActivity;

public class OrderStatusPresenter extends BasePresenter {

    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_FAILURE = 1;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void checkOrderStatus(String params, int courseId) {
        sendRequest(getCommands2().setSeriesFavorite(ModelFacade.getInstance().getUid(), params, courseId)
                .withCallback(new EmptyCallback<FavoriteResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The instanceof check skips the dialog for any other context, including
                        // null, without throwing.
                        if (getContext3() instanceof BaseActivity) {
                            ((BaseActivity) getContext3()).showDefaultTip();
                        }
                    }

                    @Override
                    public void onSuccess(FavoriteResult data) {
                        super.onSuccess(data);
                        if (data != null && data.getData() != null) {
                            boolean status = false;
                            // Status 0, 2 or 4 maps to true, and 1, 3, 5 or 6 maps to false; any
                            // other value keeps the false default. For example, status 4 sends
                            // (true, msg).
                            switch (data.getData().getStatus()) {
                                case 0:
                                case 2:
                                case 4:
                                    status = true;
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                case 6:
                                    status = false;
                                    break;
                            }
                            // RESULT_SUCCESS means a usable answer arrived, not that the status is
                            // true; the boolean is the Pair's first value.
                            handleMessage(RESULT_SUCCESS, new Pair<Boolean, String>(status, data.getMsg()));
                        } else {
                            // A response without data is reported the same way as a failed
                            // request.
                            handleMessage(RESULT_FAILURE, (Object) null);
                        }
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(RESULT_FAILURE, (Object) null);
                    }

                    @Override
                    public void onFailure(FavoriteResult response) {
                        super.onFailure(response);
                        handleMessage(RESULT_FAILURE, (Object) null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissal pairs with the display in onStart and uses the same instanceof
                        // guard.
                        if (getContext3() instanceof BaseActivity) {
                            ((BaseActivity) getContext3()).dismissTipDialog();
                        }
                    }
                })
        );
    }
}
