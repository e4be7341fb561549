/*
 * Removes downloaded courses and relays download progress to the view. Each public method builds a
 * Bundle of course titles and runs CourseDownloadDeleteCommand with the caller's callback.
 * downloadCourses and downloadAll first call DataService.cancelCourse, per title or with the
 * wildcard title, but only while the presenter is active. Completion and progress bus events are
 * forwarded to the view as codes 10086 and 10087.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.controller.commandV4.CourseDownloadDeleteCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entity.CourseDownload;

import java.util.List;

public class DownloadPresenter extends BasePresenter {

    /**
     * The constructor stores its first argument, the download id, in percent, and the success flag
     * in finished.
     */
    public static class DownloadCompleteEvent {
        public DownloadCompleteEvent(int downloadID, boolean success) {
            percent = downloadID;
            finished = success;
        }

        public int percent;
        public boolean finished;
    }

    /**
     * Holds a percentage and whether the download has finished.
     */
    public static class DownloadProgressEvent {
        public DownloadProgressEvent(int percent, boolean finished) {
            this.percent = percent;
            this.finished = finished;
        }

        public int percent;
        public boolean finished;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void onEventMainThread(final DownloadCompleteEvent event) {
        handleMessage(10086, event);
    }

    public void onEventMainThread(final DownloadProgressEvent event) {
        handleMessage(10087, event);
    }

    /**
     * Passes one course title and an array of item titles to the delete command, with no cancel
     * call.
     */
    public void downloadCourseItems(String courseTitle, String[] courseItemArray, SimpleCallback<Object> callback) {
        Bundle bundle = new Bundle();
        bundle.putString("key_course_tile", courseTitle);
        bundle.putStringArray("key_course_item_tile_array", courseItemArray);
        sendCommandByClass(CourseDownloadDeleteCommand.class, bundle, callback);
    }

    /**
     * Collects each course's downloaded title and cancels its running download while active, then
     * deletes all titles in one command. The command runs even when inactive, and an empty list
     * sends an empty array.
     */
    public void downloadCourses(List<CourseDownload> courseList, SimpleCallback<Object> callback) {
        String[] stringArray = new String[courseList.size()];
        for (int i = 0; i < courseList.size(); i++) {
            CourseDownload course = courseList.get(i);
            stringArray[i] = course.getCourseDownloadedTitle();

            if (isActive()) {
                DataService.cancelCourse(getContext3(), stringArray[i]);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putStringArray("key_course_tile_array", stringArray);
        sendCommandByClass(CourseDownloadDeleteCommand.class, bundle, callback);
    }

    /**
     * "*" is used as the title for both the cancel and the delete. Nothing at all is sent while
     * the presenter is inactive.
     */
    public void downloadAll(SimpleCallback<Object> callback) {
        if (isActive()) {
            DataService.cancelCourse(getContext3(), "*");

            Bundle bundle = new Bundle();
            bundle.putString("key_course_tile", "*");
            sendCommandByClass(CourseDownloadDeleteCommand.class, bundle, callback);
        }
    }
}
