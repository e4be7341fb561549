/*
 * Loads a course's info and then its two sections, delivering each piece to the view through
 * handleMessage with the EVENT_ codes. loadCourseInfo sends the anonymous or the per-user request
 * depending on whether a uid is stored. On success it sends five parts of the response in a fixed
 * order, then EVENT_COMPLETE, then starts the section requests for types 1 and 2. Errors arrive as
 * EVENT_ERROR or EVENT_STATUS with a fixed text.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;

/**
 * Presenter for course info and its sections.
 */
public class CourseInfoPresenter extends BasePresenter {
  /**
   * Codes 0 to 5 carry parts of the course info response, 6 a section, 7 a section error text, and
   * 8 the full response after the parts.
   */
  public static final int EVENT_SECTION = 6;
  public static final int EVENT_STATUS = 7;
  public static final int EVENT_COMPLETE = 8;

  public static final int EVENT_INFO = 0;
  public static final int EVENT_TEACHERS = 1;
  public static final int EVENT_DETAIL = 2;
  public static final int EVENT_LESSONS = 3;
  public static final int EVENT_ERROR = 4;
  public static final int EVENT_EXTRA = 5;

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  /**
   * A non-null reply gets its type written into third so the view can tell the type 1 and type 2
   * replies apart. A null success reply sends nothing. Failure and exception both send
   * EVENT_STATUS with the same text.
   */
  public void loadSection(final int type, int page, final int cid) {
    sendRequest(getCommands2().getActivityShareThird(type, page, cid)
            .withCallback(new Callback<ThirdPartyResp>() {

              @Override
              public void onStart() {

              }

              @Override
              public void onFinish() {

              }

              public void onSectionLoaded(ThirdPartyResp third) {
                if (third != null) {
                  third.third = type;
                  handleMessage(EVENT_SECTION, third);
                }
              }

              public void onSectionFailed(ThirdPartyResp thirdPartyResp) {
                handleMessage(EVENT_STATUS, "数据获取失败");
              }

              @Override
              public void onException(Response response) {
                handleMessage(EVENT_STATUS, "数据获取失败");
              }

              @Override
              public void onSuccess(ThirdPartyResp data) {
                onSectionLoaded(data);
              }

              @Override
              public void onFailure(ThirdPartyResp data) {
                onSectionFailed(data);
              }
            }));
  }

  /**
   * Both request variants share one callback. A null or empty uid picks the anonymous request.
   */
  public void loadCourseInfo(final int cid, final int page) {
    String uid = ModelFacade.getInstance().getUid();
    EmptyCallback<CourseDetailResponse> callback = new EmptyCallback<CourseDetailResponse>() {
      public void onCourseInfoLoaded(CourseDetailResponse o) {
        handleMessage(EVENT_INFO, o.getData().getCourse_info());
        handleMessage(EVENT_TEACHERS, o.getData().getCourse_teachers());
        handleMessage(EVENT_LESSONS, o.getData());
        handleMessage(EVENT_DETAIL, o.getData());
        handleMessage(EVENT_EXTRA, o.getData());

        handleMessage(EVENT_COMPLETE, o);

        // Sections come from the page after the one just loaded: loading page 1 asks for page 2 of
        // both types.
        loadSection(1, page+1, cid);
        loadSection(2, page+1, cid);
      }

      public void onCourseInfoFailed(CourseDetailResponse o) {
        handleMessage(EVENT_ERROR, "获取课程信息失败");
      }

      @Override
      public void onException(Response response) {
        handleMessage(EVENT_ERROR, "获取课程信息失败");
      }

      @Override
      public void onSuccess(CourseDetailResponse data) {
        onCourseInfoLoaded(data);
      }

      @Override
      public void onFailure(CourseDetailResponse data) {
        onCourseInfoFailed(data);
      }
    };

    if (TextUtils.isEmpty(uid)) {
      sendRequest(getCommands2().getQualityDetail(cid, page).withCallback(callback));
    } else {
      sendRequest(getCommands2().getUserQualityDetail(uid, cid, page).withCallback(callback));
    }
  }
}
