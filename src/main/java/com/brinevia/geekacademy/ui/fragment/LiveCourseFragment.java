/*
 * Shows a pull-to-refresh, paged course list that OrderListPresenter.loadOrders fills with kind 3
 * and pages of 20, drawn by a PurchasableCourseAdapter. onCreateView builds the
 * RecyclerViewDecorator, and onDecoratorReady sends the first request. onRefreshRequested and
 * onLoadMore move currentPage before each later request. The presenter answers through the
 * RESULT_ALL and ERROR_ALL callbacks registered in onCreate: results replace the rows on page 1
 * and are appended after that, while errors move currentPage back. If a failure leaves the list
 * empty, the empty layout's state listener turns a tap into a delayed refresh.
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
import com.brinevia.geekacademy.ui.adapter.PurchasableCourseAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.OrderListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class LiveCourseFragment extends BaseFragment<OrderListPresenter> implements RecyclerViewDecorator.Listener {

    /**
     * Assigned in onCreateView. The presenter callbacks, initController and the empty-layout
     * listener all read it, so they depend on the view having been created.
     */
    RecyclerViewDecorator decorator;

    int firstPage = 1;
    /**
     * Page of the latest request. onLoadMore raises it before asking, and the error callback
     * lowers it again.
     */
    int currentPage = firstPage;
    /**
     * Starts at 0. If the very first load fails, currentPage becomes 0, and the next load more
     * raises it to 1 and asks for page 1 again.
     */
    int pageBeforeRefresh = firstPage - 1;
    int pageSize = 20;

    /**
     * In state 4 the empty layout gets a no-live-courses message and becomes tappable. A tap
     * starts a retry.
     */
    BaseListEmptyLayout.StateListener emptyLayoutListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int state) {
            switch (state) {
                case 4:
                    layout.setErrorMessage("没有直播课程，" + " 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Makes the same decorator.onLoadError call that onDecoratorReady
                            // makes before its first request. The refresh itself runs 300 ms later
                            // through the presenter's runDelayed.
                            decorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void args) {
                                    onRefreshRequested(decorator.getRefreshLayout());
                                }
                            }, 300);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected Class<? extends OrderListPresenter> getPresenterClass() {
        return OrderListPresenter.class;
    }

    public LiveCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        // Returns -1 because the view comes from onCreateView, which returns the decorator's
        // container rather than an inflated layout.
        return -1;
    }

    /**
     * Returns the RecyclerView's current adapter cast to PurchasableCourseAdapter, the type
     * createAdapter builds. It needs decorator to be set.
     */
    private PurchasableCourseAdapter initController() {
        return (PurchasableCourseAdapter) decorator.getRecyclerView()
                .getAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册课程相关
        getPresenter()
                .registerCallback(OrderListPresenter.RESULT_ALL, new ValueCallback<CoursePageResponse.CoursePage>() {
                    @Override
                    public void accept(CoursePageResponse.CoursePage page) {
                        decorator.onLoadFinished();
                        // Page 1 replaces the rows, so a refresh discards old items. Any later
                        // page is appended, for example page 3 adds its items after those of pages
                        // 1 and 2.
                        boolean append = !(currentPage == firstPage);
                        boolean containFooter = initController().replaceItems(page.getList(), append);
                        // The whole adapter is notified only when replaceItems returns false.
                        if (!containFooter)
                            initController().notifyDataSetChanged();
                        // A null or empty page sets the loading indicator, if the decorator has
                        // one, to NONE.
                        if ((page.getList() == null || page.getList().isEmpty()) && decorator.getLoadingIndicator() != null)
                            decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                    }
                });

        getPresenter()
                .registerCallback(OrderListPresenter.ERROR_ALL,
                        new ValueCallback<String>() {
                            @Override
                            public void accept(String errorMessage) {
                                // A failed request undoes its page step, so the next load more
                                // asks for the same page again. For example, 3 fails, it drops
                                // back to 2, and the next load more requests 3.
                                // A failed first page goes back to the page before the refresh.
                                if (currentPage == firstPage) {
                                    currentPage = pageBeforeRefresh;
                                } else {
                                    currentPage--;
                                }
                                // The rows already shown decide how the error appears. With no
                                // rows and an empty layout present, the layout switches to error
                                // type 4, which the listener above handles. Otherwise the message
                                // is posted through AppUtils.
                                decorator.onLoadFinished();
                                if (initController().getItemCount() == 0 && decorator.getEmptyLayout() != null)
                                    decorator.getEmptyLayout().setErrorType(4);
                                else
                                    AppUtils.postEvent(errorMessage);
                            }
                        });
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(true)
                .build(getActivity());
        // Adds a divider decoration with argument 1 here. onDecoratorReady adds one more with the
        // no-argument call.
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView(), 1);
        return decorator.getContainer();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new PurchasableCourseAdapter();
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        decorator.getContainer().setBackgroundColor(Color.parseColor("#e4e4e4"));
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        decorator.onLoadError();
        // Requests whatever currentPage holds: 1 on a fresh fragment, or 0 after a failed first
        // load.
        getPresenter().loadOrders(3, currentPage, pageSize);
        // The listener added here is removed again in onDestroyView.
        if (decorator.getEmptyLayout() != null)
            decorator.getEmptyLayout().addStateListener(emptyLayoutListener);
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        // Saves the page so that a failed refresh can restore it. If a refresh made at page 3
        // fails, currentPage returns to 3, and the next load more asks for 4.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        getPresenter().loadOrders(3, currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the result callback sees a page other than 1 and appends
        // the rows.
        currentPage++;
        getPresenter().loadOrders(3, currentPage, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the adapter to AdapterCleaner after super.onDestroyView, then detaches the
        // empty-layout listener added in onDecoratorReady.
        AdapterCleaner.clean(initController());
        if (decorator.getEmptyLayout() != null)
            decorator.getEmptyLayout().removeStateListener(emptyLayoutListener);
    }

}
