/*
 * Plays video through a libVLC player on a SurfaceView and implements MediaController's
 * player-control interface. The constructor creates the player and attaches its video output here.
 * setVideoURI opens the media in openVideo and leaves currentState at preparing until the Playing
 * event runs internalPreparedListener, which marks it prepared, applies a pending seek, lays the
 * view out and calls start2. currentState holds where playback is and targetState where the caller
 * wants it, both as STATE_* values. Player events go through internal listeners that update this
 * state, the controller and the buffering indicator, then pass on to the caller's listeners.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.component.vlc.VlcInstance;
import com.brinevia.geekacademy.component.vlc.VlcOptions;

/**
 * 播放器引擎
 */

public class VLCVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    protected MediaController mediaController;
    /**
     * Optional view made visible while the player reports buffering below 100 percent and hidden
     * at 100; the buffering info codes also switch it.
     */
    protected View bufferingIndicator;
    /**
     * Layout modes for setVideoLayout, which tests only 0, 2 and 3: ORIGINAL and FIT_SCREEN share
     * 0, and any other value, including FIT_WIDTH, fits the video inside the screen.
     */
    public static final int VIDEO_LAYOUT_ORIGINAL = 0;
    public static final int VIDEO_LAYOUT_FIT_WIDTH =1;
    public static final int VIDEO_LAYOUT_FIT_SCREEN =0;
    public static final int VIDEO_LAYOUT_CROP = 3;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * Values for currentState and targetState; isInPlaybackState counts every value except ERROR,
     * IDLE and PREPARING as playable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_BUFFERING = 7;
    private static final int STATE_SEEKING = 8;
    private static final String TAG = VLCVideoView.class.getName();
    /**
     * Kept after release so start2 can reopen the same source on a new player.
     */
    private Uri uri;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Frame size from the video output's onNewLayout, 0 until then. While it is 0, setVideoLayout
     * only stores the mode and internalPreparedListener starts without laying out.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio from onNewLayout; if either value is 0, setVideoLayout uses the plain
     * frame ratio.
     */
    private int sarNum;
    private int sarDen;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Seek target in milliseconds, saved while no playback state allows seeking; 0 means none.
     * internalPreparedListener applies it and openVideo uses it as the start time. setVideoURI or
     * an immediate seek clears it.
     */
    private long pendingSeekTime;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnInfoListener onInfoListener;
    private OnProgressChangeListener onProgressChangeListener;
    /**
     * currentState is the state reached and targetState the one requested;
     * internalPreparedListener starts playback only when targetState is playing.
     */
    private int currentState = 0;
    private int targetState = 0;
    private int videoLayout = 1;
    /**
     * Never changed after initialization, so canPause, canSeekBackward and canSeekForward always
     * return true.
     */
    private boolean canPause = true;
    private boolean canSeekBackward = true;
    private boolean canSeekForward = true;
    /**
     * Length in milliseconds cached by getDuration; -1 means unknown and is set when a video opens
     * or when it is queried outside a playback state.
     */
    private long duration;
    private int bufferPercentage;
    private String userAgent;



    /**
     * True only when createMediaPlayer selected the android_audiotrack output; only then is the
     * HDMI device chosen, if hdmiOutputEnabled is set.
     */
    private boolean audioOutputSet = false;
    private boolean hdmiOutputEnabled = false;

    private final Media.EventListener mediaEventListener = new Media.EventListener() {
        @Override
        public void onEvent(Media.Event event) {
            switch (event.type) {
                case Media.Event.ParsedChanged:
                    Log.i(VLCVideoView.TAG, "Media.Event.ParsedChanged");
                    break;
            }
        }
    };
    /**
     * Turns libVLC player events into state changes and listener calls. openVideo registers it,
     * and stopPlayback removes it before stopping, so that stop reaches no handler here.
     */
    private final MediaPlayer.EventListener playerEventListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            switch(event.type) {
                case MediaPlayer.Event.ESAdded:
                    if(event.getEsChangedType() == MediaPlayer.Track.Type.Video){
                    }
                    break;
                // Playing stands in for a prepared callback, so internalPreparedListener runs each
                // time this event arrives, not only on the first start.
                case MediaPlayer.Event.Playing:
                    Log.i(VLCVideoView.TAG, "MediaPlayer.Event.Playing");
                    if (internalPreparedListener != null)
                        internalPreparedListener.onPrepared();
                    break;
                case MediaPlayer.Event.Paused:
                    Log.i(VLCVideoView.TAG, "MediaPlayer.Event.Paused");
                    break;
                case MediaPlayer.Event.Stopped:
                    Log.i(VLCVideoView.TAG, "MediaPlayer.Event.Stopped");
                    break;
                // The player is stopped before completion is reported, keeping the media and this
                // listener so playback can start again.
                case MediaPlayer.Event.EndReached:
                    Log.i(VLCVideoView.TAG, "MediaPlayerEndReached");
                    // Passing false keeps targetState; currentState goes to idle, and
                    // internalCompletionListener then moves both states to completed.
                    stopPlayer(false);
                    if (internalCompletionListener != null) {
                        internalCompletionListener.onCompletion();
                    }
                    break;
                // Goes straight to the caller's listener with (0, 0); unlike an open failure in
                // openVideo, neither the state nor the controller changes here.
                case MediaPlayer.Event.EncounteredError:
                    if (onErrorListener != null) {
                        onErrorListener.onError(0, 0);
                    }
                    break;
                case MediaPlayer.Event.TimeChanged:
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onProgressChanged(event.getTimeChanged());
                    }
                    break;
                case MediaPlayer.Event.Buffering:{
                    // The float percentage is truncated, so 99.7 is stored as 99, and the
                    // indicator stays visible until the value reaches 100.
                    float buffering = event.getBuffering();
                    Log.e("缓冲值", "缓冲值"+buffering);
                    internalBufferingListener.onBufferingUpdate((int) buffering);
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(buffering < 100f ? VISIBLE : GONE);
                    }
                    break;
                }
            }
        }
    };

    public VLCVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public Uri getmUri() {
        return this.uri;
    }

    public VLCVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public VLCVideoView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * getDefaultSize returns the spec size under EXACTLY and AT_MOST, so the video size decides
     * only a dimension whose spec is UNSPECIFIED, and it is 0 before the first layout report.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
    }

    /**
     * Sets layout params from the screen size and the video's display aspect ratio, then fixes the
     * surface buffer at the frame size. Until a nonzero frame size is known, it only stores the
     * mode.
     */
    public void setVideoLayout(int layout) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        Pair<Integer, Integer> sq = DisplayUtils.getScreenSize(this.context);
        int sw = ((Integer)sq.first).intValue();
        int sh = ((Integer)sq.second).intValue();
        float displayAR = (float)sw / sh;
        int sarNum = this.sarNum;
        int sarDen = this.sarDen;

        if(this.videoHeight > 0 && this.videoWidth > 0) {
            float videoAR = (float)this.videoWidth / this.videoHeight;
            // correct the aspect ratio by the sample aspect ratio
            if(sarNum > 0 && sarDen > 0) {
                // A 720x576 frame with SAR 16:15 gives 1.25 * 16 / 15, about 1.33.
                videoAR = videoAR * sarNum / sarDen;
            }

            this.surfaceHeight = this.videoHeight;
            this.surfaceWidth = this.videoWidth;
            // Mode 0 keeps the frame height when the frame is smaller than the screen in both
            // directions, so 640x480 at ratio 1.33 stays 640x480. Larger frames fall through to
            // the fit branch.
            if(layout == 0 && this.surfaceWidth < sw && this.surfaceHeight < sh) {
                lp.width = (int)((float)this.surfaceHeight * videoAR);
                lp.height = this.surfaceHeight;
            } else if(layout == 3) {
                // Mode 3 fills the screen and overflows on the other axis: 640x480 on a 1920x1080
                // screen gives 1920 by 1920 / 1.33 = 1440.
                lp.width = displayAR > videoAR?sw:(int)((float)sh * videoAR);
                lp.height = displayAR < videoAR?sh:(int)((float)sw / videoAR);
            } else {
                // Mode 2 forces the full screen size and ignores aspect. The other modes fit
                // inside, so 640x480 on 1920x1080 gives 1080 * 1.33 = 1440 by 1080, with bars at
                // the sides.
                boolean fixWidth = false;
                if(layout == 2) {
                    fixWidth = true;
                }

                lp.width = (fixWidth || displayAR < videoAR)?sw:(int)((float)sh * videoAR);
                lp.height = (fixWidth || displayAR > videoAR)?sh:(int)((float)sw / videoAR);
            }

            this.setLayoutParams(lp);
            // The buffer stays at the frame size while the layout params set the on-screen size,
            // so the surface scales the picture.
            this.getHolder().setFixedSize(this.surfaceWidth, this.surfaceHeight);
            Logger.debug(TAG, "VIDEO: %dx%dx%f[SAR:%d:%d], Surface: %dx%d, LP: %dx%d, Window: %dx%dx%f", new Object[]{Integer.valueOf(this.videoWidth), Integer.valueOf(this.videoHeight), Float.valueOf(videoAR), Integer.valueOf(this.sarNum), Integer.valueOf(this.sarDen), Integer.valueOf(this.surfaceWidth), Integer.valueOf(this.surfaceHeight), Integer.valueOf(lp.width), Integer.valueOf(lp.height), Integer.valueOf(sw), Integer.valueOf(sh), Float.valueOf(displayAR)});
        }
        this.videoLayout = layout;
    }

    /**
     * Called from the constructor body, after field initializers have run, so voutCallback and
     * internalInfoListener already exist here.
     */
    private void init(Context context) {
        this.context = context;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.sarNum = 0;
        this.sarDen = 0;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.currentState = 0;
        this.targetState = 0;
        if(context instanceof Activity) {
            ((Activity)context).setVolumeControlStream(3);
        }

        // The output is attached only if no views are attached yet; voutCallback is removed before
        // it is added so it is registered once.
        this.mediaPlayer = this.createMediaPlayer();
        if (!this.mediaPlayer.getVLCVout().areViewsAttached()) {
            this.mediaPlayer.getVLCVout().detachViews();
            this.mediaPlayer.getVLCVout().setVideoView(this);
            this.mediaPlayer.getVLCVout().removeCallback(voutCallback);
            this.setKeepScreenOn(true);
            mediaPlayer.getVLCVout().addCallback(voutCallback);
            this.mediaPlayer.getVLCVout().attachViews();
        }

        this.setOnInfoListener(this.internalInfoListener);
    }

    /**
     * Runs on the Playing event. It moves to prepared with playing as the target, notifies the
     * caller, enables the controller, applies a pending seek and, once the frame size is known,
     * lays out and starts.
     */
    OnPreparedListener internalPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared() {
            Logger.debug(VLCVideoView.TAG,"onPrepared");
            currentState = 2;
            targetState = 3;


            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            long seekToPosition = pendingSeekTime;
            // currentState is now prepared, so seekTo sets the time at once and clears
            // pendingSeekTime.
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }

            // No layout can be made without a frame size, so playback starts right away if it is
            // still wanted.
            if (videoWidth == 0 || videoHeight == 0) {
                if (targetState == 3) {
                    start2();
                }
                return;
            }

            setVideoLayout(videoLayout);

            if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                if(targetState == 3) {
                    start2();
                    if(mediaController != null && !mediaController.isShowing()) {
                        mediaController.show();
                    }
                }else if(!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0) && mediaController != null && !mediaController.isShowing()) {
                    // Reached when the caller's onPrepared changed targetState, for example by
                    // calling pause; the controller then shows via show(0) if there is a position
                    // to resume.
                    mediaController.show(0);
                }
            }
        }
    };


    /**
     * Moves both states to completed, hides the controller and notifies the caller; completed
     * still counts as a playback state.
     */
    private OnCompletionListener internalCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion() {
            Logger.debug(VLCVideoView.TAG,"onCompletion");
            currentState = 5;
            targetState = 5;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    /**
     * Used by openVideo when the media cannot be opened. Both states go to error, the controller
     * hides and the caller's listener is told; true is returned whatever that listener answers.
     */
    private OnErrorListener internalErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            Logger.debug(VLCVideoView.TAG, "Error: %d, %d", what, extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if(mediaController != null) {
                mediaController.hide();
            }
            if(onErrorListener != null && onErrorListener.onError(what, extra)){

            }
            return true;
        }
    };

    private OnBufferingUpdateListener internalBufferingListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            // Stores the percentage for getBufferPercentage before passing it on.
            bufferPercentage = percent;
            if(onBufferingUpdateListener != null)
                onBufferingUpdateListener.onBufferingUpdate(percent);
        }
    };

    /**
     * Passes the code to onInfoListener first. Then, while a player exists, it shows the indicator
     * on 701 and hides it on 702; it returns true for every code.
     */
    private OnInfoListener internalInfoListener = new OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            Logger.debug(VLCVideoView.TAG, "onInfo: (%d, %d)", what, extra);
            if( onInfoListener != null) {
                onInfoListener.onInfo(what, extra);
            }

            if (mediaPlayer != null) {
                if (what == MEDIA_INFO_BUFFERING_START) {
                    Logger.debug(VLCVideoView.TAG, "onInfo: (MEDIA_INFO_BUFFERING_START)", new Object[0]);
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(VISIBLE);
                    }
                } else if (what == MEDIA_INFO_BUFFERING_END) {
                    Logger.debug(VLCVideoView.TAG, "onInfo: (MEDIA_INFO_BUFFERING_END)", new Object[0]);
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(GONE);
                    }
                }

            }

            return true;
        }
    };

    private OnSeekCompleteListener internalSeekCompleteListener = new OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            Logger.debug(VLCVideoView.TAG, "onSeekComplete");
            if (onSeekCompleteListener != null)onSeekCompleteListener.onSeekComplete();
        }
    };


    /**
     * Builds a player on the shared libVLC instance and selects the audio output named in the
     * default shared preferences.
     */
    private MediaPlayer createMediaPlayer() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        MediaPlayer mp = new MediaPlayer(getLibVLC());
        String aout = VlcOptions.getAudioOutput(pref);
        if(mp.setAudioOutput(aout) && aout.equals("android_audiotrack")) {
            this.audioOutputSet = true;
            if(this.hdmiOutputEnabled) {
                mp.setAudioOutputDevice("hdmi");
            }
        } else {
            this.audioOutputSet = false;
        }

        return mp;
    }

    private static LibVLC getLibVLC() {
        return VlcInstance.getInstance();
    }

    public interface OnNewLayoutListener {
        void onNewLayout2(int width, int height, int visibleWidth, int visibleHeight);
    }

    @MainThread
    public float getRate() {
        return this.mediaPlayer != null?this.mediaPlayer.getRate():1.0F;
    }

    @MainThread
    public void setRate(float rate) {
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setRate(rate);
        }

    }

    /**
     * The string is parsed as a Uri; openVideo passes it on as a plain path when
     * DeviceUtils.isStoragePath accepts it.
     */
    public void setVideoPath(String path) {
        this.setVideoURI(Uri.parse(path));
    }

    /**
     * pendingSeekTime is cleared first so a seek queued for the previous video does not carry
     * over, and openVideo then starts at 0.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        this.pendingSeekTime = 0L;
        this.openVideo();
        this.requestLayout();
        this.invalidate();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Stops and releases the native player but keeps the field set, so a later start2 sees
     * isReleased and builds a new player that reopens uri.
     */
    @MainThread
    public void release() {
        this.stopPlayback();
        this.currentState = 0;
        this.targetState = 0;
        if(this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

    }

    /**
     * Does nothing without both a uri and a player. Otherwise it replaces the player's media and
     * starts it, leaving currentState at preparing.
     */
    @MainThread
    private void openVideo() {
        if(this.uri != null && this.mediaPlayer != null) {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            this.context.sendBroadcast(intent);
            // Passing false keeps targetState, so a start requested before the open still counts.
            this.stopPlayer(false);
            try {
                this.duration = -1L;
                this.bufferPercentage = 0;
                Media media ;

                // Storage paths are passed as path strings, everything else as a Uri.
                if (!DeviceUtils.isStoragePath(uri.toString())) {
                    media = new Media(VlcInstance.getInstance(), uri);
                }else {
                    media = new Media(VlcInstance.getInstance(), uri.toString());
                }
                media.setEventListener(mediaEventListener);
                mediaPlayer.setMedia(media);
                media.release();
                mediaPlayer.setEqualizer(VlcOptions.getEqualizer(context));

                mediaPlayer.setVideoTitleDisplay(MediaPlayer.Position.Disable, 0);
                mediaPlayer.setEventListener(playerEventListener);

                this.mediaPlayer.setTime(this.pendingSeekTime);
                this.mediaPlayer.play();

                // Preparing is outside isInPlaybackState, so seeks are queued and position reads
                // return 0 until the Playing event runs internalPreparedListener.
                this.currentState = 1;
                this.attachMediaController();
            } catch (Exception e) {
                // Any failure while building or starting the media moves both states to error and
                // reports what 1, extra 0.
                Logger.error(TAG, "Unable to open content: " + this.uri, e);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(1, 0);
            }

        }
    }

    /**
     * Acts only when the player holds media. Listeners are removed before stop, so this stop
     * produces no callbacks here. currentState and targetState stay as they are; release resets
     * them.
     */
    @MainThread
    public void stopPlayback() {
        if(this.mediaPlayer != null) {
            Media media = mediaPlayer.getMedia();
            if (media != null) {
                media.setEventListener(null);
                this.mediaPlayer.setEventListener((MediaPlayer.EventListener)null);
                this.mediaPlayer.stop();
                this.mediaPlayer.setMedia(null);
                media.release();
            }
        }
    }

    public void setMediaController(MediaController controller) {
        if(this.mediaController != null) {
            this.mediaController.hide();
        }

        this.mediaController = controller;
        this.attachMediaController();
    }

    public void setMediaBufferingIndicator(View child) {
        if(this.bufferingIndicator != null) {
            this.bufferingIndicator.setVisibility(GONE);
        }

        this.bufferingIndicator = child;
    }

    /**
     * Binds the controller to this view when both a player and a controller exist; openVideo calls
     * it again so the controller gets the new file name.
     */
    private void attachMediaController() {
        if(this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            View anchorView = this.getParent() instanceof View?(View)this.getParent():this;
            this.mediaController.setAnchorView(anchorView);
            this.mediaController.setEnabled(this.isInPlaybackState());
            if (uri != null) {
                List<String> segments= uri.getPathSegments();
                // For a path ending in /videos/lesson1.mp4 this is lesson1.mp4; with no path
                // segments it is the text null.
                String name = segments != null && !segments.isEmpty() ? segments.get(segments.size() - 1) : "null";
                this.mediaController.setFileName(name);
            }
        }

    }

    public void setOnPreparedListener(OnPreparedListener l) {
        this.onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        this.onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        this.onErrorListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        this.onBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        this.onSeekCompleteListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        this.onInfoListener = l;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener l) {
        this.onProgressChangeListener = l;
    }

    /**
     * Sets currentState to idle and clears targetState only when asked; both shown callers pass
     * false.
     */
    private void stopPlayer(boolean clearTargetState) {
        if(this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.currentState = 0;
            if(clearTargetState) {
                this.targetState = 0;
            }
        }

    }

    /**
     * Touches are not consumed here; toggleControllerOnTouch handles a touch when it is passed
     * one.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Toggles the controller only on ACTION_UP, and only in a playback state with a controller
     * set.
     */
    public void toggleControllerOnTouch(MotionEvent ev) {
        if(ev.getActionMasked() != MotionEvent.ACTION_CANCEL && ev.getActionMasked() == MotionEvent.ACTION_UP && this.isInPlaybackState() && this.mediaController != null) {
            this.toggleMediaController();
        }
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        if(this.isInPlaybackState() && this.mediaController != null) {
            this.toggleMediaController();
        }

        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Codes in this excluded set bypass the controller and go straight to the superclass.
        boolean isKeyCodeSupported = keyCode != 4 && keyCode != 24 && keyCode != 25 && keyCode != 82 && keyCode != 5 && keyCode != 6;
        if(this.isInPlaybackState() && isKeyCodeSupported && this.mediaController != null) {
            // Codes 79, 85 and 62 switch between pause and start2 and consume the event. Code 86
            // pauses only while playing. Other supported codes toggle the controller and still
            // reach the superclass.
            if(keyCode != 79 && keyCode != 85 && keyCode != 62) {
                if(keyCode == 86 && this.mediaPlayer.isPlaying()) {
                    this.pause();
                    this.mediaController.show();
                } else {
                    this.toggleMediaController();
                }
            } else if(this.mediaPlayer.isPlaying()) {
                this.pause();
                this.mediaController.show();
                return true;
            } else {
                this.start2();
                this.mediaController.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void toggleMediaController() {
        if(this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }

    }

    /**
     * pause() detaches the video output, so it is reattached here first. A released player is
     * replaced by a new one that opens uri. targetState becomes playing even without a player.
     */
    @Override
    public void start2() {
        if (this.mediaPlayer != null) {
            boolean released = this.mediaPlayer.isReleased();
            if (released) {
                // The new player chooses its audio output again and has no media until openVideo
                // below sets it.
                this.mediaPlayer = this.createMediaPlayer();
            }
            // Views are attached before play or openVideo so the video has a surface; voutCallback
            // is removed before it is added so it is registered once.
            if (!this.mediaPlayer.getVLCVout().areViewsAttached()) {
                this.mediaPlayer.getVLCVout().detachViews();
                this.mediaPlayer.getVLCVout().removeCallback(voutCallback);
                this.mediaPlayer.getVLCVout().setVideoView(this);
                this.setKeepScreenOn(true);
                this.mediaPlayer.getVLCVout().attachViews();
                mediaPlayer.getVLCVout().addCallback(voutCallback);
            }
            if(released){
                openVideo();
            } else {
                this.mediaPlayer.play();
            }
            this.currentState = 3;
        }
        this.targetState = 3;
    }

    @MainThread
    public void pause() {
        // In a playback state, the video output is detached and the player paused only if it is
        // playing; otherwise only targetState changes.
        if(this.isInPlaybackState()) {
            if(this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.getVLCVout().detachViews();
                this.mediaPlayer.getVLCVout().removeCallback(voutCallback);
                this.mediaPlayer.pause();

                this.currentState = 4;
            }
        } else {
            // Outside a playback state the player is stopped instead.
            mediaPlayer.stop();
        }

        // Set in every case; internalPreparedListener sets it back to playing on the next Playing
        // event.
        this.targetState = 4;
    }

    /**
     * Only a positive length is cached, so a 0 or -1 from the player is asked for again on the
     * next call.
     */
    public long getDuration() {
        if(this.isInPlaybackState()) {
            if(this.duration > 0L) {
                return this.duration;
            } else {
                this.duration = this.mediaPlayer.getLength();
                return this.duration;
            }
        } else {
            this.duration = -1L;
            return this.duration;
        }
    }

    /**
     * Returns 0 outside a playback state, including while preparing.
     */
    public long getCurrentPosition() {
        return this.isInPlaybackState()?this.mediaPlayer.getTime():0L;
    }

    /**
     * In a playback state, the time is set on a new thread and any pending seek is cleared;
     * otherwise msec is saved in pendingSeekTime.
     */
    public void seekTo(final long msec) {
        if(this.isInPlaybackState()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on that thread because the player may have been released since
                    // the seek was requested.
                    if (mediaPlayer != null && !mediaPlayer.isReleased()) {
                        mediaPlayer.setTime(msec);
                    }

                }
            }).start();
            this.pendingSeekTime = 0L;
        } else {
            this.pendingSeekTime = msec;
        }

    }

    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    /**
     * True between a buffering-start info (701) and the matching end (702), while the buffering
     * indicator shows.
     */
    public boolean isBuffering() {
        return bufferingIndicator != null && bufferingIndicator.getVisibility() == VISIBLE;
    }

    public int getBufferPercentage() {
        return this.mediaPlayer != null?this.bufferPercentage:0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Needs a player and any state other than error, idle or preparing; paused and completed both
     * count.
     */
    protected boolean isInPlaybackState() {
        return this.mediaPlayer != null && this.currentState != -1 && this.currentState != 0 && this.currentState != 1;
    }

    public boolean canPause() {
        return this.canPause;
    }

    public boolean canSeekBackward() {
        return this.canSeekBackward;
    }

    public boolean canSeekForward() {
        return this.canSeekForward;
    }

    /**
     * Takes the output's frame size as both the video and the surface size, stores the sample
     * aspect ratio and reapplies the stored layout mode; the visible size is not used.
     */
    IVLCVout.Callback voutCallback = new IVLCVout.Callback(){
        @Override
        public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNumerator, int sarDenominator) {
            surfaceWidth = width;
            surfaceHeight = height;
            videoWidth = width;
            videoHeight = height;
            sarNum = sarNumerator;
            sarDen = sarDenominator;

            setVideoLayout(videoLayout);
        }

        @Override
        public void onSurfacesCreated(IVLCVout vlcVout) {

        }

        @Override
        public void onSurfacesDestroyed(IVLCVout vlcVout) {

        }

    };

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(long time);
    }
}
