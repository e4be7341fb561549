/* Stand-in for LibVLC: a media to play (a URI or a file path); nothing is decoded: its length is what the MP4's
   movie header (mvhd) gives, read when it is played, or 0 (unknown) when there is none. */
package org.videolan.libvlc;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Media {
    final Uri uri;
    EventListener listener;
    /** ms; -1 until read. */
    long length = -1;
    /** The length of a media whose file is not there (a local one, or one the server does not have). */
    static final long MISSING = -2;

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

    /** The length in ms from the movie header, walking the boxes up to it; 0 when it can't be read, MISSING without a file. */
    long readLength() {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(open()))) {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (type == 0x6d6f6f76) { // moov: its boxes follow
                    continue;
                }
                if (type == 0x6d766864) { // mvhd
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale > 0 ? duration * 1000 / scale : 0;
                }
                for (long skip = size - header; skip > 0; ) {
                    long n = in.skip(skip);
                    if (n <= 0) { // at the end of the stream readByte throws
                        in.readByte();
                        n = 1;
                    }
                    skip -= n;
                }
            }
        } catch (FileNotFoundException e) {
            return MISSING;
        } catch (Exception e) {
            return 0;
        }
    }

    private InputStream open() throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection.getInputStream();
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
