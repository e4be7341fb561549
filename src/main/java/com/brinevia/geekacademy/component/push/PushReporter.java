/*
 * Uploads the JPush registration id on a background thread. report passes the id to an AsyncTask
 * on the parallel executor. reportId, when its guard holds, takes the URL data from ModelFacade,
 * or from the persisted config if that is absent, and sends the uid and id to the report URL
 * through ModelFacade.request. Failures are printed or logged and are never rethrown to the
 * caller.
 */
package com.brinevia.geekacademy.component.push;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

public class PushReporter {
    public static void report(final String id) {
        // executeParallel keeps the upload from queuing behind other AsyncTasks on the serial
        // executor; the id travels as the task's single parameter.
        AsyncTaskCompat.executeParallel(new AsyncTask<String, Void, Object>() {
            @Override
            protected Object doInBackground(String... params) {
                // With no parameter nothing is sent; exceptions from reportId end here and the
                // task result is always null.
                if (params != null && params.length > 0) {
                    try {
                        reportId(params[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new String[]{id});
    }

    private static void reportId(String id) {
        if (!TextUtils.isEmpty("") && !"".contains(".debug")
                && !TextUtils.isEmpty(ModelFacade.getInstance().getUid())
                && !TextUtils.isEmpty(id)) {
            UrlDataV3 urlData = ModelFacade.getUrlData();
            // Cached URL data is preferred; the persisted config is loaded only when it is
            // missing, and if neither gives data the report is dropped.
            if (urlData == null) {
                ConfigDataV3 configData = DataPersistence.loadConfig(GreekApplication.getInstance());
                if (configData != null && configData.getData() != null) {
                    urlData = configData.getData();
                } else {
                    return;
                }
            }

            String url = urlData.getCommon_report_info_uri();
            // An empty report URL skips the request without logging.
            if (!TextUtils.isEmpty(url)) {
                ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(url, 0);
                Bundle bundle = request.getParams();
                bundle.putString("uid", ModelFacade.getInstance().getUid());
                bundle.putString("", id);

                JkLogger.logStatus(Developer.HAILONG, Module.LOG,"jpush report id, id="+id);

                // Only NetworkException is caught here; other exceptions from the request reach
                // the catch in doInBackground.
                try {
                    String result = ModelFacade.getInstance().request(request);
                    JkLogger.logStatus(Developer.HAILONG, Module.LOG,"jpush report log, result="+result);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    JkLogger.logStatus(Developer.HAILONG, Module.LOG, "jpush report log failed");
                }
            }
        }
    }

}
