/*
 * Lists a course's lessons and turns a selected lesson into playback. A CourseDetailListEvent
 * fills the list and auto-clicks the row given by last_seq, while VideoPositionEvent and
 * CourseOptEvent jump to a row or step to the next or previous one. Every selection goes through
 * LessonItemClickListener: a lesson that cannot be played posts a CodeHolder, one with a local
 * file plays directly, and otherwise the presenter fetches its URL. playLesson then posts a
 * VideoBindEvent for the player and reports progress through activityCallback.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CodeHolder;
import com.brinevia.geekacademy.controller.event.CourseDetailListEvent;
import com.brinevia.geekacademy.controller.event.CourseOptEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.VideoBindEvent;
import com.brinevia.geekacademy.controller.event.VideoPositionEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.PlayProgressResp;
import com.brinevia.geekacademy.ui.adapter.CourseLessonAdapter;
import com.brinevia.geekacademy.ui.presentor.VideoPlayPresenter;

import java.util.List;

public class CourseLessonListFragment extends BaseFragment<VideoPlayPresenter> {

    private ListView listView;
    private CourseLessonAdapter lessonAdapter;

    @Override
    protected Class<? extends VideoPlayPresenter> getPresenterClass() {
        return VideoPlayPresenter.class;
    }

    public static Fragment initController() {
        return new CourseLessonListFragment();
    }

    private LessonItemClickListener clickListener = new LessonItemClickListener();

    public void onEventMainThread(CourseDetailListEvent event) {
        // A failed lesson fetch only shows a message and leaves the current list untouched.
        if (event.getException() != null) {
            AppUtils.postEvent("获取课程子课时失败");
            return;
        }

        List<CourseDetailV3.Lesson> data = event.getData();
        courseId = event.getCid();
        // The adapter's contents are replaced with the new lessons, and courseId and courseTitle
        // are stored for the click listener's URL request and for playLesson.
        lessonAdapter.clear();
        lessonAdapter.addAll(data);
        lessonAdapter.notifyDataSetChanged();
        courseTitle = event.getTitle();

        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTabCourseList CourseDetailListEvent receive result" + event);

        int pos = 0;

        // A positive last_seq is treated as 1-based: a last_seq of 3 selects row 2, and 0 selects
        // row 0.
        if (event.getLast_seq() > 0) {
            pos = event.getLast_seq() - 1;
        } else {
            pos = event.getLast_seq();
        }

        // With no lessons, nothing is auto-selected.
        if (lessonAdapter.getCount() == 0) {
            return;
        }

        // performItemClick goes through the same listener as a tap, so loading the list also
        // starts playback of that lesson.
        listView.performItemClick(listView, pos, pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tablist;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus registration only lasts from onResume to onPause, so events posted while this
        // tab is paused are not received here.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHolder.getInstance().unregister(this);
    }

    private int courseId;

    private CourseDetailV3.Lesson selectedLesson;

    private String courseTitle;

    /**
     * Returns the lesson the click listener last selected for playback, or null before any
     * playable lesson was clicked.
     */
    public CourseDetailV3.Lesson releaseController() {
        return selectedLesson;
    }

    public void setSelectedLesson(CourseDetailV3.Lesson lesson) {
        this.selectedLesson = lesson;
    }

    /**
     * 目录课时事件处理
     */
    public void onEventMainThread(VideoPositionEvent event) {
        // Selects the row at the event's position through the click listener, then scrolls the
        // list to it.
        int position = event.getResult();
        listView.performItemClick(listView.getChildAt(position), position, 0);
        listView.setSelection(position);
    }

    /**
     * 上一课，下一课事件处理
     */
    public void onEventMainThread(CourseOptEvent event) {

        // A result of 1 steps to the next lesson, and any other value to the previous one.
        // selectedPosition starts at -1, so "next" before any selection plays row 0 and "previous"
        // gives -2, which only shows the first-video message.
        int currentpostion = clickListener.getSelectedPosition();

        int position = 0;

        if (event.getResult() == 1) {
            position = currentpostion + 1;
        } else {
            position = currentpostion - 1;
        }

        // With five lessons and row 4 selected, "next" gives 5, which is past index 4, so only the
        // last-video message is shown and no click happens.
        if (position < 0) {
            AppUtils.postEvent("已是第一个视频喽～");
        } else if (position > lessonAdapter.getCount() - 1) {
            position = lessonAdapter.getCount() - 1;
            AppUtils.postEvent("已是最后一个视频喽～");
        } else {
            listView.performItemClick(listView.getChildAt(position), position, 0);
            listView.setSelection(position);
        }
    }


    @Override
    public void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.home_nested_list);
        // One listener instance handles taps and programmatic clicks, and it keeps
        // selectedPosition for CourseOptEvent and playLesson.
        listView.setOnItemClickListener(clickListener);
        lessonAdapter = new CourseLessonAdapter(app);
        listView.setAdapter(lessonAdapter);
    }


    /**
     * selectedPosition is -1 until a playable lesson is clicked; clicks on lessons that cannot be
     * played leave it unchanged.
     */
    private class LessonItemClickListener implements AdapterView.OnItemClickListener {

        int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            CourseDetailV3.Lesson classes = (CourseDetailV3.Lesson) lessonAdapter.getItem(position);
            // A lesson that cannot be played posts CodeHolder 1 when the user is logged in and 2
            // otherwise, then stops without changing the selection.
            if (!classes.isVideo_play()) {
                CodeHolder event = new CodeHolder(ModelFacade.getInstance().isLoggedIn() ? 1 : 2);
                EventBusHolder.getInstance().post(event);
                return;
            }
            activityCallback.onResult(0, null);

            // Recorded before playLesson runs, because playLesson reads this position to attach
            // the lesson and its index to the VideoBindEvent.
            selectedPosition = position;

            setSelectedLesson(classes);
            lessonAdapter.setPlayingPosition(position);

            if (activityCallback != null) {
                // Reports "position:lastIndex"; for example, the third of ten lessons sends "2:9".
                activityCallback.onResult(2, position + ":" + (lessonAdapter.getCount() - 1));
            }

            // With no local file, the presenter asks for the video URL using the 1-based lesson
            // number (position + 1) and "master". A success plays the returned URL from its last
            // play position, while a failure or exception shows the fetch-failed message.
            if (TextUtils.isEmpty(classes.getLocalVideoPath())) {

                getPresenter().requestVideo(courseId, position + 1, "master",
                        new EmptyCallback() {

                            @Override
                            public void onSuccess(Object p) {
                                handleSuccess((PlayProgressResp) p);
                            }

                            @Override
                            public void onFailure(Object o) {
                                handleFailure((PlayProgressResp) o);
                            }

                            public void handleSuccess(PlayProgressResp response) {
                                playLesson(response.getData().getUrl(), courseTitle, response.getData().getLast_play_position());
                                lessonAdapter.notifyDataSetChanged();
                            }

                            public void handleFailure(PlayProgressResp response) {
                                AppUtils.postEvent(Integer.valueOf(R.string.fetch_video_url_failed));
                            }

                            @Override
                            public void onException(Response ex) {
                                AppUtils.postEvent(Integer.valueOf(R.string.fetch_video_url_failed));
                            }
                        }
                );
            } else {
                // A local file plays with -1 as its last play position.
                playLesson(classes.getLocalVideoPath(), courseTitle, -1);
                lessonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An empty path reports result 1 to activityCallback and posts CodeHolder 1 instead of
     * starting playback. Otherwise the VideoBindEvent carries from = 2, the path, the title, the
     * selected position and the lesson at that position.
     */
    private void playLesson(String localVideoPath, String courseTitle, long last_play_position) {
        VideoBindEvent event = new VideoBindEvent();
        event.setLastPlayPosition(last_play_position);
        if (TextUtils.isEmpty(localVideoPath)) {
            activityCallback.onResult(1, null);
            EventBusHolder.getInstance().post(new CodeHolder(1));
        } else {
            event.setFrom(2);
            event.setResult(localVideoPath);
            event.setCourseTitle(courseTitle);

            int position = clickListener.getSelectedPosition();

            event.setPosition(position);
            event.setLesson(lessonAdapter.getItem(position));
            EventBusHolder.getInstance().post(event);
        }
        lessonAdapter.notifyDataSetChanged();
    }
}
