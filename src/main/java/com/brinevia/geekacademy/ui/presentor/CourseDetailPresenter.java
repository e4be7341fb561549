/*
 * Drives a course detail screen. It takes the course id and a few strings from the launching
 * Intent, fetches the course detail, and sends the results to the view through handleMessage codes
 * and to other listeners through the shared event bus. A successful detail load replaces the
 * stored cid, title, image URL, lessons and favorite flag with server values. loadTab and
 * toggleFavorite read that stored cid, so before a load finishes they use the cid from the Intent.
 * toggleFavorite flips the locally kept favorite flag and reports the outcome with codes 0 and 1.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Intent;
import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CodeHolder;
import com.brinevia.geekacademy.controller.event.CourseOptEvent;
import com.brinevia.geekacademy.controller.event.DetailTabBindEvent;
import com.brinevia.geekacademy.controller.event.EmptyEventA;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.RequestLog;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.view.LastViewedCourseLayout;

import java.util.ArrayList;

public class CourseDetailPresenter extends BasePresenter {

  /**
   * Filled from the Intent by readIntentExtras. When the detail loads, cid is overwritten with the
   * server's id, and every request in this class sends that cid.
   */
  private String cid, data, orientation;

  /**
   * Message codes for handleMessage. toggleFavorite passes the raw values 0 and 1, which equal
   * LOAD_DETAIL and LOAD_LESSONS.
   */
  public static final int LOAD_DETAIL = 0;
  public static final int LOAD_LESSONS = 1;
  public static final int LOAD_RELATED = 2;
  public static final int LOAD_FAILED = 3;
  public static final int LOAD_FAVORITE = 4;
  public static final int LOAD_COMPLETE = 5;

  /**
   * A missing extra leaves its field null, since getStringExtra returns null for absent keys.
   */
  public void readIntentExtras(Intent intent){
    setData(intent.getStringExtra("data"));
    setCid(intent.getStringExtra("cid"));
    setOrientation(intent.getStringExtra("orientation"));
    this.title = intent.getStringExtra("title");
  }

  /**
   * Favorite flag from the last detail load or toggle, where 1 means favorited. The default 0
   * counts as not favorited, so a toggle before any load requests 1.
   */
  private int favorite;
  public int restoreRenderActions() {
    return favorite;
  }
  public void setFavorite(int favorite){
    this.favorite = favorite;
  }

  public String getCid2() {
    return cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getOrientation() {
    return orientation;
  }

  public void setOrientation(String orientation) {
    this.orientation = orientation;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  String imageUrl;

  public String getTitle2() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  String title;

  public ArrayList<CourseDetailV3.Lesson> getLessons2() {
    return lessons;
  }

  public void setLessons(ArrayList<CourseDetailV3.Lesson> lessons) {
    this.lessons = lessons;
  }

  ArrayList<CourseDetailV3.Lesson> lessons;




  @Override
  protected boolean usesEventBus() {
    return true;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  /**
   * Fetches the detail for the current cid. Success runs onDetailLoaded and a server failure sends
   * LOAD_FAILED with the response. An exception sends LOAD_FAILED with null, so the view must
   * accept a null payload.
   */
  public void loadCourseDetail() {
    sendRequest(getCommands2().getCourseDetail(getCid2()).withCallback(new EmptyCallback<CourseDetailV3>() {
              @Override
              public void onSuccess(CourseDetailV3 data) {
                onDetailLoaded(data);
              }

              @Override
              public void onFailure(CourseDetailV3 data) {
                onDetailFailed(data);
              }

              @Override
              public void onException(Response response) {
                super.onException(response);
                handleMessage(LOAD_FAILED, null);
              }

              public void onDetailLoaded(CourseDetailV3 data) {
                // Server values replace the Intent values first because loadTab below, and later
                // toggleFavorite, read cid through getCid2. The numeric cid becomes a String by
                // concatenation, so 42 is stored as "42".
                setCid("" + data.getData().getIntro().getCid());
                setImageUrl(data.getData().getIntro().getImg());
                setTitle(data.getData().getIntro().getTitle());
                // The cast requires the server's lesson list to be an ArrayList at runtime.
                setLessons((ArrayList<CourseDetailV3.Lesson>) data.getData().getLessons());

                //persist the course if user has logged in
                if (ModelFacade.getInstance().isLoggedIn()){
                  // The course is recorded as last viewed only for a logged-in user, keeping just
                  // its id and title.
                  CourseItemData data2 = new CourseItemData();
                  data2.setCid(String.valueOf(data.getData().getIntro().getCid()));
                  data2.setTitle(data.getData().getIntro().getTitle());
                  LastViewedCourseLayout.saveLocalData(data2);
                }

                // The server's flag becomes the baseline that toggleFavorite flips.
                int favorite = data.getData().getIntro().getFavorite();
                setFavorite(favorite);


                // Bundles the intro, lessons, related courses, id, title and last_seq into one
                // event on the shared bus for subscribed views.
                DetailTabBindEvent event = new DetailTabBindEvent();
                event.setInfo(data.getData().getIntro());
                event.setClasses(data.getData().getLessons());
                event.setRelative(data.getData().getRelated());
                event.setCid(data.getData().getIntro().getCid());
                event.setTitle(data.getData().getIntro().getTitle());
                event.setLast_seq(data.getData().getIntro().getLast_seq());
                EventBusHolder.getInstance().post(event);

                // Requests sections of types 1 and 2, both for page 2. Replies can arrive in
                // either order, so each callback writes its type into third before sending
                // LOAD_COMPLETE. Nothing is sent once the presenter is no longer active.
                loadTab(1, 2, new EmptyCallback<ThirdPartyResp>() {

                  public void onThirdPartyLoaded(ThirdPartyResp third) {
                    if (isActive()) {
                      third.third = 1;
                      handleMessage(LOAD_COMPLETE, third);
                    }
                  }

                  @Override
                  public void onSuccess(ThirdPartyResp data) {
                    onThirdPartyLoaded(data);
                  }
                });
                loadTab(2, 2, new EmptyCallback<ThirdPartyResp>() {

                  public void onThirdPartyLoaded(ThirdPartyResp third) {
                    if (isActive()) {
                      third.third = 2;
                      handleMessage(LOAD_COMPLETE, third);
                    }
                  }

                  @Override
                  public void onSuccess(ThirdPartyResp data) {
                    onThirdPartyLoaded(data);
                  }
                });
                // Sent right after both section requests are issued, carrying the whole detail
                // response.
                handleMessage(LOAD_RELATED, data);
              }

              public void onDetailFailed(CourseDetailV3 data) {
                handleMessage(LOAD_FAILED, data);
              }
            }
    ));
  }

  public void onEventMainThread(CodeHolder codeHolder){
    handleMessage(LOAD_FAVORITE, codeHolder);
  }

  /**
   * Requests the opposite of the stored flag: 1 sends status 0, and any other value sends 1. On
   * success it posts EmptyEventA, which MessagePresenter answers by reloading, stores the server's
   * status, and sends code 0 with the new state. On failure or exception the flag is unchanged,
   * and code 1 carries the old state.
   */
  public void toggleFavorite() {
    String cid = getCid2();
    int next = 1 == restoreRenderActions() ? 0 : 1;
    requestFavorite(cid, next, new EmptyCallback<StatusResp>() {
      @Override
      public void onSuccess(StatusResp data) {
        onFavoriteSucceeded(data);
      }

      @Override
      public void onFailure(StatusResp data) {
        onFavoriteFailed(data);
      }

      @Override
      public void onException(Response response) {
        super.onException(response);
        handleMessage(1, 1 == restoreRenderActions());
      }

      public void onFavoriteSucceeded(StatusResp resp) {
        EventBusHolder.getInstance().post(new EmptyEventA());
        setFavorite(resp.getData().getStatus());
        handleMessage(0, 1 == restoreRenderActions());
      }

      public void onFavoriteFailed(StatusResp resp) {
        super.onFailure(resp);
        handleMessage(1, 1 == restoreRenderActions());
      }
    });
  }

  public void requestFavorite(String cid, int status, Callback<StatusResp> callback) {
    sendRequest(getCommands2().favoriteCourse(ModelFacade.getInstance().getUid(), cid, status).withCallback(callback));
  }

  /**
   * A null or empty JSON string sends no report, and the reply is ignored through EmptyCallback.
   */
  public void onEventMainThread(RequestLog request) {
    String json = request.toJson();
    if (!TextUtils.isEmpty(json))
      sendRequest(getCommands2().reportPlayError(json).withCallback(new EmptyCallback()));
  }

  /**
   * Uses the current cid, so the result depends on whether a detail load has already replaced it.
   */
  public void loadTab(int type, int page, EmptyCallback<ThirdPartyResp> callback) {
    sendRequest(getCommands2().getActivityShareThirdByCid(type, page, getCid2()).withCallback(callback));
  }

  /**
   * Result is 1 for success and 0 otherwise.
   */
  public void postCourseOptResult(boolean operationSuccessfully) {
    CourseOptEvent event = new CourseOptEvent();
    if (operationSuccessfully) {
      event.setResult(1);
    } else {
      event.setResult(0);
    }
    EventBusHolder.getInstance().post(event);
  }
}
