/*
 * Builds paged and single-item API requests for the course and wiki screens and hands each one to
 * sendRequest with the caller's callback, so results arrive through that callback rather than as a
 * return value. Most calls read the current user's id from the ModelFacade singleton, and the
 * paged calls share a fixed page size of 20. Three event-bus handlers pass logout, user-info and
 * boolean events into handleMessage, tagged MODE_FIRST or MODE_SECOND, so listeners can tell the
 * profile update apart from the other two.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.UserInfoUpdatedEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.feed.CourseListResponse;
import com.brinevia.geekacademy.model.feed.CourseResponse;
import com.brinevia.geekacademy.model.feed.FeedListResponse;

public class CoursePresenter extends BasePresenter {
    /**
     * Sent as the page size by loadCourses, loadWikis and loadWikiPage; the page number itself is
     * passed through untouched.
     */
    public static final int PAGE_SIZE = 20;
    public static final String WIKI_TYPE = "wiki";
    public static final String COURSE_TYPE = "course";
    /**
     * Codes given to handleMessage: MODE_FIRST carries the raw logout or BooleanHolder event, and
     * MODE_SECOND carries the current profile.
     */
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;

    @Override
    protected boolean usesEventBus() {
        // Returns true so this presenter takes part in event-bus delivery, which the
        // onEventMainThread handlers below rely on.
        return true;
    }

    @Override
    public Command[] getCommands() {
        // No commands are exposed; every request here goes through sendRequest instead.
        return new Command[0];
    }

    /**
     * 载入课程列表
     */
    public void loadCourses(int page, Callback<FeedListResponse> callback) {
        // Stays null for guests, so the timeline request is sent without a user id rather than
        // calling getUid while logged out.
        String uid = null;
        if (ModelFacade.getInstance().isLoggedIn()) {
            uid = ModelFacade.getInstance().getUid();
        }

        sendRequest(getApi()
                .getFeedTimeline(uid, page, PAGE_SIZE)
                .withCallback(callback));
    }

    /**
     * 载入wiki列表
     */
    public void loadWikis(int page, Callback<FeedListResponse> callback) {
        // Unlike loadCourses, this passes getUid() without checking the login state first.
        sendRequest(getApi()
                .getFeedMy(ModelFacade.getInstance().getUid(), page, PAGE_SIZE)
                .withCallback(callback));
    }

    public void loadCourseDetail(String uid, String courseId, Callback<CourseResponse> callback) {
        // Sends the api's createComment request with the current user's id, followed by the given
        // uid and courseId; the reply comes back as a CourseResponse.
        sendRequest(getApi()
                .createComment(ModelFacade.getInstance().getUid(), uid, courseId)
                .withCallback(callback));
    }

    public void loadCourseSection(String uid, String courseId, String sectionId, Callback<CourseResponse> callback) {
        // Follows the same pattern as loadCourseDetail with sectionId appended, using the api's
        // replyComment request.
        sendRequest(getApi()
                .replyComment(ModelFacade.getInstance().getUid(), uid, courseId, sectionId)
                .withCallback(callback));
    }

    public void loadWikiPage(String uid, String wikiId, int page, Callback<CourseListResponse> callback) {
        // Passes the given uid straight through, not the logged-in user's, together with the
        // shared page size.
        sendRequest(getApi()
                .getCommentsShow(uid, wikiId, page, PAGE_SIZE)
                .withCallback(callback));
    }

    public void loadCourseItems(String courseId, String sectionId, String contentId, int page, EmptyCallback<BaseResponse3> callback) {
        // loadCourseItems, loadWikiItems, loadCourseItemsByTag and loadItem all take an
        // EmptyCallback of BaseResponse3 and send the current user's id first; this one forwards
        // the course, section and content ids and the page to deleteComment.
        sendRequest(getApi()
                .deleteComment(ModelFacade.getInstance().getUid(), courseId, sectionId, contentId, page)
                .withCallback(callback));
    }


    public void loadWikiItems(String listId, int page, EmptyCallback<BaseResponse3> callback) {
        sendRequest(getApi()
                .likeComment(ModelFacade.getInstance().getUid(), listId, page)
                .withCallback(callback));
    }


    public void loadCourseItemsByTag(String tag, int page, EmptyCallback<BaseResponse3> callback) {
        sendRequest(getApi()
                .likeFeed(ModelFacade.getInstance().getUid(), tag, page)
                .withCallback(callback));
    }

    /**
     * 载入简单内容
     */
    public void loadItem(String contentId, EmptyCallback<BaseResponse3> callback) {
        sendRequest(getApi()
                .deleteFeed(ModelFacade.getInstance().getUid(),  contentId)
                .withCallback(callback));
    }

    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        // The event object itself is forwarded, so MODE_FIRST listeners must check its type to
        // tell a logout from a BooleanHolder.
        handleMessage(MODE_FIRST, event);
    }

    public void onEventMainThread(UserInfoUpdatedEvent event) {
        // The event's own contents are ignored; the profile is read from ModelFacade at the moment
        // of delivery.
        handleMessage(MODE_SECOND, ModelFacade.getInstance().getProfile());
    }

    public void onEventMainThread(BooleanHolder b) {
        handleMessage(MODE_FIRST, b);
    }
}
