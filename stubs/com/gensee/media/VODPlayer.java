/* Stand-in for the Gensee SDK's recording player: decodes and draws nothing. It takes the recording id and reports
   on the main looper what a player reports: onInit (length unknown, 0; no documents) and onVideoStart on play,
   onPlayPause, onPlayResume, onSeek, onPlayStop. */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;

public class VODPlayer extends GSOLPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnOLPlayListener listener;
    private boolean playing;

    public void setGSVideoView(GSVideoView videoView) {
    }

    /**
     * vodId is never read here, so every recording behaves alike and onPosition and onError are
     * never sent; the SDK's player opens the recording it names.
     */
    public void play(String vodId, OnOLPlayListener listener, String recordId) {
        this.listener = listener;
        playing = true;
        final OnOLPlayListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onInit(0, true, 0, new ArrayList<DocInfo>());
                l.onVideoStart();
            }
        });
    }

    public void pause() {
        if (playing) {
            playing = false;
            report(0, 0);
        }
    }

    public void resume() {
        if (listener != null && !playing) {
            playing = true;
            report(1, 0);
        }
    }

    public void seekTo(int position) {
        report(2, position);
    }

    public void stop() {
        if (listener != null) {
            playing = false;
            report(3, 0);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void report(final int what, final int position) {
        final OnOLPlayListener l = listener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 0:
                        l.onPlayPause();
                        break;
                    case 1:
                        l.onPlayResume();
                        break;
                    case 2:
                        l.onSeek(position);
                        break;
                    default:
                        l.onPlayStop();
                        break;
                }
            }
        });
    }
}
