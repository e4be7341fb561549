/* Stand-in for the Gensee SDK's live-room player: no Gensee service here and nothing is drawn. Joining a room with
   a number succeeds (onJoin(6)), without one fails (onErr(-107)); leaving reports onLeave(1). Callbacks come on the
   main looper. */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

public class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private boolean joined;

    public void join(Context context, InitParam initParam, OnPlayListener listener) {
        this.listener = listener;
        final boolean ok = initParam.getNumber() != null && initParam.getNumber().length() > 0;
        joined = ok;
        final OnPlayListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    l.onJoin(6);
                } else {
                    l.onErr(-107);
                }
            }
        });
    }

    public void leave() {
        if (joined && listener != null) {
            joined = false;
            final OnPlayListener l = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onLeave(1);
                }
            });
        }
    }

    /** Nothing is held; the player can join again. */
    public void release(Context context) {
    }

    public void setGSVideoView(GSVideoView videoView) {
    }
}
