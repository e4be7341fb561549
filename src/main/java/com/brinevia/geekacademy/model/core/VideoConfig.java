/*
 * Keeps video playback state in a private SharedPreferences file. It holds the last position per
 * course and video, the playback rate per course, and the playback rate per URI string. Each
 * method builds its key with one of the format strings and then reads or writes a single value.
 * Reads fall back to position 0 and rate 1.0 when nothing is saved. Positions are committed
 * synchronously, while rates are written with apply.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class VideoConfig {

    final static String PREFS_NAME = "video_config";
    /**
     * For example cid 12 and sid 3 give the key "cid/12/sid/3". The extra segment keeps it apart
     * from the rate key "cid/12".
     */
    final static String POSITION_KEY_FORMAT = "cid/%d/sid/%d";  // 0-cid, 1-sid
    final static String RATE_KEY_FORMAT = "cid/%d";  // 0-cid
    /**
     * A URI is inserted as given, so two spellings of the same address get separate entries.
     */
    final static String URI_KEY_FORMAT = "uri/%s";  // 0-uri

    private SharedPreferences prefs;

    public VideoConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取一个视频的播放进度
     *
     * @param cid 课程id
     * @param sid 视频id
     * @return 播放进度
     */
    public long getPosition(int cid, int sid) {
        String file = String.format(POSITION_KEY_FORMAT, cid, sid);
        // 0 means the video starts from the beginning when no position is saved.
        long position = prefs.getLong(file, 0);
        Log.d("Custom Log", "cache position, file=:" + file + "\nposition=" + position);
        return position;
    }

    public void savePosition(int cid, int sid, long position) {
        String file = String.format(POSITION_KEY_FORMAT, cid, sid);
        if (!TextUtils.isEmpty(file)) {
            Log.d("Custom Log", "save file=" + file + "\nposition=" + position);
            // commit blocks until the write is on disk, unlike the apply used for rates.
            prefs.edit().putLong(file, position).commit();
        }
    }

    public float getRate(int cid) {
        String file = String.format(RATE_KEY_FORMAT, cid);
        // 1.0f is normal speed, returned for any course without a saved rate.
        float rate = prefs.getFloat(file, 1.0f);
        Log.d("Custom Log", "cache rate, file=:" + file + "\nrate=" + rate);
        return rate;
    }

    public void saveRate(int cid, float rate) {
        String file = String.format(RATE_KEY_FORMAT, cid);
        if (!TextUtils.isEmpty(file)) {
            Log.d("Custom Log", "save file=" + file + "\nrate" + rate);
            prefs.edit().putFloat(file, rate).apply();
        }
    }

    public void saveUriRate(String uri, float rate) {
        // A null URI becomes "", so every null URI shares the key "uri/". getUriRate maps null the
        // same way, so it reads that value back.
        String file = String.format(URI_KEY_FORMAT, uri == null ? "" : uri);
        if (!TextUtils.isEmpty(file)) {
            Log.d("Custom Log", "save file=" + file + "\nrate");
            prefs.edit().putFloat(file, rate).apply();
        }
    }

    public float getUriRate(String uri) {
        String file = String.format(URI_KEY_FORMAT, uri == null ? "" : uri);
        float rate = prefs.getFloat(file, 1.0f);
        Log.d("Custom Log", "cache rate, file=:" + file + "\nrate=" + rate);
        return rate;
    }
}
