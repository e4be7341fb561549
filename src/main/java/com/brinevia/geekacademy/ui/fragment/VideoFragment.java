/*
 * Hosts video playback for a lesson: it binds the VLC-based video view and controller, starts
 * playback once the presenter reports network and bind results, and switches layouts between
 * portrait and fullscreen landscape. The presenter holds the video URL, saved position, speed and
 * line ("master" or "slave"), and reports back through the three callbacks registered in onCreate.
 * Touches from the host are routed into handleTouchEvent, where VideoGestureListener turns
 * landscape swipes into volume, brightness or seek changes. Delayed work such as hiding the
 * overlay or lock button and debounced seeks goes through messageHandler, which forwards each
 * message to messageCallback.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.FullScreenUtils;
import com.brinevia.geekacademy.controller.event.CourseOptEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.VideoBindEvent;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.presentor.VideoPlayPresenter;
import com.brinevia.geekacademy.ui.view.LessonPopupWindow;
import com.brinevia.geekacademy.ui.view.video.MediaController;
import com.brinevia.geekacademy.ui.view.video.VLCMediaController;
import com.brinevia.geekacademy.ui.view.video.VLCVideoView;
import com.brinevia.platform.utils.WeakReferenceHandler;

import java.util.Locale;

/**
 * 视频播放的Framgnet ui部分
 * <p>
 */
public class VideoFragment extends BaseFragment<VideoPlayPresenter> implements
        MediaController.OnShownListener, MediaController.OnHiddenListener {
    /**
     * Set from outside through setHideControls; in landscape it decides whether
     * updateControlVisibility shows the controller's next button.
     */
    private boolean hideControls;
    /**
     * Message codes handled by messageCallback; MSG_SEEK carries the target position in
     * milliseconds as a Long in msg.obj.
     */
    private static final int MSG_HIDE_OVERLAY = 0;
    private static final int MSG_SEEK = 1;
    private static final int MSG_HIDE_LOCK = 3;
    private static final int MSG_SHOW_LOCK = 4;
    protected VLCVideoView videoView;          // 视频View
    protected View bufferingIndicator;           // 缓冲View
    protected VLCMediaController mediaController; // 视频控制条
    protected CheckBox lockButton;
    protected View playMask;
    protected View fullScreenView;
    private RelativeLayout titleLayout;         //带返回按钮的布局
    private TextView titleView;                //课程名称
    private Button chooseButton;               //选集按钮
    private ImageButton backButton;            //返回按钮
    private View volumeBrightnessView;
    private View progressView;
    private boolean maskShown = false;
    private PopupWindow ratePopup;             //播放控制选项
    private GestureDetector gestureDetector;   //手势控制
    private AudioManager audioManager;
    private ImageView percentImage;
    private ImageView fullImage;
    private ImageView operationBackground;
    private TextView operationText;
    private int maxVolume;
    private int orientation;
    private boolean interactionLocked;
    private LessonPopupWindow videoChannelPopup;   //选集列表弹出框
    /**
     * Posts delayed UI work; every message is delivered to messageCallback, which onDestroy sets
     * to null.
     */
    private WeakReferenceHandler<ValueCallback<Message>> messageHandler;
    /**
     * Registered with the presenter under key 0; shows the buffering indicator, applies the title
     * and selected lesson, then re-evaluates which controls are visible for the new orientation
     * value.
     */
    private ValueCallback<VideoBindEvent> bindCallback = new ValueCallback<VideoBindEvent>() {
        @Override
        public void accept(VideoBindEvent event) {
            orientation = event.getOrientation();
            setBufferingVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getCourseTitle())) {
                titleView.setText(event.getCourseTitle());
            }
            // A position of -1 means no lesson to select, so the channel list keeps its current
            // selection.
            int postion = event.getPosition();
            if (postion != -1 && videoChannelPopup != null) {
                videoChannelPopup.setSelectedIndex(postion);
            }
            updateControlVisibility();
        }
    };
    /**
     * Registered under key 1; true starts the normal path through checkPlayMask, false asks the
     * user before playing on a mobile network, and the activity is notified with code 1 either
     * way.
     */
    private ValueCallback<Boolean> wifiCallback = new ValueCallback<Boolean>() {
        @Override
        public void accept(Boolean result) {
            if (result) {
                checkPlayMask();
            } else {
                showWifiWarning();
            }
            activityCallback.onResult(1, null);
        }
    };
    /**
     * Registered under key 2 and invoked after a line switch reloads the URL; it removes the
     * progress shown by the line-change click.
     */
    private ValueCallback<Object> rebindCallback = new ValueCallback<Object>() {
        @Override
        public void accept(Object result) {
            hideProgress();
        }
    };

    @Override
    protected Class<? extends VideoPlayPresenter> getPresenterClass() {
        return VideoPlayPresenter.class;
    }

    /**
     * An ACTION_VIEW launch intent overrides the presenter's video URL with the intent's data
     * string before the callbacks are registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler = new MessageHandler(messageCallback);
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_VIEW)) {
            getPresenter().setVideoUrl(intent.getDataString());
        }
        getPresenter().registerCallback(0, bindCallback);
        getPresenter().registerCallback(1, wifiCallback);
        getPresenter().registerCallback(2, rebindCallback);
    }

    /**
     * Decides whether playback starts at once or waits behind the play mask. The mask is only
     * shown in portrait, with auto-play off, and only on the first call; maskShown is set
     * afterwards, so later calls go straight to initController. Tapping the mask hides it and then
     * initializes the controller.
     */
    private void checkPlayMask() {
        SettingsStore settings = new SettingsStore(getActivity());
        if (isPortrait() && !settings.isAutoPlay() && !maskShown) {
            playMask.setVisibility(View.VISIBLE);
            playMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playMask.setVisibility(View.GONE);
                    initController();
                }
            });
        } else {
            initController();
            playMask.setVisibility(View.GONE);
        }
        maskShown = true;
    }

    /**
     * 设置视频的播放速率
     *
     * @param numText
     * @param rate
     */
    private void setPlaybackRate(TextView numText, float rate) {
        // Closing the popup first fires its dismiss listener, which hides the control panel again.
        ratePopup.dismiss();
        mediaController.setRate(rate);
        videoView.setRate(rate);
        // Updates the rate button label, e.g. 1.5f shows as "1.5 X"; storing the speed in the
        // presenter lets initController reapply it on the next start.
        numText.setText(rate + " X");
        getPresenter().setSpeed(rate);
    }

    /**
     * 初始化控制视频控制器
     */
    protected void initController() {
        // 设置VIdeoView的连接地址
        videoView.setVideoURI(Uri.parse(getPresenter().getVideoUrl()));
        // Resumes from the position the progress listener last stored in the presenter; a fresh
        // lesson starts from whatever the presenter returns.
        videoView.seekTo(getPresenter().getPlayPosition());
        float rate = getPresenter().getSpeed();
        mediaController.setRate(rate);
        videoView.setRate(rate);
        // The rate, next and line listeners are only attached when the controller exists, whereas
        // setRate above is called on it unconditionally.
        if (mediaController != null) {
            mediaController.updateButtonsVisibility(false);
            mediaController.setOnNextListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().notifyCourseOpt();
                }
            });
            mediaController.setOnRateListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final TextView rateText = (TextView) v;
                    // The rate popup and its four option listeners are built once, on the first
                    // tap, and then reused; rateText is captured from that first tap's view.
                    if (ratePopup == null) {
                        // 一个自定义的布局，作为显示的内容
                        View contentView = LayoutInflater.from(getActivity()).inflate(
                                R.layout.rate_popwin_layout, null);
                        OnClickListener listener = new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_rate_0:
                                        setPlaybackRate(rateText, 1.0f);
                                        break;
                                    case R.id.tv_rate_3:
                                        setPlaybackRate(rateText, 1.3f);
                                        break;
                                    case R.id.tv_rate_5:
                                        setPlaybackRate(rateText, 1.5f);
                                        break;
                                    case R.id.tv_rate_7:
                                        setPlaybackRate(rateText, 1.7f);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        ((TextView) contentView.findViewById(R.id.tv_rate_7)).setOnClickListener(listener);
                        ((TextView) contentView.findViewById(R.id.tv_rate_5)).setOnClickListener(listener);
                        ((TextView) contentView.findViewById(R.id.tv_rate_3)).setOnClickListener(listener);
                        ((TextView) contentView.findViewById(R.id.tv_rate_0)).setOnClickListener(listener);
                        // A non-null background drawable together with setFocusable lets a touch
                        // outside the popup dismiss it.
                        ratePopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // 在新建的popupwindow中获取焦点
                        ratePopup.setFocusable(true);
                        contentView.setFocusableInTouchMode(true);
                        ratePopup.setBackgroundDrawable(new PaintDrawable(0));
                    }
                    int[] loc = new int[2];
                    v.getLocationOnScreen(loc);
                    // Measuring with UNSPECIFIED gives the popup's natural size before it is
                    // shown, which the offsets below need.
                    ratePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
                    // Centers the popup horizontally over the button, then shifts it left by the
                    // toolbar height; e.g. a button at x=500 and 100 wide with a 200-wide popup
                    // gives 500 - 50 = 450 before that shift.
                    int xoff = loc[0] - (ratePopup.getContentView().getMeasuredWidth() - v.getWidth()) / 2
                            - FullScreenUtils.getToolbarHeight(v.getContext());
                    // Places the popup's bottom edge at the top of the button, so it opens
                    // directly above it.
                    int yoff = loc[1] - ratePopup.getContentView().getMeasuredHeight();
                    ratePopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, xoff, yoff);
                    ratePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hideControlPanel();
                        }
                    });
                    // While the popup is up the controller is told a popup is shown and sliding is
                    // disabled; the dismiss listener undoes this.
                    showControlPanel();
                }
            });
            mediaController.setLineType(getPresenter().getTrack());
            // Toggles between the two lines and reloads the current lesson at the current
            // position; a track that is neither "master" nor "slave" switches to "master". Without
            // a current lesson the click does nothing.
            mediaController.setOnLineChangeClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailV3.Lesson lesson = getPresenter().getCurrentLesson();
                    if (null != lesson) {
                        String line = "master";
                        if ("master".equals(getPresenter().getTrack())) {
                            line = "slave";
                        } else if ("slave".equals(getPresenter().getTrack())) {
                            line = "master";
                        }
                        // The progress shown here is hidden by rebindCallback once the presenter
                        // finishes reloading.
                        showProgress();
                        getPresenter().loadVideoUrl(videoView.getCurrentPosition(), lesson.getSeq(), line);
                    }
                }
            });
        }
    }

    /**
     * 显示播放时提示用户流量的对话框
     */
    private void showWifiWarning() {
        // Accepting records in the settings that mobile playback is allowed and starts the
        // controller; declining leaves the controller uninitialized.
        new AlertDialogFragment("提示", "您现在处于非Wifi环境下播放视频，相当高富帅，是否继续呢？", new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                SettingsStore settings = new SettingsStore(getActivity());
                settings.setWatchUnderMobile(true);
                initController();
            }

            @Override
            public void onNegativeClick() {

            }
        }).show(getFragmentManager(), "video");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Rebuilds the layout for the new orientation. Landscape goes fullscreen and immersive, pins
     * the controller to the bottom of the parent, shows the lesson chooser and lock button, and
     * makes back rotate to portrait. Portrait restores the window, pins the controller to the
     * bottom of the video_set view and makes back finish the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreenUtils.enableImmersiveMode(getActivity().getWindow().getDecorView());
            // A new params object is built so the previous alignment rule does not carry over;
            // only the existing height is kept.
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    mediaController.getLayoutParams().height);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mediaController.setLayoutParams(relParams);
            videoView.setVideoLayout(2);
            chooseButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
            lockButton.setVisibility(View.VISIBLE);
            // The lock button is shown briefly on entering landscape and hidden after one second.
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, 1000);
            // 横屏时，播放缓冲遮罩充满父View
            resizePlayMask(getView());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreenUtils.disableImmersiveMode(getActivity().getWindow().getDecorView());
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    mediaController.getLayoutParams().height);
            relParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.video_set);
            mediaController.setLayoutParams(relParams);
            videoView.setVideoLayout(1);
            chooseButton.setVisibility(View.GONE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            lockButton.setVisibility(View.GONE);
            // 竖屏时，播放缓冲遮罩充满VideoView
            resizePlayMask(videoView);
        }
        // Runs for both orientations so margins, visibility and controller buttons match the new
        // configuration.
        updateLayoutMargins();
        updateControlVisibility();
        mediaController.updateButtonsVisibility(false);
    }

    /**
     * 横竖横屏时调整进度和音量布局
     */
    private void updateLayoutMargins() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(app, 94), LayoutParams.WRAP_CONTENT);
            imageParams.bottomMargin = AppUtils.dpToPx(app, 22);
            fullImage.setLayoutParams(imageParams);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.bottomMargin = AppUtils.dpToPx(app, 22);
            textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            operationText.setLayoutParams(textParams);
        } else {
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(app, 64), LayoutParams.WRAP_CONTENT);
            imageParams.bottomMargin = AppUtils.dpToPx(app, 10);
            fullImage.setLayoutParams(imageParams);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.bottomMargin = AppUtils.dpToPx(app, 5);
            textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            operationText.setLayoutParams(textParams);
        }
    }

    /**
     * Copies the anchor's size from its last layout pass onto the play mask, so the mask covers
     * the whole fragment in landscape and only the video in portrait.
     */
    private void resizePlayMask(View anchorView) {
        ViewGroup.LayoutParams p = playMask.getLayoutParams();
        p.width = anchorView.getWidth();
        p.height = anchorView.getHeight();
        playMask.setLayoutParams(p);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    private static String formatTime(long time) {
        int t = (int) (time / 1000);
        int s = t % 60;
        int m = (t / 60) % 60;
        int h = t / 3600;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Restarts playback on resume; a stored position above zero is sought first so playback
     * continues where progress tracking left it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mediaController) {
            long playPostion = getPresenter().getPlayPosition();
            if (playPostion <= 0) {
                mediaController.startPlayback();
            } else {
                videoView.seekTo(playPostion);
                mediaController.startPlayback();
            }
            mediaController.updateButtonsVisibility(true);
        }
        updateLayoutMargins();
    }

    /**
     * An orientation value of 1 from the bind event hides the chooser and next button and passes
     * the value to setLineMode. Otherwise landscape shows next unless hideControls is set, and
     * portrait hides both.
     */
    private void updateControlVisibility() {
        if (1 == orientation) {
            chooseButton.setVisibility(View.GONE);
            mediaController.setNextVisibility(View.GONE);
            mediaController.setLineMode(orientation);
        } else {
            if (!isPortrait()) {
                if (hideControls) {
                    mediaController.setNextVisibility(View.GONE);
                } else {
                    mediaController.setNextVisibility(View.VISIBLE);
                }
            } else {
                chooseButton.setVisibility(View.GONE);
                mediaController.setNextVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mediaController) {
            mediaController.pausePlayback();
        }
    }

    /**
     * Wires the views and player listeners, then starts the video view. initOperationViews must
     * run here because the gesture, overlay and title fields it sets are used by later callbacks,
     * and playMask and fullScreenView are looked up afterwards.
     */
    @Override
    public void bindViews(View root) {
        lockButton = (CheckBox) root.findViewById(R.id.btn_lock);
        lockButton.setVisibility(View.GONE);
        bufferingIndicator = root.findViewById(R.id.buffering_indicator);
        setBufferingVisibility(View.INVISIBLE);
        mediaController = (VLCMediaController) root.findViewById(R.id.controller);
        mediaController.setOnShownListener(this);
        mediaController.setOnHiddenListener(this);
        videoView = (VLCVideoView) root.findViewById(R.id.video_view);
        videoView.setMediaController(mediaController);
        videoView.setMediaBufferingIndicator(bufferingIndicator);
        videoView.requestFocus();
        // Reaching the end of a video tells the presenter, the same call the controller's next
        // button makes.
        videoView.setOnCompletionListener(new VLCVideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                getPresenter().notifyCourseOpt();
            }
        });
        videoView.setOnPreparedListener(new VLCVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                setBufferingVisibility(View.GONE);
                // The progress timer needs the duration, which is only known once the media is
                // prepared.
                getPresenter().startProgressTimer(videoView.getDuration());
            }
        });
        videoView.setOnErrorListener(new VLCVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // Returning true means the error was handled by retrying on the other line; false
                // leaves the player's default handling.
                boolean ret = false;
                CourseDetailV3.Lesson lesson = getPresenter().getCurrentLesson();
                if (lesson == null) {
                    setBufferingVisibility(View.GONE);
                } else {
                    // Quality works as a one-retry flag: with quality 1, a failure on "master"
                    // reloads on "slave" from position 0 and sets quality 0; a second failure then
                    // posts the error event and resets quality to 1.
                    if (getPresenter().getQuality() <= 0) {
                        AppUtils.postEvent(R.string.video_play_error);
                        setBufferingVisibility(View.GONE);
                        // The CourseOptEvent with result 1 and fromError set is posted on the
                        // event bus to report that playback gave up.
                        CourseOptEvent event = new CourseOptEvent();
                        event.setResult(1);
                        event.setFromError(true);
                        EventBusHolder.getInstance().post(event);
                        getPresenter().setQuality(1);
                    } else {
                        if ("master".equals(getPresenter().getTrack())) {
                            JkLogger.info(Developer.CHAOBIN, Module.VIDEO, "switch video channel:slave");
                            getPresenter().loadVideoUrl(0, lesson.getSeq(), "slave");
                            // The line that just failed is passed on to postLessonChanged.
                            getPresenter().postLessonChanged("master");
                            getPresenter().setQuality(0);
                            ret = true;
                        } else {
                            if ("slave".equals(getPresenter().getTrack())) {
                                JkLogger.info(Developer.CHAOBIN, Module.VIDEO, "switch video channel:master");
                                getPresenter().loadVideoUrl(0, lesson.getSeq(), "master");
                                getPresenter().postLessonChanged("slave");
                                getPresenter().setQuality(0);
                                ret = true;
                            }
                        }
                    }
                }
                return ret;
            }
        });
        videoView.setOnProgressChangeListener(new VLCVideoView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(long currentTime) {
                // Every progress tick is stored in the presenter, which onResume and
                // initController read back as the resume position.
                getPresenter().setPlayPosition(currentTime);
            }
        });
        videoView.start2();
        initOperationViews(root);
        playMask = root.findViewById(R.id.iv_play_mask);
        fullScreenView = root.findViewById(R.id.operation_full);
    }

    /**
     * Guarded because the bind callback can run before bindViews has found the indicator.
     */
    protected void setBufferingVisibility(int visibility) {
        if (null != bufferingIndicator) {
            bufferingIndicator.setVisibility(visibility);
        }
    }

    /**
     * Opens the lesson list as a 190dp-wide, full-height panel on a translucent background. The
     * controller is hidden first, and the dismiss listener re-enables sliding and restores
     * immersive mode.
     */
    private void showVideoChannelPopup() {
        if (null != mediaController) {
            mediaController.hide();
        }
        videoChannelPopup.setWidth(AppUtils.dpToPx(app, 190));
        videoChannelPopup.setHeight(AppUtils.getScreenHeight(app));
        videoChannelPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        videoChannelPopup.update();
        videoChannelPopup.setLessons(getPresenter().getLessons());
        videoChannelPopup.setAnimationStyle(R.style.RightInAnimation);
        // The x offset is derived from the video view's layout width minus 380 and converted from
        // dp; the y offset places the panel 40dp below the top of the title bar.
        videoChannelPopup.showAtLocation(titleLayout, Gravity.TOP | Gravity.LEFT, AppUtils.dpToPx(app, videoView.getLayoutParams().width - 380), AppUtils.dpToPx(app, 40));
        videoChannelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideControlPanel();
            }
        });
        showControlPanel();
    }

    /**
     * Marks a popup as showing and blocks sliding on the controller so touches do not move
     * playback while it is open.
     */
    private void showControlPanel() {
        if (null != mediaController) {
            mediaController.setPopShow(true);
            mediaController.disableSlide();
        }
    }

    /**
     * Undoes showControlPanel when a popup closes and re-enters immersive mode, which showing the
     * popup may have left.
     */
    private void hideControlPanel() {
        if (null != mediaController) {
            mediaController.enableSlide();
            mediaController.hide();
            FullScreenUtils.enableImmersiveMode(getActivity().getWindow().getDecorView());
        }
    }

    /**
     * Creates the gesture detector and looks up the overlay views, title bar and audio manager
     * that the gesture handlers use. fullImage and fullScreenView both refer to
     * R.id.operation_full, whose width serves as the 100% width for the percentImage bar.
     */
    protected void initOperationViews(View parent) {
        gestureDetector = new GestureDetector(getActivity(), new VideoGestureListener());
        volumeBrightnessView = parent.findViewById(R.id.operation_volume_brightness);
        operationBackground = (ImageView) parent.findViewById(R.id.operation_bg);
        progressView = parent.findViewById(R.id.operation_progress);
        operationText = (TextView) parent.findViewById(R.id.operation_text);
        percentImage = (ImageView) parent.findViewById(R.id.operation_percent);
        fullImage = (ImageView) parent.findViewById(R.id.operation_full);
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Read once; adjustVolume maps swipe fractions and bar widths against this maximum.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        titleLayout = (RelativeLayout) parent.findViewById(R.id.title_fl);
        titleLayout.setVisibility(View.GONE);
        titleView = (TextView) parent.findViewById(R.id.video_name);
        chooseButton = (Button) parent.findViewById(R.id.video_choose);
        chooseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideoChannelPopup();
            }
        });
        backButton = (ImageButton) parent.findViewById(R.id.video_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // A single lesson popup is kept for the fragment's lifetime and refilled with lessons each
        // time it is opened.
        videoChannelPopup = new LessonPopupWindow(getActivity());
    }

    /**
     * Alternates on each plain tap: the first tap toggles the controller and sets it, the next tap
     * toggles again and clears it. A visible lock also clears it.
     */
    private boolean seekPending = false;

    /**
     * Called by the host for each touch. A checked lock in landscape swallows the gesture and
     * resets state; otherwise the gesture detector runs first, which is where onScroll adjusts
     * volume, brightness or position. Only ACTION_DOWN makes this return true.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean endGesture = false;
        if (handleLockTouch(event)) {
            seekPending = false;
            resetGestureState();
        } else if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels a pending overlay hide, so the overlay stays up while the finger
            // is down.
            messageHandler.removeMessages(MSG_HIDE_OVERLAY);
            endGesture = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ending a swipe does not toggle the controller, because scrolling stays true until
            // the overlay hide message clears it about a second later.
            if (!interactionLocked && !seekPending && !scrolling) {
                videoView.toggleControllerOnTouch(event);
                seekPending = true;
            } else {
                if (seekPending && !scrolling) {
                    videoView.toggleControllerOnTouch(event);
                    seekPending = false;
                }
            }
            // Every UP clears the scroll mode and captured start values, so the next swipe chooses
            // its mode and baseline afresh.
            resetGestureState();
        }
        return endGesture;
    }

    /**
     * In landscape, touching shows the lock button and schedules it to hide three seconds later,
     * and lifting restarts that three-second timer. Returns true only when in landscape with the
     * lock checked.
     */
    private boolean handleLockTouch(MotionEvent event) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean lockerDisplayed = landscape && lockButton != null && lockButton.isChecked();
        if (landscape) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (lockButton != null) {
                        messageHandler.sendEmptyMessage(MSG_SHOW_LOCK);
                        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, 3000);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    messageHandler.removeMessages(MSG_HIDE_LOCK);
                    messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, 3000);
                    break;
            }
        }
        return lockerDisplayed;
    }

    /**
     * Resets the per-gesture baselines and schedules the volume, brightness or seek overlay to
     * hide one second later, replacing any earlier hide.
     */
    private void resetGestureState() {
        startVolume = -1;
        startBrightness = -1;
        scrollMode = SCROLL_MODE_NONE;
        messageHandler.removeMessages(MSG_HIDE_OVERLAY);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 1000);
    }

    /**
     * Stream volume captured at the start of a volume swipe; -1 means not yet captured in this
     * gesture.
     */
    private int startVolume = -1;

    /**
     * 调整音量
     *
     * @param percent
     */
    private void adjustVolume(float percent) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume <= 0) {
                startVolume = 0;
            }
        }
        if (isPortrait()) {
            operationBackground.setImageResource(R.drawable.bg_play_volumn_small);
        } else {
            operationBackground.setImageResource(R.drawable.bg_play_volumn);
        }
        showVolumeBrightnessBar();
        operationText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        int index = (int) (maxVolume * percent) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
        // The bar width scales with the volume against the full-bar width, e.g. 8 * 150 / 15 = 80
        // pixels for a 150-pixel bar.
        lp.width = index * getView().findViewById(R.id.operation_full).getLayoutParams().width / maxVolume;
        percentImage.setLayoutParams(lp);
        // An empty bar switches the icon to the silent image.
        if (lp.width == 0) {
            if (isPortrait()) {
                operationBackground.setImageResource(R.drawable.ic_play_slient_small);
            } else {
                operationBackground.setImageResource(R.drawable.ic_play_slient);
            }
        }
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private boolean isPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Each pixel of horizontal swipe moves 50 ms, so a 40-pixel swipe to the right targets the
     * current position + 2000 ms, clamped between 0 and the duration. The overlay shows the target
     * time immediately.
     */
    private void seekBy(int delta) {
        long currentPosition = videoView.getCurrentPosition() + delta * 50;
        long newPosition = currentPosition >= videoView.getDuration() ? videoView.getDuration() : (currentPosition > 0 ? currentPosition : 0);
        if (delta > 0) {
            if (isPortrait()) {
                operationBackground.setImageResource(R.drawable.ic_play_forward_small);
            } else {
                operationBackground.setImageResource(R.drawable.ic_play_forward);
            }
        } else {
            if (isPortrait()) {
                operationBackground.setImageResource(R.drawable.ic_play_rewind_small);
            } else {
                operationBackground.setImageResource(R.drawable.ic_play_rewind);
            }
        }
        showVolumeBrightnessBar();
        operationText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        operationText.setText(formatTime(newPosition) + "/" + formatTime(videoView.getDuration()));
        // Debounces the seek: each call replaces the pending MSG_SEEK, so only a target that goes
        // 200 ms without a newer one is actually sought.
        messageHandler.removeMessages(MSG_SEEK);
        Message msg = messageHandler.obtainMessage();
        msg.what = MSG_SEEK;
        msg.obj = newPosition;
        messageHandler.sendMessageDelayed(msg, 200);
    }

    private void showVolumeBrightnessBar() {
        if (isPortrait()) {
            volumeBrightnessView.setBackgroundResource(R.drawable.bg_play_small);
        } else {
            volumeBrightnessView.setBackgroundResource(R.drawable.bg_play);
        }
        volumeBrightnessView.setVisibility(View.VISIBLE);
    }

    /**
     * Window brightness captured at the start of a brightness swipe; any negative value means not
     * yet captured in this gesture.
     */
    private float startBrightness = -1;

    private void adjustBrightness(float percent) {
        if (startBrightness < 0) {
            startBrightness = getActivity().getWindow().getAttributes().screenBrightness;
            // A window brightness of zero or below (a negative value means no override on Android)
            // starts the swipe at 0.5; the later check keeps the baseline at least 0.01.
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        if (isPortrait()) {
            operationBackground.setImageResource(R.drawable.bg_video_brightness_small);
        } else {
            operationBackground.setImageResource(R.drawable.bg_video_brightness);
        }
        showVolumeBrightnessBar();
        operationText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams winParams = getActivity().getWindow().getAttributes();
        // Adds the swipe fraction to the start brightness and clamps it to 0.01..1.0, e.g. 0.5 +
        // 0.3 gives 0.8, and the bar is then 80% of the full width.
        winParams.screenBrightness = startBrightness + percent;
        if (winParams.screenBrightness > 1.0f) {
            winParams.screenBrightness = 1.0f;
        } else if (winParams.screenBrightness < 0.01f) {
            winParams.screenBrightness = 0.01f;
        }
        getActivity().getWindow().setAttributes(winParams);
        ViewGroup.LayoutParams params = percentImage.getLayoutParams();
        float baseWidth = fullScreenView.getLayoutParams().width;
        params.width = (int) (winParams.screenBrightness * baseWidth);
        percentImage.setLayoutParams(params);
    }

    public void setHideControls(boolean hideControls) {
        this.hideControls = hideControls;
    }

    /**
     * When the controller hides, the title bar slides out with it and an open rate popup is
     * closed.
     */
    @Override
    public void onHidden() {
        Animation topSlideOut = AnimationUtils.loadAnimation(app, R.anim.video_top_slide_out);
        titleLayout.startAnimation(topSlideOut);
        titleLayout.setVisibility(View.GONE);
        if (ratePopup != null && ratePopup.isShowing()) {
            ratePopup.dismiss();
        }
    }

    @Override
    public void onShown() {
        titleLayout.setVisibility(View.VISIBLE);
        Animation topSlideIn = AnimationUtils.loadAnimation(app, R.anim.video_top_slide_in);
        titleLayout.startAnimation(topSlideIn);
    }

    /**
     * Stores the current position for the current lesson, keyed by its cid and id, then releases
     * the video view, so the view cannot be played again afterwards.
     */
    public void saveProgress() {
        if (videoView != null) {
            long currentTime = videoView.getCurrentPosition();
            JkLogger.debug(Developer.TIANXI, Module.VIDEO, "currentTime:" + currentTime);
            CourseDetailV3.Lesson lesson = getPresenter().getCurrentLesson();
            if (getPresenter().getCurrentLesson() != null) {
                getPresenter().setPlayedTime(lesson.getCid(), lesson.getId(), currentTime);
            }
            videoView.release();
        }
    }

    @Override
    public void onDestroy() {
        saveProgress();
        // Clearing the callback makes MessageHandler skip any messages still queued after
        // destruction.
        messageCallback = null;
        super.onDestroy();
    }

    /**
     * Set while a swipe is changing volume, brightness or position; MSG_HIDE_OVERLAY clears it,
     * and while it is set a finger lift does not toggle the controller.
     */
    private boolean scrolling = false;

    /**
     * Fixed by the first onScroll that meets a threshold and kept until resetGestureState, so one
     * swipe cannot switch from volume to seeking partway through.
     */
    int scrollMode = -1;

    private static final int SCROLL_MODE_NONE = -1;
    private static final int SCROLL_MODE_VOLUME = 1;
    private static final int SCROLL_MODE_BRIGHTNESS = 2;
    private static final int SCROLL_MODE_PROGRESS = 3;

    /**
     * Runs the delayed work posted through messageHandler on the handler's thread.
     */
    private ValueCallback<Message> messageCallback = new ValueCallback<Message>() {
        @Override
        public void accept(Message msg) {
            switch (msg.what) {
                case MSG_SEEK:
                    // msg.obj holds the boxed Long target position built by seekBy.
                    videoView.seekTo((long) msg.obj);
                    break;
                case MSG_HIDE_OVERLAY:
                    volumeBrightnessView.setVisibility(View.GONE);
                    scrolling = false;
                    break;
                case MSG_HIDE_LOCK:
                    lockButton.setVisibility(View.GONE);
                    break;
                case MSG_SHOW_LOCK:
                    lockButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Forwards each message to its referent and drops the message when getReferent() returns null.
     */
    static class MessageHandler extends WeakReferenceHandler<ValueCallback<Message>> {

        public MessageHandler(ValueCallback<Message> reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != getReferent()) {
                getReferent().accept(msg);
            }
        }
    }

    /**
     * Turns landscape swipes into control changes; nothing is adjusted in portrait or while the
     * lock is checked.
     */
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float
                distanceX, float distanceY) {
            if (lockButton.isChecked() || isPortrait()) {
                //横屏+滑动中，才处理滑动改变音量和亮度事件
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // The start point is the first event's view-local X and Y, while the end point uses
            // raw screen coordinates; the differences are cumulative from the start of the swipe.
            float t1X = e1.getX();
            float t1Y = e1.getY();
            int xEnd = (int) e2.getRawX();
            int yEnd = (int) e2.getRawY();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int windowWidth = display.getWidth();
            int windowHeight = display.getHeight();
            float yDiff = Math.abs(yEnd - t1Y);
            float xDiff = Math.abs(xEnd - t1X);
            ViewConfiguration viewConfiguration = ViewConfiguration.get(app);
            final float touchSlop = viewConfiguration.getScaledTouchSlop();
            String desc;
            boolean skipSeek = false;
            if (yDiff > xDiff) {
                desc = "竖着滑";
            } else {
                skipSeek = t1X >= windowWidth && !isPortrait();
                desc = "横着滑";
            }
            JkLogger.debug(Developer.TIANXI, Module.VIDEO, "Fragment yDiff" + yDiff + ", xDiff="
                    + xDiff + ", e1 x=" + t1X + ", y=" + t1Y + ", e2 x=" + xEnd + ", " +
                    "y=" + yEnd + ", width=" + windowWidth + ", height=" + windowHeight);
            JkLogger.debug(Developer.TIANXI, Module.VIDEO, "Fragment onScroll" + desc);
            // The mode is picked only once per gesture: a mostly vertical move past the touch slop
            // that started in the right fifth of the screen controls volume, one that started in
            // the left fifth controls brightness, and a mostly horizontal move controls the
            // playback position.
            if (scrollMode == SCROLL_MODE_NONE) {
                if (yDiff > xDiff && yDiff > touchSlop && t1X > windowWidth * 4.0 / 5) {
                    JkLogger.debug(Developer.TIANXI, Module.VIDEO, "Fragment onVolumeSlide");
                    scrollMode = SCROLL_MODE_VOLUME;
                } else if (yDiff > xDiff && yDiff > touchSlop && t1X < windowWidth * 0.2) {
                    JkLogger.debug(Developer.TIANXI, Module.VIDEO, "Fragment onBrightnessSlide");
                    scrollMode = SCROLL_MODE_BRIGHTNESS;
                } else if (yDiff <= xDiff && xDiff > touchSlop) {
                    JkLogger.debug(Developer.TIANXI, Module.VIDEO, "Fragment onVideoSlide");
                    scrollMode = SCROLL_MODE_PROGRESS;
                }
            }
            // Each branch re-checks the direction, the slop and the starting side, so an event
            // that leaves the chosen direction is ignored rather than changing the mode.
            if (scrollMode == SCROLL_MODE_VOLUME && yDiff > xDiff && yDiff > touchSlop
                    && t1X > windowWidth * 4.0 / 5) {
                // Swiping up gives a positive fraction, e.g. a 216-pixel upward swipe on a
                // 1080-pixel-high screen passes 0.2.
                adjustVolume((t1Y - yEnd) / windowHeight);
                scrolling = true;
            } else if (scrollMode == SCROLL_MODE_BRIGHTNESS && yDiff > xDiff && yDiff > touchSlop && t1X < windowWidth * 0.2) {
                adjustBrightness((t1Y - yEnd) / windowHeight);
                scrolling = true;
            } else if (scrollMode == SCROLL_MODE_PROGRESS && yDiff <= xDiff && xDiff > touchSlop) {
                if (!skipSeek) {
                    seekBy((int) (xEnd - t1X));
                }
                scrolling = true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
