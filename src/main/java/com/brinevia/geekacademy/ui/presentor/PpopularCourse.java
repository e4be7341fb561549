/*
 * Loads a page of courses for a category and picks the request by popularType. The value of
 * PopularTypes.ALL uses getQualityListPaged without a type, and any other value uses
 * getQualityList with it. Both paths report RESULT_SUCCESS with the response's data or
 * RESULT_FAILURE with a message, so the same pair of codes arrives whichever request ran.
 * PopularTypes holds the three known type values.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;

/**
 * 获取课程信息
 */
public class PpopularCourse extends BasePresenter {

    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_FAILURE = 1;

    public static final String EXTRA_KEY = "pkey";

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * 加载课程数据
     *
     * @param start   页码
     * @param pageNum 每页的数量
     */
    public void loadCourses(final int start, int pageNum, int catId, int popularType) {
        // Only 0 selects the paged branch. For example, POPULAR (3) sends getQualityList(catId, 3,
        // start, pageNum), and a value outside the enum such as 7 is also sent here unchanged.
        if (popularType != PopularTypes.ALL.getValue()) {
            sendRequest(getCommands2().getQualityList(catId, popularType, start, pageNum)
                    .withCallback(new EmptyCallback<CourseListResponse>() {
                        @Override
                        public void onSuccess(CourseListResponse data) {
                            super.onSuccess(data);
                            handleMessage(RESULT_SUCCESS, data.getData());
                        }

                        @Override
                        public void onFailure(CourseListResponse response) {
                            super.onFailure(response);
                            // A null or empty server text falls back to a generic retry message.
                            String msg = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试" : response.getMsg();
                            handleMessage(RESULT_FAILURE, msg);
                        }

                        @Override
                        public void onFinish() {
                            // Only calls the base method; no message is sent on finish.
                            super.onFinish();
                        }

                        @Override
                        public void onException(Response response) {
                            super.onException(response);
                            // Exceptions send the generic text, never a server message.
                            handleMessage(RESULT_FAILURE, "操作失败,请稍后再试");
                        }
                    }));
        } else {
            // The callback here repeats the one above, so a change to either must be copied to the
            // other to keep both paths alike.
            sendRequest(getCommands2().getQualityListPaged(catId, start, pageNum)
                    .withCallback(new EmptyCallback<CourseListResponse>() {
                        @Override
                        public void onSuccess(CourseListResponse data) {
                            super.onSuccess(data);
                            handleMessage(RESULT_SUCCESS, data.getData());
                        }

                        @Override
                        public void onFailure(CourseListResponse response) {
                            super.onFailure(response);
                            String msg = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试" : response.getMsg();
                            handleMessage(RESULT_FAILURE, msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onException(Response response) {
                            super.onException(response);
                            handleMessage(RESULT_FAILURE, "操作失败,请稍后再试");
                        }
                    }));
        }
    }

    /**
     * Each value is sent to the server as popularType; only the 0 of ALL changes which request
     * loadCourses makes.
     */
    public enum PopularTypes {
        ALL(0), POPULAR(3), CAREER(5);

        private int value;

        private PopularTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
