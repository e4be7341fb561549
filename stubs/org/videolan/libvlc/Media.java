/* Stand-in for LibVLC: a media to play (a URI or a file path); nothing is decoded, so its length is unknown. */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final Uri uri;
    EventListener listener;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.fromFile(new java.io.File(path)));
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** The player keeps what it needs. */
    public void release() {
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int ParsedChanged = 3;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public static class Track {
        public static class Type {
            public static final int Video = 1;
        }
    }
}
