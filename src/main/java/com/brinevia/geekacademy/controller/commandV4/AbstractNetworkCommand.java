/*
 * Base for commands that build their own DataResponse instead of going through a request spec:
 * execute calls the subclass's fetchData and wraps either its entity or whatever it throws into a
 * fresh Response. The constructor hands the superclass a fixed RequestSpec that reports retryable,
 * not cacheable, not secure and HTTP method 0. That spec also has no response class or URL, its
 * fetch yields null and its postProcess passes the result through, so subclasses need only
 * implement fetchData.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.RequestSpec;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

public abstract class AbstractNetworkCommand extends FetchCommand {
    public AbstractNetworkCommand() {
        super(new RequestSpec() {
            @Override
            public boolean isRetryable() {
                return true;
            }

            @Override
            public Class<? extends ApiResponse<?>> getResponseClass() {
                return null;
            }

            @Override
            public String resolveUrl(UrlDataV3 data) {
                return null;
            }

            @Override
            public boolean isCacheable() {
                return false;
            }

            @Override
            public boolean isSecure() {
                return false;
            }

            @Override
            public int getHttpMethod() {
                return 0;
            }

            @Override
            public ApiResponse<?> fetch(Context context, Request request) throws NetworkException {
                return null;
            }

            @Override
            public ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> result) {
                return result;
            }
        });
    }

    /**
     * adapter for the baseClass
     */
    private AbstractNetworkCommand(RequestSpec requestSpec) {
        super(requestSpec);
    }

    /**
     * 获取数据
     */
    public abstract DataResponse<?> fetchData(Context context, Request request) throws NetworkException;

    /**
     * Returns null; execute here never calls it and takes its data from fetchData instead.
     */
    @Override
    @Deprecated
    protected ApiResponse<?> fetchFromApi(Context context, Request request) throws NetworkException {
        return null;
    }

    /**
     * Catches Throwable, not just NetworkException, so runtime exceptions and errors from
     * fetchData also end up as the response's error with no entity set, and the call itself does
     * not throw what fetchData throws.
     */
    @Override
    public Response execute(Context context, Request request) {
        Response response = new Response();
        try {
            response.setEntity(fetchData(context, request));
        } catch (Throwable e) {
            e.printStackTrace();
            response.setError(e);
        }
        return response;
    }
}
