/*
 * Shows download progress in the notification bar. Callers bind through bind(), which hands the
 * service back through OnServiceBoundListener. They then call showNotification with an id from
 * getNotificationId, updateNotification as progress moves, and completeNotification or
 * failNotification at the end. A builder is kept per id between these calls, so calls for an id
 * never shown, or already finished, do nothing.
 */
package com.brinevia.geekacademy.polyv.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.brinevia.geekacademy.R;

/**
 * 保利威视频下载的通知栏进度。绑定后经 OnServiceBoundListener 交出服务
 */
public class PolyvDLNotificationService extends Service {

    public interface OnServiceBoundListener {
        void onServiceBound(PolyvDLNotificationService service);
    }

    public class LocalBinder extends Binder {
        public PolyvDLNotificationService getService() {
            return PolyvDLNotificationService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private NotificationManager notificationManager;
    private final android.util.SparseArray<NotificationCompat.Builder> builders = new android.util.SparseArray<>();

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The cast to LocalBinder works
     * only while service and caller share a process, and the returned connection is what the
     * caller passes to unbindService.
     */
    public static ServiceConnection bind(Context context, final OnServiceBoundListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (listener != null) {
                    listener.onServiceBound(((LocalBinder) service).getService());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        context.bindService(new Intent(context, PolyvDLNotificationService.class), connection, Context.BIND_AUTO_CREATE);
        return connection;
    }

    /**
     * 同一视频、码率、倍速对应同一个通知
     */
    public static int getNotificationId(String vid, int bitrate, String speed) {
        // Joins the three parts with underscores before hashing: vid "abc", bitrate 2 and speed
        // "1.5" give "abc_2_1.5", so the same triple always maps to the same notification.
        return (vid + "_" + bitrate + "_" + speed).hashCode();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so the notification methods work only after the service is created, which
        // binding ensures.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public void showNotification(int id, String vid, int bitrate, String speed, String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText("正在下载")
                .setOngoing(true)
                .setProgress(100, progress, false);
        // Replaces any builder already held for this id, so showing the same id again restarts
        // that notification.
        builders.put(id, builder);
        notificationManager.notify(id, builder.build());
    }

    public void updateNotification(int id, int progress, boolean indeterminate) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            builder.setProgress(100, progress, indeterminate).setContentText(progress + "%");
            notificationManager.notify(id, builder.build());
        }
    }

    public void completeNotification(int id) {
        finish(id, "下载完成");
    }

    public void failNotification(int id, boolean retry) {
        finish(id, retry ? "下载失败，重试中" : "下载失败");
    }

    private void finish(int id, String text) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            // A max of 0 removes the bar, and clearing ongoing lets the user dismiss it; removing
            // the builder turns later updates for this id into no-ops.
            builder.setProgress(0, 0, false).setOngoing(false).setContentText(text);
            notificationManager.notify(id, builder.build());
            builders.remove(id);
        }
    }
}
