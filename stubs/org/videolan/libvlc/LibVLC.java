/* Stand-in for LibVLC (libvlc-android): no native VLC here; the instance is only what players and media are made with. */
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {
    public LibVLC(ArrayList<String> options) {
    }

    public void release() {
    }
}
