/*
 * Runs one request through a RequestSpec strategy. The strategy's local fetch is tried first; only
 * if it returns null is the network used. The network path applies a cache policy taken from the
 * request bundle and can read or write a local file cache. The response code then posts
 * user-facing events, and the strategy post-processes the result. Any Throwable is caught and
 * stored as the Response error, so callers receive a Response instead of an exception.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.realm.RealmManager;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.RequestSpec;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.ui.service.WorkerService;
import com.brinevia.platform.utils.FileUtils;

import java.io.File;

/**
 * 调取api数据的命令。
 */
public class FetchCommand {
    public FetchCommand(RequestSpec strategy) {
        this.strategy = strategy;
    }

    /**
     * Supplies the URL, HTTP method, response class, flags, and the fetch and postProcess hooks
     * used throughout.
     */
    RequestSpec strategy;

    public Response execute(Context c, Request request) {
        Response response = new Response();
        try {
            ApiResponse<?> fetched = strategy.fetch(c, request);
            if (null == fetched) {
                fetched = fetchFromApi(c, request);
            }

            // Only posts events; its return value is ignored, and postProcess runs for error codes
            // too.
            handleResponseCode(c, fetched);

            response.setEntity(strategy.postProcess(c, request, fetched));

        } catch (Throwable t) {
            t.printStackTrace();
            response.setError(t);
        }
        // Called on every path, with a null error when the request succeeded.
        RealmManager.handleMigrationError(response.getError());
        return response;
    }

    protected ApiResponse<?> fetchFromApi(Context c, Request request)
            throws NetworkException {
        // The URL table is read and, if needed, reloaded under the model lock; the unlock in
        // finally releases it even if loading throws.
        ModelFacade.getInstance().lock();
        UrlDataV3 urlData;
        try {

            urlData = ModelFacade.getUrlData();

            // If the table is missing or has no URL for this strategy, the stored config is loaded
            // into the model and the table is read once more.
            if (urlData == null || TextUtils.isEmpty(strategy.resolveUrl(urlData))) {
                ModelFacade.getInstance().updateConfig(DataPersistence.loadConfig(c));
                urlData = ModelFacade.getUrlData();
            }
        } finally {
            ModelFacade.getInstance().unlock();
        }

        if (urlData == null) {
            ApiLogger.getInstance().logRequest(c, "", request.getBundle(), "unable to get api from config");
            // The NullPointerException is caught in execute and becomes the Response error.
            throw new NullPointerException("unable to get api from config");
        }
        String url = strategy.resolveUrl(urlData);

        if (TextUtils.isEmpty(url)) {
            ApiLogger.getInstance().logRequest(c, "", request.getBundle(), "unable to get api from config");
            throw new NullPointerException("unable to get api from config");
        }

        ApiRequest apiRequest = new ApiRequest(url, strategy.getHttpMethod());

        if (request.getBundle() != null) {
            // Every bundle entry becomes a request parameter, including the control keys removed
            // below.
            apiRequest.getParams().putAll(request.getBundle());
        }

        apiRequest.getParams().putBoolean("noUid", strategy.isRetryable());

        ApiResponse<?> fetched = null;

        Bundle params = apiRequest.getParams();
        String localeCacheKey = null;
        LocaleCache.CacheConfig cacheConfig = null;
        // Defaults to 0 when absent, and is removed so it is not sent to the server or included in
        // the cache key.
        final int cachePolicy = params.getInt("cache_policy", 0);
        apiRequest.getParams().remove("cache_policy");

        // 0: 不使用缓存, 1: 先读缓存, 2: 请求失败时读缓存, 3: 缓存过期时请求
        switch (cachePolicy) {
            case 0:
                params.remove("locale_cache_config");
                break;
            case 1:
            case 2:
            case 3: {
                cacheConfig = params.getParcelable("locale_cache_config");
                if (null == cacheConfig) {
                    cacheConfig = LocaleCache.defaultConfig();
                }
                params.remove("locale_cache_config");
                // The key is the URL plus the remaining params, so requests that differ only in a
                // parameter are cached separately.
                localeCacheKey = NetworkUtils.appendQuery(apiRequest.getUrl(), params);
                break;
            }
        }

        switch (cachePolicy) {

            case 0: {
                fetched = fetchFromServer(c, apiRequest, null);
                break;
            }
            case 1: {

                // Policy 1 serves the cache when it is fresh and parses; otherwise it goes to the
                // server and passes the key so the reply is cached.
                fetched = loadFromCache(c, localeCacheKey, cacheConfig);

                if (fetched == null) {
                    fetched = fetchFromServer(c, apiRequest, localeCacheKey);
                }
                break;
            }
            case 2: {
                // Policy 2 falls back to the cache only on NetworkException; a parse failure,
                // reported as NullPointerException, still propagates.
                try {
                    fetched = fetchFromServer(c, apiRequest, localeCacheKey);
                } catch (NetworkException e) {
                    JkLogger.logDebugOutput(Developer.CHAOBIN, Module.LOG,
                            "fallback to cache:" + localeCacheKey + ", error=" + e.getLocalizedMessage());
                    fetched = loadFromCache(c, localeCacheKey, cacheConfig);
                }
                break;
            }
            case 3: {
                // Policy 3 serves the cache only when caching is enabled and the entry is younger
                // than maxAge; otherwise it fetches from the server and refreshes the cache.
                if (cacheConfig.getEnabled()
                        && !LocaleCache.getInstance().isExpired(localeCacheKey, c, cacheConfig.getMaxAge())) {
                    fetched = loadFromCache(c, localeCacheKey, cacheConfig);
                    break;
                }
                fetched = fetchFromServer(c, apiRequest, localeCacheKey);
                break;

            }
        }
        return fetched;
    }

    private ApiResponse loadFromCache(Context c, String localeCacheKey, LocaleCache.CacheConfig cacheConfig) {
        // With no config the age limit is Long.MAX_VALUE, so only the cache's own expiry check can
        // reject the entry.
        long maxAge = null != cacheConfig ? cacheConfig.getMaxAge() : Long.MAX_VALUE;

        ApiResponse fetched = null;


        if (!LocaleCache.getInstance().isExpired(localeCacheKey, c, maxAge)) {

            // Relies on get returning a file for any key that is not expired.
            final File file = LocaleCache.getInstance().get(localeCacheKey);

            final String json = FileUtils.readFile(file.getAbsolutePath());
            try {
                fetched = ModelFacade.parseJson(json, strategy.getResponseClass());
                JkLogger.logDebugOutput(Developer.CHAOBIN, Module.LOG, "hit cache:" + localeCacheKey + ",json data:\n" + json);
            } catch (Exception e) {
                JkLogger.logDebugOutput(Developer.CHAOBIN, Module.LOG, "invalid cache:" + localeCacheKey + ", error:" + e.getLocalizedMessage());
            }
        }
        return fetched;
    }

    protected ApiResponse<?> fetchFromServer(Context c, ApiRequest apiRequest, String localeCacheKey)
            throws NetworkException {

        String json;
        ApiResponse<?> fetched;
        String url = apiRequest.getUrl();

        try {
            json = ModelFacade.getInstance().executeRequest(apiRequest);

        } catch (NetworkException e) {
            // Type 3 network errors with logging enabled are rethrown without being written to the
            // request log; every other error is logged first and then rethrown.
            if (e.getType() == 3
                    && ApiLogger.getInstance().isLogEnabled()) {

                throw e;
            }
            ApiLogger.getInstance().logRequest(c, url, apiRequest.getParams(), e.getLocalizedMessage());
            throw e;
        }

        JkLogger.logInfoOutput(Developer.TIANXI, Module.LOG, "json data:\n" + json);
        try {
            fetched = ModelFacade.parseJson(json, strategy.getResponseClass());
            // The cache is written only after parsing succeeds, so unparseable bodies are never
            // cached; the write overwrites any previous content.
            if (!TextUtils.isEmpty(localeCacheKey)) {
                File dataFile = LocaleCache.getInstance().get(localeCacheKey);
                FileUtils.writeFile(dataFile.getAbsolutePath(), json, false);
                LocaleCache.getInstance().put(localeCacheKey, dataFile);
            }

        } catch (Throwable e) {
            // Any parse or cache-write failure logs the raw body and is reported to the caller as
            // a NullPointerException.
            ApiLogger.getInstance().logRequest(c, url, apiRequest.getParams(), json);

            JkLogger.logErrorOutput(Developer.TIANXI, Module.NET, "not json data found:\n" + json);

            e.printStackTrace();
            throw new NullPointerException("response data is not json");
        }

        return fetched;
    }

    /**
     * 根据响应码进行不同的处理
     *
     * @return false 没有错误，true 有错误
     */
    private boolean handleResponseCode(final Context c, final ApiResponse<?> data) {
        boolean isError = true;

        if (null == data) {

            AppUtils.postEvent("数据请求异常，请稍后再试");
        } else {
            switch (data.getCode()) {
                case 200:
                    isError = false;
                    break;

                case 401:

                    AppUtils.postEvent(R.string.please_login_again);
                    if (strategy.isCacheable()) {
                        WorkerService.startForceLogout(c);
                    }
                    break;


                case 500:

                    AppUtils.postEvent(R.string.error_server_internal_error);
                    break;

                case 503:

                    AppUtils.postEvent(R.string.error_server_unavailable);
                    break;

                case 403:
                    AppUtils.postEvent(data.getMsg());
                    break;

                default:
                    if (strategy.isSecure()) {

                        JkLogger.logErrorOutput(Developer.CHAOBIN, Module.LOG,
                                data.getCode() + data.getMsg());

                        AppUtils.postEvent(data.getMsg());

                    } else {
                        isError = false;
                    }
            }
        }
        return isError;
    }

    @Override
    public String toString() {
        return "Command:" + super.toString() + '\n' + strategy.toString();
    }
}
