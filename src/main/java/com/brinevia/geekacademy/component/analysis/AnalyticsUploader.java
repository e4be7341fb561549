/*
 * Records analytics events in a local Realm table and uploads them to the log host; pay logs are
 * sent at once without being stored. recordEvent saves an event flagged uploaded=0,
 * uploadPendingEvents later sends each such row through sendBundle and flags the sent ones 1, and
 * clearUploaded then deletes the flagged rows. Every upload carries the device and login fields
 * from buildBundle plus source, opt and time. Each public method returns at once and runs its work
 * in a parallel AsyncTask, so callers get no result and failures are only logged.
 */
package com.brinevia.geekacademy.component.analysis;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.network.NetworkClient;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.component.network.ProgressListener;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;

import io.realm.Realm;
import io.realm.RealmResults;

public class AnalyticsUploader {

    /** The app log on the log host, as the login log writes it. */
    private static final String LOG_PATH = "/applog.gif";

    /**
     * Taken once per uploader from the shared client and used by every send.
     */
    private NetworkClient networkClient;

    public AnalyticsUploader(Context context) {
        networkClient = NetworkClient.getInstance(context);
    }

    /**
     * The timestamp is the call time, not the save or upload time, so an event uploaded later
     * still reports when it happened.
     */
    public void recordEvent(int eventCode, int opt) {
        final JKEvent event = new JKEvent();
        event.setEvent(eventCode);
        event.setOpt(opt);
        event.setTimestamp(System.currentTimeMillis());
        // 0 marks the row as pending; uploadPendingEvents selects exactly these rows.
        event.setUploaded(0);

        // save event in asyncTask
        AsyncTaskCompat.executeParallel(new AsyncTask<JKEvent, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(JKEvent... params) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // copyToRealm stores a managed copy, so the JKEvent built above stays a plain
                    // object.
                    realm.copyToRealm(params[0]);
                    realm.commitTransaction();
                    realm.close();
                    return true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (realm != null) {
                        realm.close();
                    }
                    return false;
                }
            }
        }, new JKEvent[]{event}); // saveEvent
    }

    /**
     * Sends one record straight away with no Realm row, so a failed send is not retried; source
     * and opt go into the same fields as a stored event's code and option.
     */
    public void uploadPayLog(final int source, final int opt) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    Bundle bundle = buildBundle(GreekApplication.instance);
                    bundle.putString("source", "" + source);
                    bundle.putString("opt", "" + opt);
                    bundle.putString("time", "" + System.currentTimeMillis());
                    // upload event
                    if (sendBundle(bundle)) {
                        JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "pay log upload successful");
                    }
                    // Returns true even when sendBundle reports a failure; only the success
                    // message depends on the send.
                    return true;
                } catch (Throwable e) {
                    JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, e.getMessage());
                    return false;
                }
            }
        }, new Void[0]);
    }

    /**
     * Every network send runs inside one open Realm write transaction, so the uploaded flags set
     * in the loop are saved together at the commit or not at all.
     */
    public void uploadPendingEvents() {
        // when upload events, update table #uploaded field.
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmResults results = realm.where(JKEvent.class).equalTo("uploaded", 0).findAll();
                    // A row whose send fails keeps uploaded=0 and is picked up again on the next
                    // call.
                    for (int i = 0; i < results.size(); i++) {
                        JKEvent event = (JKEvent) results.get(i);
                        // build bundle
                        Bundle bundle = buildBundle(GreekApplication.instance);
                        bundle.putString("source", "" + event.getEvent());
                        bundle.putString("opt", "" + event.getOpt());
                        bundle.putString("time", "" + event.getTimestamp());
                        // upload event
                        if (sendBundle(bundle)) {
                            // update event as uploaded
                            event.setUploaded(1);
                        }
                    }
                    realm.commitTransaction();
                    realm.close();
                    // Starts a separate task to delete the rows flagged 1 just now; it runs after
                    // this commit, because the flags are only visible once committed.
                    clearUploaded();
                    return true;
                } catch (Throwable e) {
                    JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, e.getMessage());
                    // Closing drops the open write, so the events stay unmarked for the next upload.
                    if (realm != null) {
                        realm.close();
                    }
                    return false;
                }
            }
        }, new Void[0]);
    }

    /**
     * Only a NetworkException counts as a failed send; any other exception escapes to the caller's
     * catch, which in uploadPendingEvents ends the whole batch.
     */
    private boolean sendBundle(Bundle bundle) {
        boolean successful = true;
        try {
            // The target is logUrl plus LOG_PATH, passed through Host.resolve before use; no
            // progress listener is given.
            networkClient.execute(Host.getInstance().resolve(Host.getInstance().logUrl + LOG_PATH), bundle, (ProgressListener) null);
        } catch (NetworkException e) {
            e.printStackTrace();
            successful = false;
        }
        return successful;
    }

    /**
     * Deletes every row flagged 1; rows still at 0 are kept for the next upload.
     */
    public void clearUploaded() {
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmResults results = realm.where(JKEvent.class).equalTo("uploaded", 1).findAll();
                    // Clearing the results inside the write transaction removes the matched rows
                    // from the store at the commit.
                    results.clear();
                    realm.commitTransaction();
                    realm.close();
                    return true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (realm != null) {
                        realm.close();
                    }
                    return false;
                }
            }
        }, new Void[]{}); // clearUploaded
    }

    /**
     * Fields common to every upload: uuid is always the device id, while uid is the user id when
     * logged in and empty otherwise, with isLogin set to "1" or "0" to match.
     */
    public Bundle buildBundle(Context context) {
        Bundle bundle = new Bundle();
        if (ModelFacade.getInstance().isLoggedIn()) {
            bundle.putString("uid", ModelFacade.getInstance().getUid());
            bundle.putString("uuid", AppUtils.getDeviceId(context));
            bundle.putString("isLogin", "1");
        } else {
            bundle.putString("uid", "");
            bundle.putString("uuid", AppUtils.getDeviceId(context));
            bundle.putString("isLogin", "0");
        }
        // android,{phone model + android version},{phoneMODEL},
        // {carrier},{net},{channel},{version}
        bundle.putString("product", "android");
        // Model and release are joined without a separator, e.g. model "X1" and release "7.0" give
        // "X17.0".
        bundle.putString("system", android.os.Build.MODEL + android.os.Build.VERSION.RELEASE);
        bundle.putString("device", android.os.Build.MODEL);
        bundle.putString("carrier", AppUtils.getOperatorName(context));
        bundle.putString("net", AppUtils.getNetworkTypeLabel(context));
        bundle.putString("channel", com.umeng.update.e.b(context));
        bundle.putString("version", AppUtils.getVersionName());
        // Every bundle uses "opt" as its action, for stored events and pay logs alike.
        bundle.putString("action", "opt");


        return bundle;
    }

}
