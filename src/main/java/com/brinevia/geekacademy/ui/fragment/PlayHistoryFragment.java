/*
 * Paged list of courses built on BaseListFragment, with data loaded by
 * CollectionPresenter.loadCollections for the current page. The presenter reports through
 * callbacks registered per state in bindViews. Loading is ignored, success is routed by response
 * code in handleResponse, and error calls onLoadError. onLoadEmpty runs after both success and
 * error. Tapping an item saves the course, tracks an analytics event and opens the course detail
 * screen.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.view.View;

import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.adapter.CourseSectionAdapter;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.presentor.CollectionPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;

import java.util.List;

public class PlayHistoryFragment extends BaseListFragment implements CourseListItemViewV3.OnItemClickListener {


    @Override
    protected FooterListAdapter<CourseItemData> initController() {
        // The adapter gets this fragment as its item listener, so taps arrive in onItemClick2.
        return new CourseSectionAdapter(getActivity(), this, null, 1);
    }

    @Override
    protected Class getPresenterClass() {
        return CollectionPresenter.class;
    }

    @Override
    protected void loadData() {
        ((CollectionPresenter)getPresenter()).loadCollections(page);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        ((CollectionPresenter)getPresenter()).registerCallback(CollectionPresenter.STATE_LOADING, new ValueCallback() {
            @Override
            public void accept(Object value) {
            }
        });
        ((CollectionPresenter)getPresenter()).registerCallback(CollectionPresenter.STATE_SUCCESS, new ValueCallback<CourseItemsResp>() {
            @Override
            public void accept(CourseItemsResp value) {
                handleResponse(value);
                // onLoadEmpty follows every success whatever the code, including after a login
                // prompt.
                onLoadEmpty();
            }
        });
        ((CollectionPresenter)getPresenter()).registerCallback(CollectionPresenter.STATE_ERROR, new ValueCallback() {
            @Override
            public void accept(Object value) {
                onLoadError();
                onLoadEmpty();
            }
        });
    }

    @Override
    public void onItemClick2(final CourseItemData data) {
        if (data != null){
            // Only non-null items act. The course is saved asynchronously before ActivityDetail
            // launches, with the source label passed along.
            DataPersistence.saveCourseAsync(getActivity(), data);
            UmengEvents2.trackEvent(getActivity(), "event_video", "播放历史进入");
            ActivityDetail.launch(getActivity(), data.getCid(), "我的页面学习记录进入", data.getTitle());
        }
    }

    private void handleResponse(CourseItemsResp result){
        int code = result.getCode();
        switch (code) {
            // On 200, the lists inside the response data are handed to the base list.
            case 200:
                onDataLoaded(result.getData().getLists());
                break;
            case 404:
                // 404 is treated as no history: onDataLoaded receives a null list rather than an
                // error.
                List<CourseItemData> courseItemDatas = null;
                onDataLoaded(courseItemDatas);
                break;
            case 401:
                // 401 always shows the login prompt, tagged with this screen's source key.
                showLoginRequired("center_watch_history");
                break;
            default:
                // Any other code depends on login state: a logged-in user sees the error, and a
                // logged-out user sees the login prompt. For example, 500 while logged out shows
                // the login prompt.
                if (ModelFacade.getInstance().isLoggedIn()) {
                    onLoadError();
                } else {
                    showLoginRequired("center_watch_history");
                }
        }

    }
}
