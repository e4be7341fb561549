/*
 * Tracks playback state for the video screen: the current lesson, the video URL, the position in
 * milliseconds and the speed. It fills that state from VideoBindEvent and CourseDetailListEvent
 * posts on the event bus and from the video URL request. Speeds and positions are saved locally in
 * a VideoConfig created on attach, so progressStore is only usable after onResult. While playing,
 * a CountDownTimer uploads the position to a common queue every intervalSeconds, skipping ticks
 * where the position has not changed. Detach also cancels that timer.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CourseDetailListEvent;
import com.brinevia.geekacademy.controller.event.CourseOptEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.RequestLog;
import com.brinevia.geekacademy.controller.event.VideoBindEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.core.VideoConfig;
import com.brinevia.geekacademy.model.entity.PlayRecord;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.PlayProgressResp;

import java.util.List;

public class VideoPlayPresenter extends BasePresenter {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * Upload interval in seconds, 5 by default; the timer period and the finish threshold are both
     * derived from it.
     */
    int intervalSeconds = 5;
    VideoConfig progressStore;
    @android.support.annotation.Nullable
    CourseDetailV3.Lesson currentLesson;

    @Override
    public <T> void onResult(T target) {
        super.onResult(target);
        if (progressStore == null) {
            progressStore = new VideoConfig(getContext3());
        }
        // A positive stored value replaces the default interval; zero or a negative value keeps 5.
        int interval = ModelFacade.getInstance().getInt("");
        if (interval > 0) {
            intervalSeconds = interval;
        }
    }

    public void requestVideo(long id, long lessonId, String quality, Callback<PlayProgressResp> callback) {
        sendRequest(getCommands2().getVideoPlay(id, lessonId, quality).setCallback(callback));
    }

    public void setProgress(String uri, float speed) {
        progressStore.saveUriRate(uri, speed);
    }

    public void saveRate(int courseId, float speed) {
        progressStore.saveRate(courseId, speed);
    }

    public float getProgressAt(int courseId) {
        return progressStore.getRate(courseId);
    }

    public float getProgress(String uri) {
        return progressStore.getUriRate(uri);
    }

    public long getPlayedTime(int courseId, int lessonId) {
        return progressStore.getPosition(courseId, lessonId);
    }

    public void setPlayedTime(int courseId, int lessonId, long k) {
        progressStore.savePosition(courseId, lessonId, k);
    }

    public CourseDetailV3.Lesson getCurrentLesson() {
        return currentLesson;
    }

    long courseId;
    List<CourseDetailV3.Lesson> lessons;

    public List<CourseDetailV3.Lesson> getLessons() {
        return lessons;
    }

    /**
     * Speed is saved per course id when a lesson is bound, otherwise per course title; getSpeed
     * reads from the same place, so a call between the two keeps the same key.
     */
    public void setSpeed(float speed) {
        if (currentLesson != null) {
            saveRate(currentLesson.getCid(), speed);
        } else {
            setProgress(courseTitle, speed);
        }
    }

    public float getSpeed() {
        return currentLesson == null ? getProgress(courseTitle) : getProgressAt(currentLesson.getCid());
    }

    private String track = "master";
    private int quality = 1;
    String videoUrl;
    long playPosition;
    String courseTitle;
    float lessonProgress;

    /**
     * Negative positions are reported as 0.
     */
    public long getPlayPosition() {
        return playPosition > 0 ? playPosition : 0;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Binds a new lesson or a local video. For a lesson, a lastPlayPosition of 0 means the locally
     * saved position is used; otherwise it is taken as seconds and scaled, for example 95 becomes
     * 95000 ms. Without a lesson, playback starts at 0 and speed is keyed by course title. Message
     * 0 carries the event; message 1 is true when the file is on local storage, the device is on
     * Wi-Fi, or the setting allows watching on mobile data.
     */
    public void onEventMainThread(VideoBindEvent event) {
        JkLogger.logWarning(Developer.TIANXI, Module.ACTIVITY, "VideoBindEvent receive result" + event + "," + event.getResult());
        currentLesson = event.getLesson();
        setVideoUrl(event.getResult());
        if (currentLesson != null) {
            long lastPlayPosition = event.getLastPlayPosition();
            if (lastPlayPosition == 0) {
                playPosition = getPlayedTime(currentLesson.getCid(), currentLesson.getId());
            } else {
                playPosition = lastPlayPosition * 1000;
            }
            lessonProgress = getProgressAt(currentLesson.getCid());
        } else {
            playPosition = 0;
            courseTitle = event.getCourseTitleFromLocale();
            lessonProgress = getProgress(courseTitle);
        }
        handleMessage(0, event);
        handleMessage(1, DeviceUtils.isStoragePath(videoUrl) ||
                NetworkUtils.isWifi(getContext3()) ||
                new SettingsStore(getContext3()).isWatchUnderMobile());
    }

    /**
     * Events whose operation is 7 are ignored, so they leave the stored lesson list and course id
     * unchanged.
     */
    public void onEventMainThread(CourseDetailListEvent event) {
        if (event.getOperation() != 7) {
            lessons = event.getData();
            courseId = event.getCid();
        }
    }

    /**
     * Uses the courseId from the last accepted CourseDetailListEvent. A positive lastPosition is
     * kept as is; otherwise the server position is scaled from seconds to milliseconds. Success
     * sends message 1 with true, failures post a string-resource event instead of a message, and
     * onFinish sends message 2 with null.
     */
    public void loadVideoUrl(final long lastPosition, int id, final String quality) {
        requestVideo(courseId, id, quality, new EmptyCallback<PlayProgressResp>() {
            @Override
            public void onSuccess(PlayProgressResp response) {
                final String videoUrl = response.getData().getUrl();
                setVideoUrl(videoUrl);
                // The requested quality string is stored as the track.
                setTrack(quality);
                if (lastPosition > 0) {
                    playPosition = lastPosition;
                } else {
                    playPosition = response.getData().getLast_play_position() * 1000;
                }
                handleMessage(1, true);
            }

            @Override
            public void onFailure(PlayProgressResp response) {
                AppUtils.postEvent(R.string.fetch_video_url_failed);
            }

            @Override
            public void onException(Response response) {
                AppUtils.postEvent(R.string.fetch_video_url_failed);
            }

            @Override
            public void onFinish() {
                handleMessage(2, null);
            }

        });
    }

    public void notifyCourseOpt() {
        CourseOptEvent event = new CourseOptEvent();
        event.setResult(1);
        EventBusHolder.getInstance().post(event);
    }

    /**
     * Posts a RequestLog built from the current lesson and the stored videoUrl field; nothing is
     * sent when no lesson is bound.
     */
    public void postLessonChanged(String videoUrl) {
        if (currentLesson != null) {
            EventBusHolder.getInstance().post(new RequestLog(currentLesson.getCid(), currentLesson.getSeq(), this.videoUrl, this.videoUrl));
        }
    }

    CountDownTimer progressTimer;
    long totalDuration = 0;

    /**
     * 按固定间隔上报播放进度
     *
     * @param duration
     */
    public void startProgressTimer(long duration) {
        totalDuration = duration;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new CountDownTimer(duration, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isActive()) {
                    return;
                }
                if (ModelFacade.getInstance().isLoggedIn() && currentLesson != null) {
                    if (!updateProgressKey(currentLesson.getCid() + ":" + currentLesson.getSeq() + ":" + playPosition / 1000)) {
                        PlayRecord playRecord = new PlayRecord();
                        playRecord.setApp_id(1);
                        playRecord.setCourse_id(currentLesson.getCid());
                        playRecord.setLast_play_position(playPosition / 1000);
                        playRecord.setIs_finish(Math.abs(totalDuration - playPosition) / 1000 > intervalSeconds * 3 ? 0 : 1);
                        playRecord.setSeq(currentLesson.getSeq());
                        playRecord.setUid(ModelFacade.getInstance().getUid());
                        String data = JSON.toJSONString(playRecord);
                        JkLogger.log(Developer.CHAOBIN, Module.LOG, "position data:" + data);
                        sendRequest(getCommands2().putCommonQueue("course_progress", data).setCallback(new EmptyCallback()));
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        progressTimer.start();
    }


    /**
     * Starts empty, so the first tick's key always differs and is uploaded.
     */
    String lastProgressKey = "";

    /**
     * Returns true when key matches the last uploaded key; otherwise it records key and returns
     * false, so the caller uploads.
     */
    private boolean updateProgressKey(String key) {
        boolean same = lastProgressKey.equals(key);
        if (!same) {
            lastProgressKey = key;
        }
        return same;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * The timer is cancelled after the base detach so no later tick uploads.
     */
    @Override
    public <T> void onFailure(T data) {
        super.onFailure(data);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }
}
