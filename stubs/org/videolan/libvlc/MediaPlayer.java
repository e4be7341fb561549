/* Stand-in for LibVLC's player: decodes and draws nothing. It takes the media and reports on the main looper the
   events a player gives: Playing (after the media's ParsedChanged and a video ESAdded) on play, TimeChanged while
   playing and on seek, Paused, Stopped, EncounteredError for a missing file (local or on the server), and EndReached once the clock (times the
   rate) reaches the media's length (read from its MP4 header; 0 when unknown: plays until stopped). */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private EventListener listener;
    private Media media;
    private long length;
    private boolean playing;
    private boolean released;
    private long timeBase;
    private long clockBase;
    private float rate = 1f;
    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            playing = false;
            timeBase = length;
            post(new Event(Event.EndReached));
        }
    };
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                timeChanged();
                handler.postDelayed(this, 500);
            }
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        if (this.media != null) {
            stop();
        }
        this.media = media;
        this.length = media != null && media.length > 0 ? media.length : 0;
        this.timeBase = 0;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        if ("file".equals(media.uri.getScheme()) && !new File(media.uri.getPath()).exists()) {
            post(new Event(Event.EncounteredError));
            return;
        }
        final Media m = media;
        playing = true;
        clockBase = SystemClock.uptimeMillis();
        // the media is parsed (its length read) off the main thread, as LibVLC does
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (m.length < 0) {
                    m.length = m.readLength();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (media != m || !playing) {
                            return;
                        }
                        if (m.length == Media.MISSING) {
                            playing = false;
                            post(new Event(Event.EncounteredError));
                            return;
                        }
                        length = m.length;
                        if (m.listener != null) {
                            m.listener.onEvent(new Media.Event(Media.Event.ParsedChanged));
                        }
                        Event es = new Event(Event.ESAdded);
                        es.esType = Track.Type.Video;
                        post(es);
                        post(new Event(Event.Playing));
                        handler.removeCallbacks(ticker);
                        handler.post(ticker);
                        scheduleEnd();
                    }
                });
            }
        }).start();
    }

    public void pause() {
        if (playing) {
            timeBase = getTime();
            playing = false;
            handler.removeCallbacks(endReached);
            post(new Event(Event.Paused));
        }
    }

    public void stop() {
        if (media == null) {
            return;
        }
        playing = false;
        timeBase = 0;
        handler.removeCallbacks(endReached);
        post(new Event(Event.Stopped));
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        media = null;
        listener = null;
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        long t = timeBase;
        if (playing) {
            t += (long) ((SystemClock.uptimeMillis() - clockBase) * rate);
        }
        return length > 0 ? Math.min(t, length) : t;
    }

    public void setTime(long time) {
        timeBase = time;
        clockBase = SystemClock.uptimeMillis();
        if (playing) {
            timeChanged();
            scheduleEnd();
        }
    }

    public long getLength() {
        return length;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        timeBase = getTime();
        clockBase = SystemClock.uptimeMillis();
        this.rate = rate;
        if (playing) {
            scheduleEnd();
        }
    }

    public int setVolume(int volume) {
        return 0;
    }

    public boolean setAudioOutput(String aout) {
        return true;
    }

    public boolean setAudioOutputDevice(String id) {
        return true;
    }

    public int setEqualizer(Equalizer equalizer) {
        return 0;
    }

    public void setVideoTitleDisplay(int position, int timeout) {
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    private void timeChanged() {
        Event e = new Event(Event.TimeChanged);
        e.time = getTime();
        post(e);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        if (length > 0) {
            handler.postDelayed(endReached, (long) Math.max(0, (length - getTime()) / rate));
        }
    }

    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int ESAdded = 276;

        public final int type;
        private long time;
        private float position;
        private float buffering;
        private int esType = -1;

        Event(int type) {
            this.type = type;
        }

        public long getTimeChanged() {
            return time;
        }

        public float getPositionChanged() {
            return position;
        }

        public float getBuffering() {
            return buffering;
        }

        public int getEsChangedType() {
            return esType;
        }
    }

    public static class Position {
        public static final int Disable = -1;
    }

    public static class Track {
        public static class Type {
            public static final int Video = 1;
        }
    }

    /** Equalizer settings; the stand-in applies none. */
    public static class Equalizer {
    }

    private class Vout implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<Callback>();
        private boolean attached;

        @Override
        public void setVideoView(SurfaceView videoView) {
        }

        @Override
        public void attachViews() {
            attached = true;
            for (Callback c : new ArrayList<Callback>(callbacks)) {
                c.onSurfacesCreated(this);
            }
        }

        @Override
        public void detachViews() {
            if (attached) {
                attached = false;
                for (Callback c : new ArrayList<Callback>(callbacks)) {
                    c.onSurfacesDestroyed(this);
                }
            }
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }
    }
}
