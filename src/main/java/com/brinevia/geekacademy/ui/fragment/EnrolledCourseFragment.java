/*
 * Shows a paged, pull-to-refresh list of enrolled courses through OrderListPresenter, always
 * calling loadOrders(2, page, 20). A RecyclerViewDecorator built in onCreateView supplies the
 * container, recycler view, empty layout and refresh handling, and this fragment implements its
 * Listener for the adapter, readiness, refresh and load-more. currentPage and pageBeforeRefresh
 * are shared by those request methods and by the two callbacks registered in onCreate, which fill
 * the list or roll the page back on failure.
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
import com.brinevia.geekacademy.model.entityV3.CoursePageResponse;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.RegisterCourseAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.OrderListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class EnrolledCourseFragment extends BaseFragment<OrderListPresenter> implements RecyclerViewDecorator.Listener {
    int firstPage = 1;
    int currentPage = firstPage;
    /**
     * Starts at 0, so if the very first load fails the error handler sets currentPage to 0, and
     * the next load-more increments it back to 1, retrying the first page.
     */
    int pageBeforeRefresh = firstPage - 1;
    int pageSize = 20;
    RecyclerViewDecorator recyclerDecorator;

    @Override
    protected Class<? extends OrderListPresenter> getPresenterClass() {
        return OrderListPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    private RegisterCourseAdapter getAdapter() {
        return (RegisterCourseAdapter) recyclerDecorator.getRecyclerView().getAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().registerCallback(OrderListPresenter.REQUEST_TYPE_A, new ValueCallback<CoursePageResponse.CoursePage>() {
            @Override
            public void accept(CoursePageResponse.CoursePage page) {
                recyclerDecorator.onLoadFinished();
                // The second argument is true for any page after the first, e.g. page 3 after two
                // load-mores; when replaceItems returns false, the adapter is told to redraw
                // everything.
                if (!getAdapter().replaceItems(page.getList(), currentPage != firstPage)) {
                    getAdapter().notifyDataSetChanged();
                }
                // Only a null or empty page moves the loading indicator to NONE; a page with rows
                // leaves it as onLoadFinished set it.
                if (page.getList() == null || page.getList().isEmpty()) {
                    if (recyclerDecorator.getLoadingIndicator() != null) {
                        recyclerDecorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                    }
                }

            }
        });
        getPresenter().registerCallback(OrderListPresenter.ERROR_TYPE_A, new ValueCallback<String>() {
            @Override
            public void accept(String s) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                // A failed first page goes back to the page before the refresh.
                if (currentPage == firstPage) {
                    currentPage = pageBeforeRefresh;
                } else {
                    currentPage--;
                }
                recyclerDecorator.onLoadFinished();
                // With no rows on screen the failure is shown through the empty layout with error
                // type 4, the same value emptyListener reacts to; otherwise the message is posted
                // as an app event and the existing rows stay.
                if (getAdapter().getItemCount() == 0 && recyclerDecorator.getEmptyLayout() != null) {
                    recyclerDecorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(s);
                }
            }
        });
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The callbacks registered in onCreate read recyclerDecorator, so it has to exist before
        // any response arrives; the first request is only sent from onDecoratorReady.
        recyclerDecorator = new RecyclerViewDecorator.Builder(this).setEmptyEnabled(true).setDividerEnabled(true).setSwipeEnabled(true).build(getActivity());
        RecyclerViewDecorator.addDividerDecoration(recyclerDecorator.getRecyclerView(), 1);
        return recyclerDecorator.getContainer();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new RegisterCourseAdapter();
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        decorator.getContainer().setBackgroundColor(Color.parseColor("#e4e4e4"));
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        // The initial request uses the currentPage field, which keeps its value across view
        // recreation because it belongs to the fragment, not the view.
        decorator.onLoadError();
        getPresenter().loadOrders(2, currentPage, pageSize);
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().addStateListener(emptyListener);
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        // Remembers the current page so a failed refresh can restore it: after two load-mores
        // currentPage is 3, the refresh asks for page 1, and an error puts currentPage back to 3.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        getPresenter().loadOrders(2, currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the error callback steps it back.
        currentPage++;
        getPresenter().loadOrders(2, currentPage, pageSize);
    }

    BaseListEmptyLayout.StateListener emptyListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout emptyLayout, int state) {
            switch (state) {
                // State 4 turns the empty layout into a tappable retry: a tap calls onLoadError,
                // then after 300 ms the presenter runs onRefreshRequested, which reloads from the
                // first page.
                case 4:
                    emptyLayout.setErrorMessage("没有报班课程， 刷新试试");
                    emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            recyclerDecorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void ignored) {
                                    onRefreshRequested(recyclerDecorator.getRefreshLayout());
                                }
                            }, 300);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter and detaches emptyListener, which was attached in onDecoratorReady,
        // so the empty layout stops calling into this fragment once its view is gone.
        AdapterCleaner.release(getAdapter());
        if (recyclerDecorator.getEmptyLayout() != null) {
            recyclerDecorator.getEmptyLayout().removeStateListener(emptyListener);
        }
    }
}
