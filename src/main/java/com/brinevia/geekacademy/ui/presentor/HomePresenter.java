/*
 * Loads the home screen's data (header statistics, recommended courses, banners, last viewed
 * course, categories and course series) and reports each result to the view through handleMessage
 * with one of the EVENT_ codes below. Each loader builds a request from commands() and attaches an
 * anonymous callback that turns success into a data event. Several loaders also turn failure or
 * exception into EVENT_LOADING false. The request is then handed to sendRequest. Event-bus
 * handlers at the end react to close, logout, BooleanHolder, count and banner-refresh events by
 * re-posting view events or by reloading.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.commandV4.PersistedCacheCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EmptyEventB;
import com.brinevia.geekacademy.controller.event.EmptyEventD;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.model.entityV3.ChapterListResp;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.model.entityV3.SingleDataResponse;
import com.brinevia.geekacademy.model.entityV3.StatsResponse;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.view.LastViewedCourseLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter {

    /**
     * Event codes passed to handleMessage; each fixes what payload the view receives, for example
     * EVENT_HEADER carries a HeaderData and EVENT_LOADING a Boolean.
     */
    public static final int EVENT_BANNER = 0;
    public static final int EVENT_LAST_VIEWED = 1;
    public static final int EVENT_CATEGORIES = 2;
    public static final int EVENT_COURSES = 3;
    public static final int EVENT_CLEAR_LAST_VIEWED = 4;
    public static final int EVENT_LOGGED_OUT = 5;
    public static final int EVENT_API_ITEMS = 6;
    public static final int EVENT_LOADING = 7;
    public static final int EVENT_TAB_RESET = 8;
    public static final int EVENT_HEADER = 9;
    public static final int EVENT_RECOMMENDED = 10;

    /**
     * Alias of EVENT_TAB_RESET, so both names reach the view as the same code 8; the CountEvent
     * handler below posts under this name.
     */
    public static final int EVENT_TAB_INDEX = EVENT_TAB_RESET;

    /**
     * Returning true opts this presenter into the event bus; the onEventMainThread methods near
     * the end are the receivers.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * No commands are declared here; every request is built on demand through commands() in the
     * methods below.
     */
    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * Success builds the header from live numbers. Failure or exception only posts EVENT_LOADING
     * false and leaves the header as it was, so a caller wanting the fallback tiles calls
     * showDefaultHeader.
     */
    public void loadStats() {
        Request command = commands().getQualityStat().setCallback(new EmptyCallback<StatsResponse>() {

            @Override
            public void handleSuccess(StatsResponse stats) {
                super.handleSuccess(stats);
                buildHeader(stats);
            }

            @Override
            public void handleFailure(StatsResponse stats) {
                super.handleFailure(stats);
                handleMessage(EVENT_LOADING, false);
            }

            @Override
            public void onException(Response<StatsResponse> response) {
                super.onException(response);
                handleMessage(EVENT_LOADING, false);
            }
        });
        sendRequest(command);
    }

    /**
     * Takes the same path as a missing stats response, so every tile shows its hard-coded fallback
     * value.
     */
    public void showDefaultHeader() {
        buildHeader((StatsResponse) null);
    }

    /**
     * Builds exactly five tiles in fixed order (vipCourse, degree, classes, wiki, vip). Each tile
     * takes its value from the stats data when response is non-null and from a fixed string
     * otherwise. The tiles are then posted together as one HeaderData under EVENT_HEADER.
     */
    private void buildHeader(StatsResponse response) {
        List<HeaderItem> items = new ArrayList<HeaderItem>();

        HeaderItem vipCourse = new HeaderItem();
        vipCourse.icon = R.drawable.ic_main_vip_lesson;
        vipCourse.title = "会员课程";
        // Live values are used exactly as the server sends them, while each fallback string
        // carries its own suffix such as "+" or a per-month unit.
        if (response != null) {
            vipCourse.value = response.getData().getCourse_num();
        } else {
            vipCourse.value = "2000+";
        }
        items.add(vipCourse);

        HeaderItem degree = new HeaderItem();
        degree.icon = R.drawable.ic_main_excellent_course;
        degree.title = "职业学院";
        if (response != null) {
            degree.value = response.getData().getSku_num();
        } else {
            degree.value = "200+";
        }
        items.add(degree);

        HeaderItem classes = new HeaderItem();
        classes.icon = R.drawable.ic_main_class;
        classes.title = "报班课程";
        if (response != null) {
            classes.value = response.getData().getJiuye_stu_num();
        } else {
            classes.value = "10343人";
        }
        items.add(classes);

        HeaderItem wiki = new HeaderItem();
        wiki.icon = R.drawable.ic_main_wiki;
        wiki.title = "WIKI";
        if (response != null) {
            wiki.value = response.getData().getWiki_num();
        } else {
            wiki.value = "21874个";
        }
        items.add(wiki);

        HeaderItem vip = new HeaderItem();
        vip.icon = R.drawable.ic_main_vip;
        vip.title = "VIP会员";
        if (response != null) {
            vip.value = response.getData().getVip_price();
        } else {
            vip.value = "25/月";
        }
        items.add(vip);

        HeaderData header = new HeaderData();
        header.items = items;
        handleMessage(EVENT_HEADER, header);
    }

    /**
     * Requests one page of 20 courses with 1 as the first argument and posts the list under
     * EVENT_RECOMMENDED; failure and exception post EVENT_LOADING false instead.
     */
    public void loadCourses() {
        Request command = commands().getQualityListPaged(1, 1, 20).setCallback(new EmptyCallback<CourseListResponse>() {

            @Override
            public void handleSuccess(CourseListResponse response) {
                super.handleSuccess(response);
                handleMessage(EVENT_RECOMMENDED, response.getData());
            }

            @Override
            public void handleFailure(CourseListResponse response) {
                super.handleFailure(response);
                handleMessage(EVENT_LOADING, false);
            }

            @Override
            public void onException(Response<CourseListResponse> response) {
                super.onException(response);
                handleMessage(EVENT_LOADING, false);
            }
        });
        sendRequest(command);
    }

    /**
     * This is the only loader that posts EVENT_LOADING true, and it does so on success right after
     * EVENT_BANNER.
     */
    public void loadBanner() {
        Request command = commands().getActivityBanner(3).setCallback(new EmptyCallback<BannerV3>() {

            @Override
            public void handleSuccess(BannerV3 response) {

                // Scans for the first banner whose title equals the fixed title string. Only that
                // banner's jump and title are passed to LinkRouter.saveRecord and announced with
                // EmptyEventB, and the break keeps later matches from being recorded.
                for (BannerV3.BannerDataV3 holder : response.getData().getLists()) {
                    String title = holder.getTitle();
                    if ("极客节".equals(title)) {
                        LinkRouter.saveRecord(holder.getJump(), holder.getTitle());
                        EventBusHolder.getInstance().post(new EmptyEventB());
                        break;
                    }
                }

                handleMessage(EVENT_BANNER, response);
                handleMessage(EVENT_LOADING, true);
            }

            @Override
            public void handleFailure(BannerV3 response) {
                super.handleFailure(response);
                // The false loading state is delayed by 500 ms on the main looper, whereas
                // onException below posts it at once.
                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleMessage(EVENT_LOADING, false);
                    }
                }, 500);
            }

            @Override
            public void onException(Response<BannerV3> response) {
                super.onException(response);
                handleMessage(EVENT_LOADING, false);
            }
        });
        sendRequest(command);
    }

    /**
     * Runs only when the uid is non-empty. It asks for a single history item and posts it as
     * EVENT_LAST_VIEWED, and posts nothing when the data or its list is null or empty.
     */
    public void loadRecentCourse() {
        String uid = ModelFacade.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            sendRequest(commands().getCourseHistoryList(uid, 1, 1).setCallback(new EmptyCallback<CourseItemsResp>() {

                @Override
                public void handleSuccess(CourseItemsResp response) {
                    if (response.getData() != null && response.getData().getLists() != null && response.getData().getLists().size() > 0) {
                        handleMessage(EVENT_LAST_VIEWED, response.getData().getLists().get(0));
                    }
                }
            }));
        }
    }

    /**
     * Posts the category list only when both the data and its list are present; other outcomes are
     * left to EmptyCallback's defaults.
     */
    public void loadCategories() {
        Request command = commands().getProfessionHome().setCallback(new EmptyCallback<CategoryResponse>() {

            @Override
            public void handleSuccess(CategoryResponse response) {
                if (response.getData() != null && response.getData().getLists() != null) {
                    handleMessage(EVENT_CATEGORIES, response.getData().getLists());
                }
            }
        });
        sendRequest(command);
    }

    /**
     * Same guard as loadCategories: the series list is posted under EVENT_COURSES only when data
     * and list are both non-null.
     */
    public void loadCourseList() {
        Request command = commands().getSeriesHome().setCallback(new EmptyCallback<CourseListResponse2>() {

            @Override
            public void handleSuccess(CourseListResponse2 response) {
                if (response.getData() != null && response.getData().getLists() != null) {
                    handleMessage(EVENT_COURSES, response.getData().getLists());
                }
            }
        });
        sendRequest(command);
    }

    /**
     * Unpaged variant; the paged overload below asks for 8 items per page. Both read the uid at
     * call time and pass the caller's callback straight through.
     */
    @Deprecated
    public void loadUserData(Callback<SingleDataResponse> callback) {
        sendRequest(commands().getMyCourses(ModelFacade.getInstance().getUid()).setCallback(callback));
    }

    public void loadUserData(int page, Callback<SingleDataResponse> callback) {
        sendRequest(commands().getCourseMy(ModelFacade.getInstance().getUid(), page, 8).setCallback(callback));
    }

    /**
     * tids is forwarded unchanged. needUid 1 and the uid are added only when logged in, so a call
     * made while logged out sends tids alone.
     */
    public void loadCoursesByTids(String tids, EmptyCallback<ChapterListResp> callback) {
        Bundle params = new Bundle();
        params.putString("tids", tids);
        if (ModelFacade.getInstance().isLoggedIn()) {
            params.putInt("needUid", 1);
            params.putString("uid", ModelFacade.getInstance().getUid());
        }
        sendRequest(commands().getCourseTop(params).setCallback(callback));
    }

    public void loadCourseCategories(Callback<CourseCategoryResponse> callback) {
        sendRequest(commands().getKnowledgeList().setCallback(callback));
    }

    /**
     * Runs PersistedCacheCommand with no arguments. Success posts the data array, and an exception
     * posts null under the same EVENT_API_ITEMS code, so the view hears back in both of those
     * cases.
     */
    public void loadCachedItems() {
        sendCommandByClass(PersistedCacheCommand.class, null, new SimpleCallback<DataResponse<ApiResponse[]>>() {

            @Override
            public void handleSuccess(DataResponse<ApiResponse[]> response) {
                handleMessage(EVENT_API_ITEMS, response.getData());
            }

            @Override
            public void onException(Response<DataResponse<ApiResponse[]>> response) {
                handleMessage(EVENT_API_ITEMS, (Object) null);
            }
        });
    }

    /**
     * A visible close event clears the last-viewed card. Otherwise the locally stored course is
     * shown if there is one, and if not, the server history is queried through loadRecentCourse.
     */
    public void onEventMainThread(LastViewedCourseLayout.CloseEvent event) {
        if (event.visible) {
            handleMessage(EVENT_CLEAR_LAST_VIEWED, (Object) null);
        } else {
            CourseItemData data = LastViewedCourseLayout.getLocalData();
            if (data != null) {
                handleMessage(EVENT_LAST_VIEWED, data);
            } else {
                loadRecentCourse();
            }
        }
    }

    /**
     * Logout clears the last-viewed card first, then posts EVENT_LOGGED_OUT with false.
     */
    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        handleMessage(EVENT_CLEAR_LAST_VIEWED, (Object) null);
        handleMessage(EVENT_LOGGED_OUT, false);
    }

    /**
     * Counterpart of the logout handler: posts EVENT_LOGGED_OUT with true.
     */
    public void onEventMainThread(BooleanHolder event) {
        handleMessage(EVENT_LOGGED_OUT, true);
    }

    /**
     * PushPresenter receives the same CountEvent; here its count is forwarded to the view under
     * EVENT_TAB_INDEX.
     */
    public void onEventMainThread(PushPresenter.CountEvent event) {
        handleMessage(EVENT_TAB_INDEX, event.count);
    }

    /**
     * Triggers a full banner reload, which again ends in EVENT_BANNER followed by EVENT_LOADING on
     * success.
     */
    public void onEventMainThread(EmptyEventD event) {
        loadBanner();

    }

    /**
     * Payload of EVENT_HEADER; items holds the tiles in the order buildHeader added them.
     */
    public static class HeaderData {

        public List<HeaderItem> items;
    }

    /**
     * One header tile: a drawable resource id, a title and the display string.
     */
    public static class HeaderItem {

        public int icon;
        public String title;
        public String value;
    }
}
