/*
 * Lists the user's collected courses in a paged base list, fed by a message presenter, and reports
 * state to the host through activityCallback. bindViews registers presenter callbacks that pass
 * loaded responses through a status-code switch into onDataLoaded, while loadData asks for page
 * numbers. The section adapter's selection changes are stored in courseItems and forwarded to the
 * host. Bus events of type 1, 2 and 3 toggle select-all or edit mode, or cancel the stored items
 * by sending their joined ids; a successful cancel reloads from page one.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CollectResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.adapter.CourseSectionAdapter;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.presentor.MessagePresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 我收藏的课程列表
 */

public class CollectedCoursesFragment extends BaseListFragment
        implements CourseSectionAdapter.OnSelectionChangedListener, CourseListItemViewV3.OnItemClickListener
{
    /**
     * Holds the items from the most recent selection change; showRefreshing joins their ids into
     * the cancel request.
     */
    private List<CourseItemData> courseItems;

    /**
     * Codes passed as the first argument of activityCallback.onResult; STATE_SYNCING carries
     * whether the adapter holds any rows, and onSelectionChanged sends the literal 1, which equals
     * STATE_LOADED.
     */
    public static final int STATE_LOADED = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_SYNCING = 3;

    @Override
    public void registerEvents()
    {
        super.registerEvents();

        // Registration lets the bus deliver CollectEvent posts to onEventMainThread;
        // unregisterEvents removes it again.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents()
    {
        super.unregisterEvents();

        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected FooterListAdapter initController()
    {
        // The fragment is passed twice, once as the selection listener and once as the item click
        // listener, so both kinds of adapter callback land here.
        return new CourseSectionAdapter(getActivity(), this, this, 2);
    }

    @Override
    protected Class getPresenterClass()
    {
        return MessagePresenter.class;
    }

    @Override
    protected void loadData()
    {
        // Before the first page is requested, the host is told the list is empty, with no payload.
        if (page == 1)
        {
            this.activityCallback.onResult(STATE_EMPTY, null);
        }

        ((MessagePresenter) getPresenter()).loadMessages(page);
    }

    @Override
    public void bindViews(View view)
    {
        super.bindViews(view);

        ((MessagePresenter) getPresenter()).registerCallback(MessagePresenter.STATE_LOADED, new ValueCallback<CourseItemsResp>()
        {
            @Override
            public void accept(final CourseItemsResp response)
            {
                handleCollectedResponse(response);
                onLoadEmpty();
            }
        });

        ((MessagePresenter) getPresenter()).registerCallback(MessagePresenter.STATE_ERROR, new ValueCallback()
        {
            @Override
            public void accept(final Object result)
            {
                onLoadError();
                onLoadEmpty();
            }
        });

        ((MessagePresenter) getPresenter()).registerCallback(MessagePresenter.STATE_REFRESH, new ValueCallback()
        {
            @Override
            public void accept(final Object o)
            {
                // The presenter reports the page it is about to load; only page 1 shows the
                // loading view.
                page = (int) o;

                if (page == 1)
                {
                    showLoading();
                }
            }
        });
    }

    @Override
    public void onItemClick2(final CourseItemData data)
    {
        if (data != null)
        {
            // While the item is in edit mode it does not open, and the user is told to leave edit
            // mode first.
            if (data.isEdited())
            {
                AppUtils.postEvent(R.string.please_exit_edit_mode);

                return;
            }

            // The course is saved asynchronously and an analytics event is recorded before the
            // detail screen opens with the course id.
            DataPersistence.saveCourseAsync(getActivity(), data);

            UmengEvents2.trackEvent(getActivity(), "event_video", "收藏课程进入");

            ActivityDetail.launch(getActivity(), data.getCid(), "我的页面课程收藏进入", data.getCid());
        }
    }

    private void handleCollectedResponse(final CourseItemsResp response)
    {
        // On 200 the page is delivered and the host learns whether any rows exist; for example, an
        // empty first page leaves getDataCount() at 0 and sends false. A 401 asks for login, and a
        // 404 counts as an empty result by passing null. Any other code is an error when logged in
        // and a login prompt otherwise.
        switch (response.getCode())
        {
            case 200:
                this.onDataLoaded(response.getData().getLists());

                this.activityCallback.onResult(STATE_SYNCING, adapter.getDataCount() > 0);
                break;
            case 401:
                showLoginRequired("center_favourite");
                break;
            case 404:
                this.onDataLoaded((List<CourseItemData>) null);
                break;
            default:
                if (ModelFacade.getInstance().isLoggedIn())
                {
                    this.onLoadError();
                }
                else
                {
                    showLoginRequired("center_favourite");
                }
        }
    }

    //选中事件
    @Override
    public void onSelectionChanged(final List<CourseItemData> items, final boolean selected)
    {
        if (items != null)
        {
            this.courseItems = items;
            // The map has exactly one entry, keyed by the selected flag, so the host gets the flag
            // and the items in one value.
            HashMap<Boolean, List<CourseItemData>> key = new HashMap<>();
            key.put(selected, items);
            this.activityCallback.onResult(1, key);
        }
    }

    public void onEventMainThread(final CollectEvent event)
    {
        // Types 2 and 1 set edit mode or select-all from a boolean payload. Type 3 ignores its
        // payload and cancels the stored items, and any other type does nothing.
        switch (event.getType())
        {
            case 2:
                ((CourseSectionAdapter) this.adapter).setEditMode((boolean) event.getPayload());
                break;
            case 1:
                ((CourseSectionAdapter) this.adapter).selectAll((boolean) event.getPayload());
                break;
            case 3:
                this.showRefreshing();
                break;
        }
    }

    private void showRefreshing()
    {
        final StringBuilder sb = new StringBuilder();
        // Ids are joined with commas and no trailing comma; for example, cids 12 and 7 give
        // "12,7".
        for (int i = 0; i < this.courseItems.size(); ++i)
        {
            sb.append(this.courseItems.get(i).getCid());
            if (i < this.courseItems.size() - 1)
            {
                sb.append(",");
            }
        }
        ((MessagePresenter) this.getPresenter()).requestMessagePage(sb.toString(), 0, new EmptyCallback()
        {
            @Override
            public void onFailure(final Object result)
            {
                onCancelFailure((CollectResponse) result);
            }

            @Override
            public void onSuccess(final Object result)
            {
                onCancelSuccess((CollectResponse) result);
            }

            // Setting page to 1 before loading makes the reload replace the list from its start.
            public void onCancelSuccess(final CollectResponse response)
            {
                //取消收藏，重新拉取数据
                page = 1;
                ((MessagePresenter) getPresenter()).loadMessages(page);
            }

            public void onCancelFailure(final CollectResponse response)
            {
                // Failure and exception show the same retry message; progress is shown in onStart
                // and hidden in onFinish.
                AppUtils.postEvent("取消收藏失败，请重试");
            }

            @Override
            public void onException(final Response error)
            {
                AppUtils.postEvent("取消收藏失败，请重试");
            }

            @Override
            public void onStart()
            {
                showProgress();
            }

            @Override
            public void onFinish()
            {
                hideProgress();
            }
        });
    }

    /**
     * Bus message with an int type, which onEventMainThread switches on, and an untyped payload
     * that the handler casts per type.
     */
    public static class CollectEvent
    {
        private int type;
        private Object payload;

        public CollectEvent(final int type, final Object payload)
        {
            this.type = type;
            this.payload = payload;
        }

        public int getType()
        {
            return this.type;
        }

        public Object getPayload()
        {
            return this.payload;
        }
    }
}
