/*
 * Loads course pages into a RecyclerView that RecyclerViewDecorator builds, with pull-to-refresh
 * and load-more. currentPage and pageBeforeRefresh track which page was asked for.
 * onDecoratorReady, onRefreshRequested and onLoadMore request pages from ListPresenter, and the
 * two callbacks registered in onCreate handle the results. On success, the first page replaces the
 * list and later pages are passed to replaceItems with true. A failure undoes the page change and
 * shows either the empty-layout error state or a message.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.PopularCourseAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.ListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

/**
 * Paged course list with pull-to-refresh and load-more support.
 */
public class PagedListFragment extends BaseFragment<ListPresenter>
        implements
        RecyclerViewDecorator.Listener {

    @Override
    protected Class<? extends ListPresenter> getPresenterClass() {
        return ListPresenter.class;
    }

    @Override
    public int getLayoutId() {
        // The view does not come from a layout resource; onCreateView returns the decorator's
        // container instead.
        return View.NO_ID;
    }

    int firstPage = 1;
    int currentPage = firstPage;
    /**
     * Holds the page shown before a refresh so that a failed refresh can go back to it; it starts
     * at 0, one below firstPage.
     */
    int pageBeforeRefresh = firstPage - 1;
    int pageSize = 20;

    private PopularCourseAdapter initController() {
        // Returns the recycler view's adapter; the cast holds because createAdapter supplies a
        // PopularCourseAdapter.
        return (PopularCourseAdapter) recyclerDecorator.getRecyclerView().getAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPresenter().registerCallback(ListPresenter.EVENT_SUCCESS, new ValueCallback<CourseListResponse.CourseListPage>() {
            @Override
            public void accept(CourseListResponse.CourseListPage courseList) {
                recyclerDecorator.onLoadFinished();

                boolean subAdd = true;

                // replaceItems gets false for the first page and true for later pages. When
                // replaceItems returns false, subAdd stays true and notifyDataSetChanged is called
                // here instead.
                if (currentPage == firstPage) {
                    // New data replaces old data.
                    if (initController().replaceItems(courseList.getList(), false)) {
                        subAdd = false;
                    }
                }
                else {
                    // New data append to old data or replace old data.
                    if (initController().replaceItems(courseList.getList(), true)) {
                        subAdd = false;
                    }
                }

                if (subAdd) {
                    initController().notifyDataSetChanged();
                }

                // A null or empty page sets the decorator's loading indicator to NONE, if there is
                // one.
                if (courseList.getList() == null
                        || courseList.getList().isEmpty()) {
                    if (recyclerDecorator.getLoadingIndicator() != null) {
                        recyclerDecorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                    }
                }
            }
        });

        getPresenter().registerCallback(ListPresenter.EVENT_FAILURE, new ValueCallback<String>() {
            @Override
            public void accept(String errorMsg) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                // A failed first page goes back to the page before the refresh.
                if (currentPage == firstPage) {
                    currentPage = pageBeforeRefresh;
                } else {
                    currentPage--;
                }
                recyclerDecorator.onLoadFinished();
                // With an empty list, the empty layout is switched to error type 4, which
                // emptyLayoutListener turns into a tap-to-reload message; otherwise the error text
                // is posted as a message.
                if (initController().getItemCount() == 0
                        && recyclerDecorator.getEmptyLayout() != null) {
                    recyclerDecorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void bindViews(View view) {}

    RecyclerViewDecorator recyclerDecorator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The decorator's container becomes this fragment's view, with swipe, divider and
        // empty-layout support switched on.
        super.onCreateView(inflater, container, savedInstanceState);

        recyclerDecorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(true)
                .build(getActivity());
        return recyclerDecorator.getContainer();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new PopularCourseAdapter();
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        // Runs once the decorator is built. It starts the first load with currentPage, which is 1
        // at this point, and attaches the empty-layout listener when there is an empty layout.
        decorator.getContainer().setBackgroundColor(Color.parseColor("#e4e4e4"));
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        decorator.onLoadError();
        getPresenter().loadItems(currentPage, pageSize);

        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().addStateListener(emptyLayoutListener);
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout swipe) {
        // Saves the current page before resetting to the first page, so the failure callback can
        // restore it.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        getPresenter().loadItems(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request; the failure callback decrements it
        // again.
        currentPage++;
        getPresenter().loadItems(currentPage, pageSize);
    }

    BaseListEmptyLayout.StateListener emptyLayoutListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int state) {
            switch (state) {
                // Empty-data state: tapping the layout reloads the first page.
                case 4:
                    layout.setErrorMessage("没有数据， 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            recyclerDecorator.onLoadError();
                            // The refresh starts 300 milliseconds after the tap, through the
                            // presenter's runDelayed, and reloads from the first page.
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void value) {
                                    onRefreshRequested(recyclerDecorator.getRefreshLayout());
                                }
                            }, 300);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter and detaches the empty-layout listener that onDecoratorReady added.
        AdapterCleaner.release(initController());
        if (recyclerDecorator.getEmptyLayout() != null) {
            recyclerDecorator.getEmptyLayout().removeStateListener(emptyLayoutListener);
        }
        super.onDestroyView();
    }
}
