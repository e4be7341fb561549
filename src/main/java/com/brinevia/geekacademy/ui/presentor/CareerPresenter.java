/*
 * Fetches the career data and the career list and turns each outcome into a numbered message
 * through handleMessage. The view tells outcomes apart only by these code constants. loadCareer
 * always reports an error as text, while loadCareers wraps its single response in a list.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.BannerResp;
import com.brinevia.geekacademy.model.entityV3.CareerData;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业学院列表。结果经 handleMessage 交给界面注册的回调：
 * loadCareer 成功 3、失败 4；loadCareers 列表 1、异常 2
 */
public class CareerPresenter extends BasePresenter {

    public static final int MSG_CAREERS = 1;
    public static final int MSG_CAREERS_ERROR = 2;
    public static final int MSG_CAREER = 3;
    public static final int MSG_CAREER_ERROR = 4;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void loadCareer() {
        sendRequest(getCommands2().getZhiyeQuality().withCallback(new EmptyCallback<CareerData>() {
            @Override
            public void onSuccess(CareerData response) {
                handleMessage(MSG_CAREER, response);
            }

            @Override
            public void onFailure(CareerData response) {
                // On a failed response the server's message is passed on; with a null response a
                // fixed load-failed text takes its place, so MSG_CAREER_ERROR always carries a
                // String.
                handleMessage(MSG_CAREER_ERROR, response != null ? response.getMsg() : "加载失败");
            }

            @Override
            public void onException(Response response) {
                handleMessage(MSG_CAREER_ERROR, "网络异常");
            }
        }));
    }

    public void loadCareers() {
        sendRequest(getCommands2().getActivityJob().withCallback(new EmptyCallback<BannerResp>() {
            @Override
            public void onSuccess(BannerResp response) {
                // The single BannerResp is wrapped in a list, so a null response gives an empty
                // list rather than a null payload.
                List<BannerResp> list = new ArrayList<>();
                if (response != null) {
                    list.add(response);
                }
                handleMessage(MSG_CAREERS, list);
            }

            @Override
            public void onException(Response response) {
                // Only exceptions reach MSG_CAREERS_ERROR, carrying the raw Response. A failed
                // response goes to EmptyCallback's own onFailure, which this class does not
                // override.
                handleMessage(MSG_CAREERS_ERROR, response);
            }
        }));
    }
}
