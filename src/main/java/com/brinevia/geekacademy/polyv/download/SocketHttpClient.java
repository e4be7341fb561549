/*
 * Lazily creates one shared SQLite helper for a three-table download database, then lets Android
 * open it. Android calls onCreate on first open and onUpgrade when a higher version is passed.
 */
package com.brinevia.geekacademy.polyv.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保利威下载记录的数据库：下载标题、下载列表（含进度）、课程目录缓存
 */
public class SocketHttpClient extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "polyv_download.db";

    private static SocketHttpClient instance;

    /**
     * Only the first call's version is used. Later calls return the cached helper and ignore their
     * version argument.
     */
    public static synchronized SocketHttpClient getInstance(Context context, int version) {
        if (instance == null) {
            // The application context is used so the long-lived singleton does not hold a caller's
            // Activity.
            instance = new SocketHttpClient(context.getApplicationContext(), version);
        }
        return instance;
    }

    private SocketHttpClient(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists downloadtitle(title varchar(200), image varchar(500))");
        // percent and total default to 0, so rows inserted without progress start at zero.
        db.execSQL("create table if not exists downloadlist(maintitle varchar(200), vid varchar(50), speed varchar(20),"
                + " title varchar(200), duration varchar(20), filesize int, bitrate int, percent int default 0,"
                + " total int default 0)");
        db.execSQL("create table if not exists downloadcatalog(cid varchar(50), downloadcatalogdata text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade drops all three tables and recreates them, so all saved rows are lost
        // rather than migrated.
        db.execSQL("drop table if exists downloadtitle");
        db.execSQL("drop table if exists downloadlist");
        db.execSQL("drop table if exists downloadcatalog");
        onCreate(db);
    }
}
