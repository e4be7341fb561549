/*
 * Loads one page of the feed list, filtered by a search title, ordered by one of three order
 * types, at 20 items per page. The view receives code 10086 with the list data on success, or
 * 10087 with an error text.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.feed.FeedListResponse;

public class CourseListPresenter4 extends BasePresenter {

  public static final String FLAG_ON = "1";
  public static final String FLAG_OFF = "0";
  /**
   * Order types accepted by loadCourseList.
   */
  public static final int TYPE_ALL = 0;
  public static final int TYPE_HOT = 1;
  public static final int TYPE_LATEST = 2;

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  public void loadCourseList(String searchTitle, int orderType, int pageIndex) {
    // any order type other than all or hot falls back to latest
    sendRequest((orderType == TYPE_ALL ? getCommands2().getFeedList(searchTitle, pageIndex, 20)
            : orderType == TYPE_HOT ? getCommands2().getFeedLikeList(searchTitle, pageIndex, 20)
            : getCommands2().getFeedCommentList(searchTitle, pageIndex, 20))
            .withCallback(new EmptyCallback<FeedListResponse>() {

              // Only the data part of the response is sent, under 10086.
              public void onListLoaded(FeedListResponse d1) {
                super.onSuccess(d1);
                handleMessage(10086, d1.getData());
              }

              public void onListFailed(FeedListResponse d1) {
                super.onFailure(d1);
                // A server failure shows its own message when it has one, otherwise a fixed
                // fallback text. An exception always uses the fallback.
                handleMessage(10087, TextUtils.isEmpty(d1.getMsg()) ? "加载失败" : d1.getMsg());
              }

              @Override
              public void onException(Response response) {
                super.onException(response);
                handleMessage(10087, "加载失败");
              }

              @Override
              public void onSuccess(FeedListResponse data) {
                onListLoaded(data);
              }

              @Override
              public void onFailure(FeedListResponse data) {
                onListFailed(data);
              }
            }));
  }
}
