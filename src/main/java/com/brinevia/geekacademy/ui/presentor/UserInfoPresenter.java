/*
 * Fetches one detail record for a given id through getProfessionDetail and reports it with
 * handleMessage. Code 10086 carries the response data. Code 10087 carries null for both a server
 * failure and an exception, so the view cannot tell those two apart.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse;

public class UserInfoPresenter extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * The id comes from the caller, not from ModelFacade, so any user's record can be requested.
     * Nothing is stored between calls.
     */
    public void loadUserInfo(String uid) {
        sendRequest(
                getCommands2()
                        .getProfessionDetail(uid)
                        .setCallback(new EmptyCallback<CourseCatalogResponse>() {
                            @Override
                            public void onSuccess(CourseCatalogResponse response) {
                                super.onSuccess(response);
                                handleMessage(10086, response.getData());
                            }

                            @Override
                            public void onFailure(CourseCatalogResponse response) {
                                super.onFailure(response);
                                handleMessage(10087, null);
                            }

                            @Override
                            public void onException(Response response) {
                                super.onException(response);
                                handleMessage(10087, null);
                            }
                        })
        );
    }
}
