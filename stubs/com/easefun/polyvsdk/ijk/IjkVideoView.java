/* Stand-in for the Polyv VOD SDK's ijkplayer view: a player that takes a video id, plays it and draws nothing. */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    private String vid;
    private boolean playing;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The Polyv video to play. */
    public void setVid(String vid) {
        this.vid = vid;
    }

    /** Plays the video set (with none, nothing). */
    public void start() {
        // Only sets a flag: nothing is decoded, and isPlaying reports this flag alone.
        playing = vid != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Goes on to the next video of the list; there is none. */
    public void playNext() {
    }
}
