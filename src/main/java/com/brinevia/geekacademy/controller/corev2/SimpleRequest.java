/*
 * A Request variant that takes an AbstractNetworkCommand and a SimpleCallback. Its deliver ignores
 * the entity's code, and it does not catch exceptions that callbacks throw.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;

/**
 * Request的封装类。
 */
public class SimpleRequest<V> extends Request<V> {


    public SimpleRequest(Context context, AbstractNetworkCommand controller, Bundle bundle, SimpleCallback<V> callback) {
        super(context, controller, bundle, callback);
    }

    @Override
    public void deliver(Response response) {


        // Any non-null response without an error counts as success, even with a null entity or a
        // non-200 code. Otherwise onException receives a new NullPointerException response, and
        // onFinish follows either way.
        if (response != null && response.getError() == null) {
            callback.onSuccess((V) response.getEntity());

        } else {
            response = new Response();
            response.setError(new NullPointerException("response data is null"));
            callback.onException(response);
        }
        callback.onFinish();

    }


}
