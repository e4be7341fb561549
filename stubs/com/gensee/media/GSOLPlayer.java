/* Stand-in for the Gensee SDK: base of its recording players, holding their callback type. */
package com.gensee.media;

import com.gensee.entity.DocInfo;

import java.util.List;

public abstract class GSOLPlayer {
    public interface OnOLPlayListener {
        void onInit(int result, boolean playing, int duration, List<DocInfo> docs);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int id, int width, int height);

        void onPageSize(int docId, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onCaching(boolean caching);

        void onVideoStart();

        void onError(int code);
    }
}
