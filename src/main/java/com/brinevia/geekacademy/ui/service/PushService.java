/*
 * Keeps a push socket going through SocketPresenter and restarts it through AlarmManager with a
 * growing delay. Callers use start(), which cancels a pending alarm and sends an intent carrying
 * an action code and string data; onStartCommand then calls restoreRenderActions (when logged in),
 * disconnects, or sends packets. Connection-state events, a failed restore, destruction of the
 * service and loss of network all call scheduleRestart, whose delay grows with a retry count kept
 * in ModelFacade. The nested Receiver starts the service when the user unlocks the device or the
 * network becomes available.
 */
package com.brinevia.geekacademy.ui.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.presentor.SocketPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PushService extends Service {

    /**
     * Extra keys only need to match between start(Context, ...) and onStartCommand.
     */
    static final String EXTRA_TYPE = "ea802008aa12d34e65bd1f76ef52052c";

    static final String EXTRA_DATA = "dc87b831ec5c8bef6137ce9057dae485";

    static final int INTERVAL_MS = 60 * 1000;

    /**
     * Unit of the restart delay: the delay is this value plus 2^retryCount times this value.
     */
    static final int RETRY_BASE_MS = 60 * 1000;

    /**
     * Upper bound on the restart delay, three hours.
     */
    static final int MAX_INTERVAL_MS = 3 * 60 * 60 * 1000;

    /**
     * Action codes stored under EXTRA_TYPE; an intent without that extra is treated as
     * ACTION_START.
     */
    public static final int ACTION_START = 0;

    public static final int ACTION_STOP = 1;

    public static final int ACTION_SEND = 2;

    SocketPresenter pushManager = new SocketPresenter();

    public PushService() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface Flag {
    }

    public static void start(Context context, @Flag int action, String... data) {
        // PendingIntent matching ignores extras, so the STOP intent built there matches the START
        // alarm set by scheduleRestart, and this call also cancels any pending restart.
        PushService.cancelScheduledStop(context);
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(EXTRA_TYPE, action);
        // data may be empty; only ACTION_SEND reads it back.
        intent.putExtra(EXTRA_DATA, data);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        JkLogger.info(Developer.CHAOBIN, Module.PUSH, "PushService create");
        pushManager.onResult(this);
        // Every connection-state event schedules a restart, whatever o holds, and each one raises
        // the retry count.
        pushManager.registerCallback(SocketPresenter.EVENT_CONNECTION_STATE, new ValueCallback() {
            @Override
            public void accept(Object o) {
                // 安排定时重连
                scheduleRestart(PushService.this);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        JkLogger.info(Developer.CHAOBIN, Module.PUSH, "PushService onStartCommand");

        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_TYPE, ACTION_START)) {
                case ACTION_START:
                    if (ModelFacade.getInstance().isLoggedIn()) {
                        // A false return schedules a retry with the growing delay; when logged out
                        // there is neither a restore nor a retry.
                        if (!pushManager.restoreRenderActions()) {
                            PushService.scheduleRestart(this);
                        }
                    }

                    break;
                case ACTION_STOP:
                    pushManager.disconnect();
                    break;
                case ACTION_SEND:
                    if (ModelFacade.getInstance().isLoggedIn()) {
                        // getStringArrayExtra returns null when the extra is absent, and that null
                        // reaches sendPackets unchanged.
                        String[] data = intent.getStringArrayExtra(EXTRA_DATA);
                        pushManager.sendPackets(data);
                    }
                    break;
                default:
                    break;
            }
        }

        // If the process is killed, the system recreates the service and redelivers the last
        // intent, so the last action runs again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        pushManager.onFailure(this);
        JkLogger.info(Developer.CHAOBIN, Module.PUSH, "PushService destroy");
        // Destruction itself schedules a restart, so the service comes back on the alarm unless
        // start() cancels it first.
        scheduleRestart(this);
    }

    private static void scheduleRestart(Context context) {
        // schedule by AlarmManager
        int retryCount = ModelFacade.getInstance().getInt("key_socket_retry_count");
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(EXTRA_TYPE, ACTION_START);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, 0);
        // Cancels any earlier restart alarm, so repeated calls leave a single pending one.
        am.cancel(pi);
        // With RETRY_BASE_MS at 60000, retryCount 0 gives 120000 ms, 1 gives 180000, 2 gives
        // 300000 and 7 gives 7740000, while 8 would give 15420000 and is capped at 10800000.
        long interval = Math.min((long) (RETRY_BASE_MS + Math.pow(2, retryCount) * RETRY_BASE_MS), MAX_INTERVAL_MS);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when it fires.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pi);
        JkLogger.debug(Developer.CHAOBIN, Module.PUSH, "alarm interval=" + interval);
        // Raised on every call, whether or not the restart later succeeds.
        ModelFacade.getInstance().put("key_socket_retry_count", retryCount + 1);
    }

    private static void cancelScheduledStop(Context context) {
        // 取消已排定的停止请求
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(EXTRA_TYPE, ACTION_STOP);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, 0);
        am.cancel(pi);
    }

    public static class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                JkLogger.info(Developer.CHAOBIN, Module.PUSH, "connect changed," + action);
                if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    PushService.start(context, ACTION_START);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    // 当网络状态改变时，重连socket
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // 可用时则重连
                        PushService.start(context, ACTION_START);
                        JkLogger.debug(Developer.CHAOBIN, Module.PUSH, "launch PushService");
                    } else {
                        // 不可用时，根据AlarmManager定时重连
                        PushService.scheduleRestart(context);
                        JkLogger.debug(Developer.CHAOBIN, Module.PUSH, "schedule launch PushService");
                    }
                }
            }
        }
    }
}
