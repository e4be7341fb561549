/* Stand-in for the Polyv VOD SDK's ijkplayer view: a player that plays and draws nothing. */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    /** Goes on to the next video of the list; there is none. */
    public void playNext() {
    }
}
