/*
 * Sends one HTTP request, built from the request parameters, through ModelFacade.executeRequest
 * and reports the response body. execute splits off the url and method, forwards every other
 * parameter, and captures request errors in the response. run posts the outcome as a
 * SignedRequestEvent.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;

/**
 * 发送带签名的请求: 参数"url"为地址, "http_method"为0(GET)或1(POST), 其余参数随请求发出;
 * 结果为响应体
 */
public class SignedRequestCommand implements Command {

    @Override
    public void run(Context context, GreekRequest request) {
        ControllerResponse response = execute(context, request);
        SignedRequestEvent event = new SignedRequestEvent();
        event.setException(response.getError());
        // The result is the String body, or null when execute caught an error.
        event.setResult((String) response.getResult());
        EventBusHolder.getInstance().post(event);
    }

    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        ControllerResponse response = new ControllerResponse();
        // Works on a copy, so removing url and http_method below leaves the caller's Bundle
        // untouched.
        Bundle params = new Bundle(request.getParams());
        ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(params.getString("url"),
                params.getInt("http_method"));
        params.remove("url");
        params.remove("http_method");
        // Only the remaining entries reach the server: for example, {url, http_method=1, page=2}
        // sends page=2 by POST.
        apiRequest.getParams().putAll(params);
        try {
            response.setResult(ModelFacade.getInstance().executeRequest(apiRequest));
        } catch (Exception e) {
            response.setError(e);
        }
        return response;
    }

    @Override
    public String getAction() {
        return SignedRequestCommand.class.getCanonicalName();
    }

    public static class SignedRequestEvent extends SimpleStateEvent<String> {
    }
}
