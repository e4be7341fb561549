/*
 * Shows one paged, pull-to-refresh list of orders through OrderTabPresenter, filtered by an order
 * type and a tab code taken from the arguments. onCreate reads the filters and registers the data
 * and error callbacks, onCreateView builds the RecyclerViewDecorator and tags the OrderAdapter
 * with the filters, and onDecoratorReady sends the first loadOrders request. Refresh and load-more
 * move currentPage and pageBeforeRefresh, and the error callback rolls them back. Alipay and
 * WeChat payment helpers are created in bindViews and released in onDestroyView.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.pay.AlipayHelper;
import com.brinevia.geekacademy.component.pay.WeChatPayHelper;
import com.brinevia.geekacademy.model.entityV3.MyOrders;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.OrderAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.OrderTabPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class OrderListFragment extends BaseFragment<OrderTabPresenter> implements RecyclerViewDecorator.Listener {
    int firstPage = 1;
    int currentPage = firstPage;
    /**
     * The initial value of 0 lets a failed first load fall back to page 0, so the next load-more
     * retries page 1.
     */
    int pageBeforeRefresh = firstPage - 1;
    RecyclerViewDecorator decorator;
    public AlipayHelper alipayHelper;
    public WeChatPayHelper weChatPayHelper;

    @Override
    protected Class<? extends OrderTabPresenter> getPresenterClass() {
        return OrderTabPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    /**
     * Set in onCreate from the arguments, before onCreateView and every loadOrders call read them.
     */
    int orderType, orderTab;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        decorator = new RecyclerViewDecorator.Builder(this).setEmptyEnabled(true).setDividerEnabled(true).setSwipeEnabled(true).build(getActivity());
        // The adapter gets the filters as "tab:type", e.g. "5:4" when tabType was
        // "fragment_popular" and the order type is 4.
        getAdapter().setOrderInfo(orderTab + ":" + orderType);
        return decorator.getContainer();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new OrderAdapter(this);
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        decorator.onLoadError();
        getPresenter().loadOrders(orderType, orderTab, currentPage);
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().addStateListener(emptyListener);
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        // A refresh saves the current page and restarts at page 1; if it fails, the error callback
        // restores the saved page, so a list that was on page 4 stays on page 4.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        getPresenter().loadOrders(orderType, orderTab, currentPage);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getPresenter().loadOrders(orderType, orderTab, currentPage);
    }

    /**
     * Maps tabType to a tab code: "fragment_popular" gives 5, "fragment_register" 2,
     * "fragment_live" 3, and any other value, null included, gives -1. The Type argument is stored
     * unchanged as order_type.
     */
    public static OrderListFragment newInstance(int Type, String tabType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", Type);
        int tab = -1;
        if ("fragment_popular".equals(tabType)) {
            tab = 5;
        } else if ("fragment_register".equals(tabType)) {
            tab = 2;
        } else if ("fragment_live".equals(tabType)) {
            tab = 3;
        }
        bundle.putInt("order_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // order_type defaults to 4 when absent, but order_tab defaults to 0, not the -1 that
        // newInstance writes for an unknown tabType.
        orderType = getArguments().getInt("order_type", 4);
        orderTab = getArguments().getInt("order_tab");
        getPresenter().registerCallback(OrderTabPresenter.MSG_DATA, new ValueCallback<MyOrders.OrderListResult>() {
            @Override
            public void accept(MyOrders.OrderListResult result) {
                decorator.onLoadFinished();
                // The second argument is true for every page after the first; a false return from
                // replaceItems makes the fragment force a full redraw.
                if (!getAdapter().replaceItems(result.getList(), currentPage != firstPage)) {
                    getAdapter().notifyDataSetChanged();
                }
                // Only an empty or null result moves the loading indicator to NONE.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (decorator.getLoadingIndicator() != null) {
                        decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                    }
                }
            }
        });
        getPresenter().registerCallback(OrderTabPresenter.MSG_LIST_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String s) {
                // Steps back from the failed page so load-more retries it.
                // A failed first page goes back to the page before the refresh.
                if (currentPage == firstPage) {
                    currentPage = pageBeforeRefresh;
                } else {
                    currentPage--;
                }
                decorator.onLoadFinished();
                // An empty list shows the failure through the empty layout's error type 4, the
                // value emptyListener reacts to; with rows already shown, the message is posted as
                // an app event instead.
                if (getAdapter().getItemCount() == 0 && decorator.getEmptyLayout() != null) {
                    decorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(s);
                }
            }
        });
    }

    private OrderAdapter getAdapter() {
        return (OrderAdapter) decorator.getRecyclerView().getAdapter();
    }

    @Override
    public void bindViews(View view) {
        alipayHelper = new AlipayHelper(getActivity());
        weChatPayHelper = new WeChatPayHelper(getActivity());
    }

    BaseListEmptyLayout.StateListener emptyListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout emptyLayout, int state) {
            // State 4 makes the empty layout a retry target: a tap calls onLoadError and, 300 ms
            // later through the presenter, triggers a refresh from page 1.
            switch (state) {
                case 4:
                    emptyLayout.setErrorMessage("没有订单， 刷新试试");
                    emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            decorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void ignored) {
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
    public void onDestroyView() {
        // Releases the adapter and detaches emptyListener before calling super. The payment
        // helpers are then released, each only if bindViews created it, and any Throwable from
        // them is swallowed so teardown finishes.
        AdapterCleaner.release(getAdapter());
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().removeStateListener(emptyListener);
        }
        super.onDestroyView();
        try {
            if (weChatPayHelper != null) {
                weChatPayHelper.unregister();
            }
            if (alipayHelper != null) {
                alipayHelper.detach();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        // Besides the base events, the adapter's own registration is undone here.
        getAdapter().unregister();
    }
}
