/*
 * Plays one fixed video file through libVLC on a SurfaceView, with a play/pause button and a seek
 * bar that sets the playback rate. onCreate checks CPU support, builds the MediaPlayer on the
 * shared LibVLC instance and wires the button. Each start goes through playUri, which loads a new
 * Media, sets the listeners, requests audio focus and plays. The playing flag ties the button, the
 * end-of-media handler and view attachment together: the views and the IVLCVout callback are
 * attached only while it is false. Audio focus changes pause, duck or stop playback, and onDestroy
 * releases the player and abandons focus.
 */
package com.brinevia.geekacademy.component.vlc;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.MainThread;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;

import java.io.File;
import java.util.Locale;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.AndroidUtil;

public class VlcTestActivity extends AppCompatActivity implements IVLCVout.Callback {

    static final String TAG = VlcTestActivity.class.getCanonicalName();
    private SurfaceView surfaceView = null;

    private MediaPlayer mediaPlayer;

    /**
     * Only this path is ever played; if the file is missing, the play button posts an event
     * instead of playing.
     */
    private final String videoPath = "/storage/emulated/0/DCIM/Camera/VID_20151029_173406.mp4";

    /**
     * True only when the player accepted the android_audiotrack output; hdmiReceiver switches
     * output devices only while this holds.
     */
    private boolean audioTrackActive = false;
    /**
     * Updated from HDMI plug broadcasts; createMediaPlayer reads it once, when the player is
     * built.
     */
    private boolean hdmiPlugged = false;
    private boolean ready = false;
    /**
     * Set once playUri has started the file and cleared on pause or end of media; while it is
     * false, the next play press attaches the views and the callback again, so they are not added
     * twice.
     */
    private boolean playing = false;

    /**
     * Built at field initialisation, before onCreate runs; the same instance goes to
     * requestAudioFocus and abandonAudioFocus, and it is null before Froyo.
     */
    @SuppressWarnings("NullableProblems")
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = AndroidUtil.isFroyoOrLater()
            ? createAudioFocusListener() : null;
    private TextView speedLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vlctest);

        ((SeekBar)findViewById(R.id.playback_speed_seek)).setOnSeekBarChangeListener(speedListener);
        speedLabel = (TextView)findViewById(R.id.label_speed);

        surfaceView = (SurfaceView) findViewById(R.id.player_surface);
        // Keeps the display awake while the video surface is shown.
        surfaceView.setKeepScreenOn(true);

        // Volume keys then adjust the music stream, the same stream playUri requests audio focus
        // for.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Checked before the player is made: making it creates the libVLC instance, and once that
        // exists isSupported reports true.
        if (!VlcInstance.isSupported(this)) {
            AppUtils.postEvent("不兼容");
            finish();
            return;
        }

        mediaPlayer = createMediaPlayer();

        IVLCVout vlcVout = mediaPlayer.getVLCVout();
        // The surface is only bound here; it is attached to the output on the first play press.
        vlcVout.setVideoView(surfaceView);

        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.getVLCVout().detachViews();
                    mediaPlayer.getVLCVout().removeCallback(VlcTestActivity.this);
                    playing = false;
                    mediaPlayer.pause();
                } else {

                    File file = new File(videoPath);
                    if (file.exists()) {
                        // Example: after a transient focus loss paused the player, playing is
                        // still true, so the views stay attached and only playUri runs.
                        if (!playing) {
                            mediaPlayer.getVLCVout().attachViews();
                            mediaPlayer.getVLCVout().addCallback(VlcTestActivity.this);
                        }
                        // Every start hands the player a new Media for the file through playUri.
                        playUri(Uri.fromFile(file));
                        playing = true;
                    } else {
                        AppUtils.postEvent("测试视频不存在");
                    }
                }
            }
        });
    }

    @Override
    public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {
        isVideoReady();
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {
        isVideoReady();
    }

    private boolean isVideoReady() {
        return false;
    }

    /**
     * audioTrackActive ends up true only when setAudioOutput succeeds and the chosen output is
     * android_audiotrack; a failed setAudioOutput leaves it false whatever the preference says.
     */
    private MediaPlayer createMediaPlayer() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final MediaPlayer mediaPlayer = new MediaPlayer(getLibVlc());
        final String aout = VlcOptions.getAudioOutput(sharedPreferences);
        if (mediaPlayer.setAudioOutput(aout) && aout.equals("android_audiotrack")) {
            audioTrackActive = true;
            // Routes audio to HDMI if it is already plugged in at creation; later plug changes are
            // handled by hdmiReceiver.
            if (hdmiPlugged)
                mediaPlayer.setAudioOutputDevice("hdmi");
        } else
            audioTrackActive = false;
        return mediaPlayer;
    }

    /**
     * Goes through VlcInstance so the player and every Media here share one LibVLC, created on the
     * first call from VlcOptions settings; that creation can throw IllegalStateException.
     */
    private static LibVLC getLibVlc() {
        return VlcInstance.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No player was made when the device is unsupported.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    /**
     * The focus flags live in the listener so that regaining focus undoes only what a loss did:
     * after a duck, AUDIOFOCUS_GAIN restores volume 100, and after a transient pause it resumes
     * play.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private AudioManager.OnAudioFocusChangeListener createAudioFocusListener() {
        return new AudioManager.OnAudioFocusChangeListener() {
            // Whether playback was paused or the volume lowered because of a focus loss.
            private boolean pausedByFocus = false;
            private boolean ducked = false;
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Log.i(TAG, "AUDIOFOCUS_GAIN: " + ducked + ", " + pausedByFocus);
                        if (ducked) {
                            mediaPlayer.setVolume(100);
                            ducked = false;
                        }
                        if (pausedByFocus) {
                            mediaPlayer.play();
                            pausedByFocus = false;
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Log.i(TAG, "AUDIOFOCUS_LOSS");
                        // A permanent loss tears the media down through stopPlayback instead of
                        // pausing.
                        stopPlayback();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                        // Only a player that is actually playing is paused and flagged, so a later
                        // gain never starts playback that the user had paused.
                        if (mediaPlayer.isPlaying()) {
                            pausedByFocus = true;
                            mediaPlayer.pause();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        if (mediaPlayer.isPlaying()) {
                            // Lower the volume while another app briefly holds the focus.
                            mediaPlayer.setVolume(36);
                            ducked = true;
                        }
                        break;

                }
            }
        };
    }

    /**
     * Stop playback
     */
    @MainThread
    public void stopPlayback() {
        // Returns without effect when there is no player or no current media, e.g. a focus loss
        // after EndReached has already cleared the media.
        if (mediaPlayer != null) {
            Media media = mediaPlayer.getMedia();
            if (media != null) {
                // Both listeners are removed before stop, so playerListener, which itself calls
                // this method on EndReached, is not entered again by the stop.
                media.setEventListener(null);
                mediaPlayer.setEventListener(null);
                mediaPlayer.stop();
                mediaPlayer.setMedia(null);
                // Released only after setMedia(null), once the player no longer holds it.
                media.release();
            }
        }
    }

    /**
     * Each call replaces the player's current media, sets the equalizer from VlcOptions and
     * requests focus before starting.
     */
    private void playUri(Uri uri) {
        final Media media = new Media(VlcInstance.getInstance(), uri);
        media.setEventListener(mediaListener);
        mediaPlayer.setMedia(media);
        // The local Media is released right after setMedia; the player keeps using the media it
        // was given, and stopPlayback later fetches it back through getMedia.
        media.release();

        mediaPlayer.setEqualizer(VlcOptions.getEqualizer(this));
        mediaPlayer.setVideoTitleDisplay(-1, 0);
        // Set before play so that the Playing event, and EndReached at the end, reach
        // playerListener.
        mediaPlayer.setEventListener(playerListener);
        // Focus is held from here on, so another app taking it reaches audioFocusListener.
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        /* Start playback */
        mediaPlayer.play();
    }

    /**
     * Only logs when the media's parsed state changes; other media events are ignored.
     */
    private final Media.EventListener mediaListener = new Media.EventListener() {
        @Override
        public void onEvent(Media.Event event) {
            switch (event.type) {
                case Media.Event.ParsedChanged:
                    Log.i(TAG, "Media.Event.ParsedChanged");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Null before Lollipop, where the HDMI audio plug broadcast does not exist.
     */
    @SuppressWarnings("NullableProblems")
    private final BroadcastReceiver hdmiReceiver = AndroidUtil.isLolliPopOrLater() ? new BroadcastReceiver() {
        @TargetApi(21)
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase(AudioManager.ACTION_HDMI_AUDIO_PLUG)) {
                // A plug state of 1 means plugged; a missing extra defaults to 0 and counts as
                // unplugged.
                hdmiPlugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1;
                // Switching needs a player and the audiotrack output; a plug event that arrives
                // without them only updates hdmiPlugged.
                if (mediaPlayer != null && audioTrackActive)
                    mediaPlayer.setAudioOutputDevice(hdmiPlugged ? "hdmi" : "stereo");
            }
        }
    } : null;

    /**
     * Only EndReached changes state; Playing, Paused and Stopped are just logged.
     */
    private final MediaPlayer.EventListener playerListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            switch (event.type) {
                case MediaPlayer.Event.Playing:
                    Log.i(TAG, "MediaPlayer.Event.Playing");
                    break;
                case MediaPlayer.Event.Paused:
                    Log.i(TAG, "MediaPlayer.Event.Paused");
                    break;
                case MediaPlayer.Event.Stopped:
                    Log.i(TAG, "MediaPlayer.Event.Stopped");
                    break;
                case MediaPlayer.Event.EndReached:
                    Log.i(TAG, "MediaPlayerEndReached");
                    // Cleared so the next play press is treated as a fresh start; the views are
                    // detached and the callback dropped as on pause, so that press attaches them
                    // again. stopPlayback then drops the finished media.
                    mediaPlayer.getVLCVout().detachViews();
                    mediaPlayer.getVLCVout().removeCallback(VlcTestActivity.this);
                    playing = false;
                    stopPlayback();
                    break;
                case MediaPlayer.Event.ESAdded:
                    if (event.getEsChangedType() == Media.Track.Type.Video && !isVideoReady()) {
                    }
                    break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener speedListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps the bar position exponentially around normal speed: progress 0 gives 0.25x, 100
            // gives 1.00x, 150 gives 2.00x and 200 gives 4.00x.
            float speed = (float) Math.pow(4.0, progress / 100.0 - 1.0);
            String label = formatSpeed(speed);
            speedLabel.setText("播放速度："+label);
            // The rate is applied on every change, including changes not made by the user.
            mediaPlayer.setRate(speed);
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
        }
    };

    /**
     * Locale.US keeps the decimal point a dot in any device locale, e.g. 0.25f becomes 0.25x and
     * 1f becomes 1.00x.
     */
    public static String formatSpeed(float speed) {
        return String.format(Locale.US, "%.2fx", speed);
    }
}
