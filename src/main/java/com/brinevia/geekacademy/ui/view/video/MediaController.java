/*
 * Shows playback controls for a MediaPlayerControl and keeps them in step with it through a
 * main-thread Handler. setAnchorView must come first: it builds and wires the control views once,
 * and show makes nothing visible without an anchor. Each show posts a progress update that repeats
 * every second while the controls show and the player plays. Unless the timeout is 0, each show
 * also posts a delayed FADE_OUT that hides the controls. While the seek bar is dragged, updates
 * leave the bar alone and the controls stay up.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinevia.geekacademy.R;

import java.util.Locale;

/**
 * Playback controls over a video. The controls are built by createControllerView when the anchor
 * (the video view) is set; their layout holds the play/pause button, the seek bar and the current
 * and total times. show() makes them visible for a few seconds (or until hide() with a timeout of
 * 0) and keeps the progress updated while they show.
 */
public abstract class MediaController extends FrameLayout {

    /**
     * The player the controls act on.
     */
    public interface MediaPlayerControl {
        void start2();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long msec);

        boolean isPlaying();

        boolean isBuffering();

        int getBufferPercentage();

        boolean canPause();
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Message that hides the controls.
     */
    static final int FADE_OUT = 1;
    /**
     * Message that updates the progress, again every second while playing and shown.
     */
    static final int SHOW_PROGRESS = 2;

    protected MediaPlayerControl player;
    protected View root;
    protected View anchor;
    protected ImageButton pauseButton;
    private SeekBar seekBar;
    private TextView currentTime;
    private TextView totalTime;
    protected String fileName;
    private boolean showing;
    private boolean dragging;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;

    /**
     * Bound to the main looper, so progress updates and hiding run on the UI thread whichever
     * thread posts them.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    updateProgress();
                    // The update chain stops by itself once the controls hide or playback stops;
                    // the next show starts it again.
                    if (showing && player != null && player.isPlaying()) {
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000);
                    }
                    break;
            }
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the control views (inside this view) and returns their root.
     */
    protected abstract View createControllerView();

    /**
     * Shows play or pause on the pause button according to the player.
     */
    protected abstract void updatePausePlay();

    /**
     * @return the current position of the player, or 0 without a player
     */
    protected long updateProgress() {
        if (player == null) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Skipped while dragging so the thumb does not jump under the finger, and when the
        // duration is not positive, which would divide by zero.
        if (duration > 0 && !dragging) {
            // Position and duration are longs, so the product does not overflow before dividing;
            // e.g. 30000 of 120000 ms on a bar of 1000 gives 250.
            seekBar.setProgress((int) (seekBar.getMax() * position / duration));
            currentTime.setText(formatTime(position));
            totalTime.setText(formatTime(duration));
        }
        return position;
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        // Whole seconds only; e.g. 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void initControllerView(View v) {
        pauseButton = (ImageButton) v.findViewById(R.id.mediacontroller_play_pause);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start2();
                }
                show();
            }
        });
        currentTime = (TextView) v.findViewById(R.id.mediacontroller_time_current);
        totalTime = (TextView) v.findViewById(R.id.mediacontroller_time_total);
        seekBar = (SeekBar) v.findViewById(R.id.mediacontroller_seekbar);
        // A range of 1000 lets the bar place a position to a thousandth of the duration.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                long duration = player.getDuration();
                // Only user moves seek, so the setProgress calls in updateProgress do not feed
                // back into the player; e.g. progress 250 of a 120000 ms video seeks to 30000 ms.
                if (fromUser && duration > 0) {
                    player.seekTo(duration * progress / bar.getMax());
                    currentTime.setText(formatTime(duration * progress / bar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // A timeout of 0 keeps the controls up for the whole drag; show() on release
                // starts the normal timeout again.
                show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                show();
            }
        });
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    public void setAnchorView(View view) {
        anchor = view;
        // The controls are built only for the first anchor; later anchors reuse them.
        if (root == null) {
            root = createControllerView();
            initControllerView(root);
        }
        updatePausePlay();
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * @param timeout ms until the controls hide again; 0 keeps them until hide()
     */
    public void show(int timeout) {
        // The listener fires only on the change from hidden to shown, so repeated shows just renew
        // the timeout.
        if (!showing && anchor != null) {
            setVisibility(VISIBLE);
            showing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        updatePausePlay();
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // Any pending fade is removed first, so an older, shorter timeout cannot hide the controls
        // early.
        handler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT), timeout);
        }
    }

    public void hide() {
        if (showing) {
            // Stops the repeating progress update; a FADE_OUT still pending later finds the
            // controls hidden and does nothing.
            handler.removeMessages(SHOW_PROGRESS);
            setVisibility(GONE);
            showing = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
    }
}
