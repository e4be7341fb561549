/*
 * Shows one category's course feed in a decorated RecyclerView, loaded page by page from a
 * presenter. newInstance11 stores the list type and category as arguments; onCreate reads them and
 * registers the success and failure callbacks. onCreateView builds the decorator, whose container
 * becomes the fragment's view. Once the decorator is ready, a posted task sizes the empty layout
 * and requests page one, and later pages come from onLoadMore. pageIndex is shared by these paths
 * so that a failed page can be stepped back.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.feed.FeedListResponse;
import com.brinevia.geekacademy.ui.adapter.GeekCircleAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter4;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class PagedCourseListFragment extends BaseFragment<CourseListPresenter4> implements RecyclerViewDecorator.Listener
{
    /**
     * Bundle argument keys, written by newInstance11 and read back in onCreate.
     */
    private static final String ARG_KEY_LIST_TYPE = "0";
    private static final String ARG_KEY_CATEGORY = "1";

    RecyclerViewDecorator decorator;

    String category;
    int listType;
    int pageIndex;
    /**
     * Page number that means a full reload: results for it replace the feed instead of being
     * appended.
     */
    int FIRST_PAGE = 1;

    public static PagedCourseListFragment newInstance11(int listType, String category)
    {
        PagedCourseListFragment pagedCourseListFragment = new PagedCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_LIST_TYPE, listType);
        bundle.putString(ARG_KEY_CATEGORY, category);
        pagedCourseListFragment.setArguments(bundle);
        return pagedCourseListFragment;
    }

    @Override
    protected Class<? extends CourseListPresenter4> getPresenterClass()
    {
        return CourseListPresenter4.class;
    }

    @Override
    public int getLayoutId()
    {
        // onCreateView returns the decorator's container as the view instead of inflating a
        // layout.
        return -1;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        category = getArguments().getString(ARG_KEY_CATEGORY);
        listType = getArguments().getInt(ARG_KEY_LIST_TYPE);

        // Registered in onCreate, before onDecoratorReady requests any page, so every result has a
        // receiver; the adapter is read from the RecyclerView on each call rather than kept in a
        // field.
        getPresenter().registerCallback(10086, new ValueCallback<FeedListResponse.FeedListData>()
        {
            @Override
            public void accept(FeedListResponse.FeedListData data)
            {
                decorator.onLoadFinished();

                if (pageIndex == FIRST_PAGE)
                {
                    initController().setFeeds(data.list);
                }
                else
                {
                    initController().addFeeds(data.list);
                }
                // A null or empty page marks the end of the feed by clearing the footer's loading
                // state.
                if ((data.list == null || data.list.isEmpty()) && decorator.getLoadingIndicator() != null)
                {
                    // 加载全部之后不需要在footer标识出现“更新中”
                    decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }
            }
        });

        getPresenter().registerCallback(10087, new ValueCallback<String>()
        {
            @Override
            public void accept(String s)
            {
                // Stepping pageIndex back undoes the pre-increment in onLoadMore; for example, a
                // failure on page 3 leaves pageIndex at 2, so the next load-more asks for 3 again.
                // If the list is still empty, the empty layout gets error type 4, which
                // emptyStateListener turns into a tap-to-refresh message; otherwise the error
                // string is posted.
                --pageIndex;
                decorator.onLoadFinished();

                if (initController().getItemCount() == 0 && decorator.getEmptyLayout() != null)
                {
                    decorator.getEmptyLayout().setErrorType(4);
                }
                else
                {
                    AppUtils.postEvent(s);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // This fragment is the decorator's listener, supplying createAdapter and receiving the
        // ready, refresh and load-more callbacks it overrides; swipe refresh is off, so refresh is
        // reached through the empty layout's retry tap.
        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(false)
                .build(getActivity());

        return decorator.getContainer();
    }

    @Override
    public void bindViews(View view)
    {
        // NOOP
    }

    private GeekCircleAdapter initController()
    {
        // Returns the RecyclerView's current adapter cast to GeekCircleAdapter; both result
        // callbacks go through it.
        return (GeekCircleAdapter) decorator.getRecyclerView().getAdapter();
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return new GeekCircleAdapter(getActivity());
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator)
    {
        // The container and empty layout get the grey background, while the list and refresh
        // layout are made transparent so the grey shows through.
        int color = AppUtils.getColorCompat(getActivity(), R.color.grey_background_color);
        decorator.getContainer().setBackgroundColor(color);
        decorator.getRecyclerView().setBackgroundColor(Color.TRANSPARENT);

        if (decorator.getRefreshLayout() != null)
        {
            decorator.getRefreshLayout().setBackgroundColor(Color.TRANSPARENT);
        }

        if (decorator.getEmptyLayout() != null)
        {
            decorator.getEmptyLayout().addStateListener(emptyStateListener);
            decorator.getEmptyLayout().setBackgroundColor(color);
        }

        // 发起数据加载
        decorator.getContainer().post(new Runnable()
        {
                @Override
                public void run()
                {
                    // Runs later from the container's message queue, after this call returns; by
                    // then the view or activity may be gone, so the task returns early.
                    ViewGroup rootView = (ViewGroup) getView();
                    if (rootView == null || getActivity() == null)
                    {
                        return;
                    }

                    int[] location = new int[2];
                    rootView.getLocationOnScreen(location);
                    // The empty layout is stretched from the fragment's top edge to the bottom of
                    // the window; for example, a decor height of 1920 with the root at y=300 gives
                    // a height of 1620.
                    int dy = getActivity().getWindow().getDecorView().getHeight() - location[1];

                    if (PagedCourseListFragment.this.decorator.getEmptyLayout() != null)
                    {
                        ViewGroup.LayoutParams layoutParams = PagedCourseListFragment.this.decorator.getEmptyLayout().getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = dy;
                        PagedCourseListFragment.this.decorator.getEmptyLayout().setLayoutParams(layoutParams);
                    }

                    // The first request uses page one, matching the replace branch of the success
                    // callback.
                    pageIndex = FIRST_PAGE;
                    PagedCourseListFragment.this.decorator.onLoadError();
                    getPresenter().loadCourseList(category, listType, pageIndex);
                }
        });

    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout srl)
    {
        // Resetting to page one makes the next result replace the feed instead of appending.
        pageIndex = FIRST_PAGE;
        getPresenter().loadCourseList(category, listType, pageIndex);
    }

    @Override
    public void onLoadMore()
    {
        // The load is deferred through runDelayed; pageIndex is pre-incremented inside, so the
        // request and the log use the new page, and the failure callback steps it back.
        getPresenter().runDelayed(new ValueCallback<Void>()
        {
            @Override
            public void accept(Void result)
            {
                getPresenter().loadCourseList(category, listType, ++pageIndex);
                JkLogger.log(Developer.CHAOBIN, Module.LOG, "load more message:" + pageIndex);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        // Removes the listener added in onDecoratorReady before the base class tears down the
        // view.
        if (decorator.getEmptyLayout() != null)
        {
            decorator.getEmptyLayout().removeStateListener(emptyStateListener);
        }
        super.onDestroyView();
    }

    /**
     * Handles only state 4, the one the failure callback sets on an empty list. It shows a no-data
     * message and makes the whole layout a retry target, which calls onLoadError and then, with
     * 300 passed to runDelayed, reruns onRefreshRequested from page one.
     */
    BaseListEmptyLayout.StateListener emptyStateListener = new BaseListEmptyLayout.StateListener()
    {
        @Override
        public void onStateChanged(BaseListEmptyLayout view, int state)
        {
            switch (state)
            {
                case 4:
                    view.setErrorMessage("没有数据， 刷新试试");
                    view.setOnLayoutClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            decorator.onLoadError();

                            getPresenter().runDelayed(new ValueCallback<Void>()
                            {
                                @Override
                                public void accept(Void result)
                                {
                                    onRefreshRequested(decorator.getRefreshLayout());
                                }
                            }, 300);
                        }
                    });
                    break;
            }
        }
    };
}
