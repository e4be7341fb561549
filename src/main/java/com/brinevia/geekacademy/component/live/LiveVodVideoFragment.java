/*
 * Plays a recorded video through a VODPlayer drawn into a GSVideoView, with touch gestures and
 * slide-in control bars on top. bindViews looks up the views, wires the seek bar and the play,
 * orientation and back buttons, then calls initPlayer to start playback from the fragment
 * arguments. Each player callback is turned into a Message for messageHandler, which updates the
 * seek bar, time text, play icon and buffering indicator. Touch events passed to handleTouch go to
 * a GestureDetector first. A vertical slide near the right edge sets music volume, near the left
 * edge sets window brightness, and a horizontal slide only marks the gesture as active. On finger
 * lift the title and bottom bars are toggled and a delayed hide of the gesture overlay is queued.
 * onDestroy stops and releases the player.
 */
package com.brinevia.geekacademy.component.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.entity.DocInfo;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.utils.StringUtil;
import com.gensee.view.GSVideoView;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.platform.utils.WeakReferenceHandler;

import java.util.List;

/**
 * The back button registers this fragment as its click listener, so onClick below handles only
 * that button.
 */
public class LiveVodVideoFragment extends BaseFragment implements
        View.OnClickListener, GSOLPlayer.OnOLPlayListener {

    /**
     * Bundle key that carries the total duration from onInit to setupProgress; setupProgress
     * divides it by 1000 before formatting, so it is treated as milliseconds.
     */
    private static final String KEY_DURATION = "DURATION";
    /**
     * Message code for hiding the volume/brightness overlay; resetGestureState posts the literal
     * 0, which has to stay equal to this value.
     */
    private static final int ZERO = 0;
    private RelativeLayout titleLayout;
    private LinearLayout bottomLayout;
    private AudioManager audioManager;
    /**
     * Read once in bindViews from the music stream; it is the upper clamp for the volume index and
     * the divisor for the overlay bar width.
     */
    private int maxVolume;
    private TextView bufferingMsg;
    private ProgressBar bufferingProgress;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_vod_video;
    }

    /**
     * Decides from the requested orientation, not the current one; only the two portrait values
     * count as portrait. For example, a request of UNSPECIFIED switches to sensor portrait.
     */
    private void toggleOrientation() {
        int requestedOrientation = getActivity().getRequestedOrientation();
        int targetOrientation;
        // 竖屏时切换到横屏，否则切换到竖屏
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        getActivity().setRequestedOrientation(targetOrientation);
    }

    /**
     * Any orientation other than landscape counts as portrait here, including undefined, so the
     * small overlay drawables are used in that case.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * percent is the share of screen height the finger has moved upward since the gesture began.
     * startVolume is read on the first call of a gesture and reset to -1 after the finger lifts,
     * so each move is applied to the starting volume and does not add to the last move.
     */
    private void adjustVolume(float percent) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume <= 0) startVolume = 0;
        }
        if (isPortrait()) {
            operationBgImage.setImageResource(R.drawable.bg_play_volumn_small);
        } else {
            operationBgImage.setImageResource(R.drawable.bg_play_volumn);
        }

        showOperationOverlay();
        operationText.setVisibility(View.GONE);
        operationProgress.setVisibility(View.VISIBLE);

        // Worked example: maxVolume 15, startVolume 5, percent 0.4 gives 6 + 5 = 11. With percent
        // -0.5, 15 * -0.5 = -7.5 truncates to -7, and -7 + 5 = -2 is clamped to 0.
        int index = (int) (maxVolume * percent) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        // A flags value of 0 sets the volume without showing the system volume panel; the
        // fragment's own overlay shows the level instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
        // Bar width is the full-bar width scaled by index / maxVolume. The multiplication runs
        // before the integer division so precision is kept. For example, 200 px * 11 / 15 = 146
        // px.
        lp.width = getView().findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
        percentImage.setLayoutParams(lp);
        // A zero-width bar means the volume is 0, so the icon switches to the silent image.
        if (lp.width == 0) {
            if (isPortrait()) {
                operationBgImage.setImageResource(R.drawable.ic_play_slient_small);
            } else {
                operationBgImage.setImageResource(R.drawable.ic_play_slient);
            }
        }
    }

    /**
     * Receives every message posted to handler. Code 0 hides the gesture overlay and clears
     * gestureActive, so the next tap toggles the bars again. MSG_SEEK_UPDATE is the timed hide of
     * the title and bottom bars queued by showControls.
     */
    private ValueCallback<Message> hideCallback = new ValueCallback<Message>() {
        @Override
        public void accept(Message msg) {
            switch (msg.what) {
                case ZERO:
                    volumeBrightnessView.setVisibility(View.GONE);
                    gestureActive = false;
                    break;
                case MSG_SEEK_UPDATE:
                    hideControls();
            }
        }
    };

    /**
     * Runs on every finger lift. Clearing the start values makes the next gesture read the current
     * volume and brightness again, and clearing gestureType lets onScroll classify it afresh. Any
     * pending hide is removed before reposting, so the overlay disappears one second after the
     * last lift rather than after an earlier one.
     */
    private void resetGestureState() {
        startVolume = -1;
        startBrightness = -1.0f;
        gestureType = -1;
        // 手势结束之后1秒再取消操作浮层
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void showOperationOverlay() {
        if (isPortrait()) {
            volumeBrightnessView.setBackgroundResource(R.drawable.bg_play_small);
        } else {
            volumeBrightnessView.setBackgroundResource(R.drawable.bg_play);
        }
        volumeBrightnessView.setVisibility(View.VISIBLE);
    }

    /**
     * A negative screenBrightness means the window follows the system setting, so a non-positive
     * start is treated as 0.5. The 0.01 floor then matters only for a start between 0 and 0.01.
     */
    private void adjustBrightness(float percent) {
        if (startBrightness < 0) {
            startBrightness = getActivity().getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.0f) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        if (isPortrait()) {
            operationBgImage.setImageResource(R.drawable.bg_video_brightness_small);
        } else {
            operationBgImage.setImageResource(R.drawable.bg_video_brightness);
        }
        showOperationOverlay();
        operationText.setVisibility(View.GONE);
        operationProgress.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getActivity().getWindow().getAttributes();
        // Example: start 0.5 with percent 0.3 gives 0.8; percent 0.7 gives 1.2, which is clamped
        // to 1.0. The 0.01 floor keeps the value above zero when sliding down.
        lpa.screenBrightness = startBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getActivity().getWindow().setAttributes(lpa);
        ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
        // Bar width is brightness times the full-bar width, for example 0.8 * 200 px = 160 px.
        lp.width = (int) (lpa.screenBrightness * fullLayout.getLayoutParams().width);
        percentImage.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // In landscape, back returns to a fixed portrait instead of leaving. The sensor landscape
        // set by toggleOrientation also counts. In any other orientation the activity is finished.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }

    /**
     * The gesture detector sees each event first; if it reports the event handled, the gesture-end
     * logic below is skipped for that event.
     */
    public boolean handleTouch(MotionEvent event) {
        JkLogger.log(Developer.TIANXI, Module.GESTURE, "vodvideo event is" + event);
        // onScroll returns the base listener's false, so scroll events still reach the lift
        // handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // 处理手势结束
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending overlay hide, so the overlay does not vanish in
                // the middle of a gesture.
                handler.removeMessages(ZERO);
                return true;
            case MotionEvent.ACTION_UP:
                // Bars are toggled only when no gesture happened during this touch, so a volume,
                // brightness or horizontal slide does not also show or hide them.
                if (!controlsVisible && !gestureActive) {
                    toggleControls();
                    controlsVisible = true;
                } else if (controlsVisible && !gestureActive) {
                    toggleControls();
                    controlsVisible = false;
                }
                resetGestureState();
                break;
        }
        return false;
    }

    /**
     * The choice follows the bottom bar's real visibility, not controlsVisible. Shown bars get a
     * 2500 ms auto-hide.
     */
    private void toggleControls() {
        if (bottomLayout.getVisibility() == View.GONE) {
            showControls(2500);
        } else {
            hideControls();
        }
    }

    /**
     * A timeout of 0 leaves the bars up with no auto-hide. Any other timeout replaces an earlier
     * pending hide, so the countdown restarts on each show.
     */
    private void showControls(int timeout) {
        Animation topSlideIn = AnimationUtils.loadAnimation(app, R.anim.video_top_slide_in);
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.startAnimation(topSlideIn);
        Animation bottomSlideIn = AnimationUtils.loadAnimation(app, R.anim.video_bottom_slide_in);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(bottomSlideIn);
        if (timeout != 0) {
            handler.removeMessages(MSG_SEEK_UPDATE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_SEEK_UPDATE), timeout);
        }
    }

    /**
     * Visibility is set to GONE right after the slide-out animation starts; the animation plays on
     * the view even though it is already gone.
     */
    private void hideControls() {
        Animation topSlideOut = AnimationUtils.loadAnimation(app, R.anim.video_top_slide_out);
        titleLayout.startAnimation(topSlideOut);
        titleLayout.setVisibility(View.GONE);
        Animation bottomSlideOut = AnimationUtils.loadAnimation(app, R.anim.video_bottom_slide_out);
        bottomLayout.startAnimation(bottomSlideOut);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Measures from the down event e1 to the current event e2 in raw screen coordinates, not from
     * the incremental distances, so each step reflects the whole drag so far.
     */
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getRawX(), mOldY = e1.getRawY();
            int x = (int) e2.getRawX();
            int y = (int) e2.getRawY();
            Display disp = getActivity().getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();
            float xDiff = Math.abs(x - mOldX);
            float yDiff = Math.abs(y - mOldY);
            float threshold = ViewConfiguration.get(app).getScaledTouchSlop();
            JkLogger.log(Developer.TIANXI, Module.GESTURE, "Fragment yDiff"
                    + yDiff + ", xDiff=" + xDiff + ", e1 x=" + mOldX
                    + ", y=" + mOldY + ", e2 x=" + x + ", y=" + y
                    + ", width=" + windowWidth + ", height=" + windowHeight);
            JkLogger.log(Developer.TIANXI, Module.GESTURE, "Fragment onScroll"
                    + (yDiff > xDiff ? "竖着滑" : "横着滑"));
            // 首次滑动时确定手势类型：右侧竖滑调音量，左侧竖滑调亮度，横滑为进度
            if (gestureType == -1) {
                if (yDiff > xDiff && yDiff > threshold && mOldX > windowWidth * 4.0 / 5) {
                    JkLogger.log(Developer.TIANXI, Module.GESTURE, "Fragment onVolumeSlide");
                    gestureType = VOLUME;
                } else if (yDiff > xDiff && yDiff > threshold && mOldX < windowWidth * 0.2) {
                    JkLogger.log(Developer.TIANXI, Module.GESTURE, "Fragment onBrightnessSlide");
                    gestureType = BRIGHTNESS;
                } else if (yDiff <= xDiff && xDiff > threshold) {
                    JkLogger.log(Developer.TIANXI, Module.GESTURE, "Fragment onVideoSlide");
                    gestureType = VIDEO;
                }
            }
            JkLogger.log(Developer.TIANXI, Module.GESTURE, "type first" + gestureType);
            // Each branch re-checks direction and zone. Once the type is VOLUME, a move where the
            // horizontal distance overtakes the vertical changes nothing for that event.
            if (gestureType == VOLUME && yDiff > xDiff && yDiff > threshold && mOldX > windowWidth * 4.0 / 5) {
                // Screen y grows downward, so moving up gives a positive share. Example: height
                // 1920, down at y 1500, now at 1020 gives 480 / 1920 = 0.25.
                float percent = (float) (mOldY - y) / windowHeight;
                adjustVolume(percent);
                JkLogger.log(Developer.TIANXI, Module.GESTURE, "onVolumeSlide");
                gestureActive = true;
            } else if (gestureType == BRIGHTNESS && yDiff > xDiff && yDiff > threshold && mOldX < windowWidth * 0.2) {
                float percent = (float) (mOldY - y) / windowHeight;
                adjustBrightness(percent);
                JkLogger.log(Developer.TIANXI, Module.GESTURE, "onBrightnessSlide");
                gestureActive = true;
            } else if (gestureType == VIDEO && yDiff <= xDiff && xDiff > threshold) {
                // A horizontal slide does not seek; it only marks the gesture active so the lift
                // does not toggle the bars.
                gestureActive = true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 定时隐藏部分手势操作浮层
     */
    static class ForwardingHandler extends WeakReferenceHandler<ValueCallback<Message>> {
        public ForwardingHandler(ValueCallback<Message> obj) {
            super(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are skipped when getReferent returns null.
            if (null != getReferent()) {
                getReferent().accept(msg);
            }
        }
    }

    /**
     * Carries two delayed messages, code 0 for the overlay and MSG_SEEK_UPDATE for the bars, both
     * routed to hideCallback. It is created in bindViews.
     */
    private WeakReferenceHandler<ValueCallback<Message>> handler;
    private static final int HIDE_DELAY_MS = 2000;
    private View fullLayout;
    private ImageView fullImage;
    private ImageView percentImage;
    private ImageView operationBgImage;
    private View operationProgress;
    private TextView operationText;
    private View volumeBrightnessView;
    private GestureDetector gestureDetector;
    private GSVideoView videoView;
    private VODPlayer player;
    /**
     * 0 means playing, with the pause icon shown; 1 means paused. The play button uses it to
     * choose between pause and resume.
     */
    private int playState = 0;
    private SeekBar seekBar;
    private ImageButton playButton;
    private ImageButton orientationButton;
    private ImageButton backButton;
    private TextView playTimeText;
    /**
     * Set when the user starts dragging the seek bar. Only a MSG_SEEK or MSG_POSITION message that
     * gets past the seeking check clears it, so position updates stay ignored until then.
     */
    private boolean seeking = false;
    private boolean gestureActive = false;
    private boolean controlsVisible = false;

    /**
     * -1 means the current gesture is not yet classified; otherwise it holds VOLUME, BRIGHTNESS or
     * VIDEO until the finger lifts.
     */
    int gestureType = -1;
    /**
     * Code for the delayed hide of the title and bottom bars.
     */
    protected static final int MSG_SEEK_UPDATE = 100;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int VIDEO = 3;
    /**
     * -1 and -1f are sentinels meaning "not captured yet for this gesture".
     */
    private int startVolume = -1;
    private float startBrightness = -1f;

    /**
     * what codes for messageHandler, one for each listener callback that posts a message;
     * onVideoStart does not post one.
     */
    interface PlayerMessage {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_VIDEO_SIZE = 4;
        int MSG_PAGE_SIZE = 5;
        int MSG_SEEK = 6;
        int MSG_AUDIO_LEVEL = 7;
        int MSG_ERROR = 8;
        int MSG_PAUSE = 9;
        int MSG_RESUME = 10;
        int MSG_CACHING = 11;
    }

    @Override
    public void bindViews(View view) {
        // Created before anything can post a hide message.
        handler = new ForwardingHandler(hideCallback);

        gestureDetector = new GestureDetector(getActivity(), new VideoGestureListener());

        volumeBrightnessView = view.findViewById(R.id.operation_volume_brightness);
        operationBgImage = (ImageView) view.findViewById(R.id.operation_bg);
        operationProgress = view.findViewById(R.id.operation_progress);
        operationText = (TextView) view.findViewById(R.id.operation_text);
        percentImage = (ImageView) view.findViewById(R.id.operation_percent);
        fullImage = (ImageView) view.findViewById(R.id.operation_full);
        // fullImage and fullLayout are the same operation_full view. updateOverlayLayout resizes
        // it through fullImage, and adjustBrightness reads the width through fullLayout.
        fullLayout = view.findViewById(R.id.operation_full);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_fl);
        // Both bars start hidden, so the first tap shows them.
        titleLayout.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_fl);
        bottomLayout.setVisibility(View.GONE);
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        videoView = (GSVideoView) view.findViewById(R.id.gsvideoview);

        bufferingMsg = (TextView) view.findViewById(R.id.buffering_msg);
        bufferingMsg.setVisibility(View.INVISIBLE);
        bufferingProgress = (ProgressBar) view
                .findViewById(R.id.buffering_progress);
        bufferingProgress.setVisibility(View.INVISIBLE);
        seekBar = (SeekBar) view.findViewById(R.id.seek);
        // Progress changes during a drag are ignored. On release the player seeks to the bar's
        // progress, which is in the same units as the position callbacks.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    int position = seekBar.getProgress();
                    player.seekTo(position);
                }
            }
        });
        // The icon is not changed on click; it switches only when onPlayPause or onPlayResume
        // arrives through messageHandler.
        playButton = (ImageButton) view.findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (playState == 0) {
                    player.pause();
                } else if (playState == 1) {
                    player.resume();
                }
            }
        });
        orientationButton = (ImageButton) view.findViewById(R.id.orientation);
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrientation();
            }
        });

        playTimeText = (TextView) view.findViewById(R.id.palytime);
        backButton = (ImageButton) view.findViewById(R.id.video_back);
        backButton.setOnClickListener(this);
        // Called last because player callbacks update views that must already be looked up.
        initPlayer();
    }

    /**
     * With no path, only a toast is shown and no player is created. The null check stops a second
     * player from being created if bindViews runs again.
     */
    private void initPlayer() {
        String path = getPlayPath();
        if (path == null) {
            Toast.makeText(getContext(), "路径不对", Toast.LENGTH_SHORT).show();
        } else if (player == null) {
            player = new VODPlayer();
            player.setGSVideoView(videoView);
            player.play(path, this, "");
            videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        }
    }

    /**
     * play_path is preferred and play_param is the fallback. When both are empty by
     * StringUtil.isEmpty the result is null.
     */
    private String getPlayPath() {
        String param = getArguments().getString("play_param");
        String path = getArguments().getString("play_path");
        if (StringUtil.isEmpty(path)) {
            if (!StringUtil.isEmpty(param)) {
                path = param;
            } else {
                path = null;
            }
        }
        return path;
    }

    /**
     * In landscape the video fills its parent; in portrait it spans the width at a fixed 250 dp
     * height. The overlay is then resized to match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams params;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(getContext(), 250));
        }
        videoView.setLayoutParams(params);
        updateOverlayLayout();
    }

    /**
     * New layout params replace those from the layout file. The 94 dp or 64 dp width set here is
     * the full-bar width that adjustVolume reads.
     */
    private void updateOverlayLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams operationFullLp = new FrameLayout.LayoutParams(AppUtils.dpToPx(app, 94), ViewGroup.LayoutParams.WRAP_CONTENT);
            operationFullLp.bottomMargin = AppUtils.dpToPx(app, 22);
            fullImage.setLayoutParams(operationFullLp);
            FrameLayout.LayoutParams operationTextLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            operationTextLp.bottomMargin = AppUtils.dpToPx(app, 22);
            operationTextLp.gravity = 81;
            operationText.setLayoutParams(operationTextLp);
        } else {
            FrameLayout.LayoutParams operationFullLp = new FrameLayout.LayoutParams(AppUtils.dpToPx(app, 64), ViewGroup.LayoutParams.WRAP_CONTENT);
            operationFullLp.bottomMargin = AppUtils.dpToPx(app, 10);
            fullImage.setLayoutParams(operationFullLp);
            FrameLayout.LayoutParams operationTextLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            operationTextLp.bottomMargin = AppUtils.dpToPx(app, 5);
            operationTextLp.gravity = 81;
            operationText.setLayoutParams(operationTextLp);
        }
    }

    /**
     * Converts whole seconds to HH:MM:SS. For example, 3725 gives 01:02:05. Hours are not wrapped,
     * so 360000 seconds gives 100:00:00.
     */
    private String formatTime(int seconds) {
        String hr = String.format("%02d", seconds / 3600) + ":";
        int remain = seconds % 3600;
        String min = String.format("%02d", remain / 60) + ":";
        int sec = remain % 60;
        return hr + min + String.format("%02d", sec);
    }

    /**
     * The seek bar max is the raw duration, in the same units as the position messages. The text
     * shows the duration divided by 1000, and the pause icon is shown since playback has begun.
     */
    private void setupProgress(Message msg) {
        int duration = msg.getData().getInt(KEY_DURATION);
        seekBar.setMax(duration);
        String durationStr = formatTime(duration / 1000);
        playTimeText.setText("00:00:00/" + durationStr);
        playButton.setImageResource(R.drawable.ic_video_pause);
    }

    /**
     * Paused: the play icon is shown, and state 1 makes the next click resume.
     */
    private void showPlayButton() {
        playState = 1;
        playButton.setImageResource(R.drawable.ic_video_play);
    }

    /**
     * Playing: the pause icon is shown, and state 0 makes the next click pause.
     */
    private void showPauseButton() {
        playState = 0;
        playButton.setImageResource(R.drawable.ic_video_pause);
    }

    /**
     * Error codes 1 to 5 post a matching message through AppUtils.postEvent; any other code is
     * ignored.
     */
    private void showPlayerError(int code) {
        switch (code) {
            case 1:
                AppUtils.postEvent("播放失败");
                break;
            case 2:
                AppUtils.postEvent("暂停失败");
                break;
            case 3:
                AppUtils.postEvent("恢复失败");
                break;
            case 4:
                AppUtils.postEvent("停止失败");
                break;
            case 5:
                AppUtils.postEvent("进度变化失败");
                break;
        }
    }

    /**
     * Each callback only posts a message, so view changes run on messageHandler's thread. The
     * duration goes in the Bundle and the document list goes in obj.
     */
    @Override
    public void onInit(int ret, boolean playing, int duration,
                       List<DocInfo> docInfoList) {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "result:" + ret);
        Message msg = new Message();
        msg.what = PlayerMessage.MSG_INIT;
        msg.obj = docInfoList;
        Bundle data = new Bundle();
        data.putInt(KEY_DURATION, duration);
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onPlayStop() {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onPlayStop");
        // obtainMessage(what, obj) boxes the int into an Integer; messageHandler casts obj back to
        // Integer for positions and errors.
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_STOP, 0));
    }

    @Override
    public void onPlayPause() {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onPlayPause");
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onPlayResume");
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_RESUME, 0));
    }

    @Override
    public void onPosition(int position) {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onPosition" + position);
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_POSITION, position));
    }

    @Override
    public void onVideoSize(int id, int videoWidth, int videoHeight) {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onVideoSize position:" + id +
                ", videoWidth:, videoHeight:" + videoHeight);
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_VIDEO_SIZE, 0));
    }

    @Override
    public void onPageSize(int docId, int pageWidth, int pageHeight) {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onPageSize");
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_PAGE_SIZE, docId));
    }

    @Override
    public void onSeek(int position) {
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_SEEK, position));
    }

    @Override
    public void onAudioLevel(int level) {
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_AUDIO_LEVEL, level));
    }

    @Override
    public void onCaching(boolean flag) {
        // The flag is boxed into a Boolean here, and the MSG_CACHING case unboxes it.
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_CACHING, flag));
    }

    @Override
    public void onVideoStart() {
        // Reports result code 110 to the activity callback directly, without going through
        // messageHandler.
        activityCallback.onResult(110, null);
    }

    @Override
    public void onError(int code) {
        JkLogger.log(Developer.TIANXI, Module.LIVE, "onError：" + code);
        messageHandler.sendMessage(messageHandler.obtainMessage(
                PlayerMessage.MSG_ERROR, code));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PlayerMessage.MSG_INIT:
                    setupProgress(msg);
                    break;
                case PlayerMessage.MSG_STOP:
                    break;
                case PlayerMessage.MSG_POSITION:
                    // While dragging, position updates are dropped so the thumb does not jump
                    // back. Otherwise they fall through to the seek case.
                    if (seeking) return;
                    // 未拖动进度条时与跳转结果一样更新进度
                case PlayerMessage.MSG_SEEK:
                    seeking = false;
                    // Example: position 65000 sets the bar to 65000, then 65 seconds shows as
                    // 00:01:05 before the total.
                    int position = (Integer) msg.obj;
                    seekBar.setProgress(position);
                    position /= 1000;
                    playTimeText.setText(formatTime(position) + "/" + formatTime(seekBar.getMax() / 1000));
                    break;
                case PlayerMessage.MSG_VIDEO_SIZE:
                    break;
                case PlayerMessage.MSG_PAGE_SIZE:
                    break;
                case PlayerMessage.MSG_PAUSE:
                    showPlayButton();
                    break;
                case PlayerMessage.MSG_RESUME:
                    showPauseButton();
                    break;
                case PlayerMessage.MSG_CACHING:
                    Boolean flag = (Boolean) msg.obj;
                    if (flag) {
                        bufferingProgress.setVisibility(View.VISIBLE);
                        bufferingMsg.setVisibility(View.VISIBLE);
                    } else {
                        bufferingProgress.setVisibility(View.INVISIBLE);
                        bufferingMsg.setVisibility(View.INVISIBLE);
                    }
                    break;
                case PlayerMessage.MSG_AUDIO_LEVEL:
                    break;
                case PlayerMessage.MSG_ERROR:
                    int code = (Integer) msg.obj;
                    showPlayerError(code);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void stopPlayback() {
        if (null != player) {
            player.stop();
        }
    }

    /**
     * Setting player to null after release stops later calls from reaching a released player and
     * lets initPlayer create a new one.
     */
    private void releasePlayer() {
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here; onPause leaves playback to the player.
        releasePlayer();
    }

}
