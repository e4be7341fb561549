/*
 * Sets up the app's default Realm with RealmAppMigration at schema version 25. When opening needs
 * a migration, it recovers by deleting the default.realm file, posting one bus event before the
 * delete and another after it.
 */
package com.brinevia.geekacademy.component.realm;

import android.content.Context;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.ui.presentor.DbUpdateEvents;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;

public class RealmManager {

    public static void configure(Context context) {
        // Every Realm opened through the default configuration uses this migration and version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(context).migration(new RealmAppMigration()).schemaVersion(25).build());
    }

    public static void handleMigrationError(Throwable e) {
        // Other throwables are ignored; the done event is posted whether or not the delete
        // succeeded.
        if (e instanceof RealmMigrationNeededException) {
            EventBusHolder.getInstance().post(new DbUpdateEvents.DbUpdateMessage("数据库挂了，自动处理中，请稍后！"));
            RealmManager.deleteRealmFile(GreekApplication.getInstance());
            EventBusHolder.getInstance().post(new DbUpdateEvents.DbUpdateDone());
        }
    }

    public static void deleteRealmFile(Context context) {
        // Only the file named default.realm in the app's files directory is removed; the outcome
        // is logged, not returned.
        File file = new File(context.getFilesDir(), "default.realm");
        boolean deleted = file.delete();
        if (deleted) {
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "delete success");
        } else {
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "delete failed");
        }
    }

}
