/*
 * Supplies the LibVLC start options, the audio output name and the equalizer setting for playback.
 */
package com.brinevia.geekacademy.component.vlc;

import android.content.Context;
import android.content.SharedPreferences;

import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

/**
 * LibVLC 的启动参数与播放设置
 */
public class VlcOptions {

    public static final String AOUT_KEY = "aout";
    public static final String AOUT_AUDIOTRACK = "android_audiotrack";

    public static ArrayList<String> getLibOptions(Context context) {
        // A new list on each call, so callers may change it; the context is not used.
        ArrayList<String> options = new ArrayList<>();
        options.add("--no-drop-late-frames");
        options.add("--no-skip-frames");
        options.add("--rtsp-tcp");
        options.add("--audio-time-stretch");
        options.add("-vv");
        return options;
    }

    /**
     * 音频输出，默认 android_audiotrack
     */
    public static String getAudioOutput(SharedPreferences pref) {
        // Falls back to android_audiotrack when the preferences hold no "aout" entry.
        return pref.getString(AOUT_KEY, AOUT_AUDIOTRACK);
    }

    /**
     * 应用内没有均衡器设置，返回 null 即不使用均衡器
     */
    public static MediaPlayer.Equalizer getEqualizer(Context context) {
        // Always null, whatever the context.
        return null;
    }
}
