/*
 * Shows the users who liked one feed, whose id comes from the fragment arguments, in a
 * RecyclerViewDecorator list backed by UserListAdapter2. Pages load through the presenter,
 * starting when the decorator is ready. Refresh resets the page to firstPage, load-more increments
 * it, and a failure rolls it back and shows either the empty layout's error type 4 or a failure
 * message. A relay event from the presenter sets pendingRefresh, which the next setUserVisibleHint
 * call consumes by reloading from the first page. Each result reports the row count to the host
 * under code 3.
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
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.feed.UserListResponse;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.UserListAdapter2;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.ItemListPresenter;
import com.brinevia.geekacademy.ui.presentor.QueryPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

/**
 * Displays the users who liked a feed.
 */
public class LikeListFragment extends BaseFragment<QueryPresenter>
        implements RecyclerViewDecorator.Listener {

    private static final String ARG_FEED_ID = "feedId";
    private String feedId;

    RecyclerViewDecorator decorator;

    int firstPage = 1;
    /**
     * Page for the next or current request; it moves down by one when a load fails, so load-more
     * retries the same page.
     */
    int currentPage = firstPage;
    int pageOffset;

    /**
     * Set by a relay event that carries relation info and cleared by the next setUserVisibleHint
     * call, whatever visibility value that call passes.
     */
    boolean pendingRefresh = false;

    /**
     * State 1 hides the empty layout; state 4, set by releaseController on a failed load with no
     * rows, shows a no-likes message and makes the layout a retry button.
     */
    BaseListEmptyLayout.StateListener emptyLayoutListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int newState) {
            switch (newState) {
                case 1:
                    layout.setVisibility(View.GONE);
                    break;
                case 4:
                    layout.setErrorMessage("没有赞， 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Calls the decorator's load-error hook, then refreshes after 300 ms
                            // through the presenter's delayed runner, the same steps
                            // onDecoratorReady takes before its first load.
                            decorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void value) {
                                    onRefreshRequested(decorator.getRefreshLayout());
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

    public static LikeListFragment newInstance(String feedId) {
        LikeListFragment fragment = new LikeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FEED_ID, feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedId = getArguments().getString(ARG_FEED_ID);

        // Listens for relay events from the presenter; only an event whose item carries relation
        // info marks the list for a refresh.
        getPresenter().registerCallback(ItemListPresenter.EVENT_RELAY, new ValueCallback<ItemListPresenter.UpdateEvent>() {
            @Override
            public void accept(ItemListPresenter.UpdateEvent response) {
                if (response.item != null && response.item.relation_info != null) {
                    pendingRefresh = true;
                }
            }
        });
    }

    @Override
    protected Class<? extends QueryPresenter> getPresenterClass() {
        return QueryPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(false)
                .build(getActivity());
        return decorator.getContainer();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new UserListAdapter2();
    }

    /**
     * Loads page currentPage, sending the uid only when logged in; failures and exceptions both go
     * to releaseController.
     */
    private void initController() {
        String uid = ModelFacade.getInstance().isLoggedIn() ? ModelFacade.getInstance().getUid() : null;
        getPresenter().loadPagedResults(uid, feedId, currentPage, new EmptyCallback<UserListResponse>() {
            @Override
            public void handleSuccess(UserListResponse response) {
                decorator.onLoadFinished();
                // Any page other than firstPage appends; when replaceItems returns false the list
                // is refreshed here.
                if (!getAdapter().replaceItems(response.getData().list, currentPage != firstPage)) {
                    getAdapter().notifyDataSetChanged();
                }
                // An empty page means the end of the list, so the loading indicator is set to
                // NONE.
                if ((response.getData().list == null || response.getData().list.isEmpty())
                        && decorator.getLoadingIndicator() != null) {
                    decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }
                // Code 3 reports the current like count to the host activity.
                activityCallback.onResult(3, getAdapter().getItemCount());
            }

            @Override
            protected void handleFailure(UserListResponse response) {
                releaseController();
            }

            @Override
            public void onException(Response error) {
                releaseController();
            }
        });
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().addStateListener(emptyLayoutListener);
        }

        // Size the empty layout to the fragment's vertical offset on screen
        decorator.getContainer().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = (ViewGroup) LikeListFragment.this.getView();
                if (rootView == null || getActivity() == null) return;

                int[] out = new int[2];
                rootView.getLocationOnScreen(out);
                if (LikeListFragment.this.decorator.getEmptyLayout() != null) {
                    ViewGroup.LayoutParams layoutParams = LikeListFragment.this.decorator.getEmptyLayout().getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The empty layout's height is set to the root view's top offset on screen,
                    // measured after layout through post.
                    layoutParams.height = out[1];
                    LikeListFragment.this.decorator.getEmptyLayout().setLayoutParams(layoutParams);
                }
            }
        });
        decorator.onLoadError();
        initController();
    }

    private void releaseController() {
        // A failed load of page 2 sets currentPage back to 1, so the next load-more asks for page
        // 2 again.
        currentPage -= 1;
        decorator.onLoadFinished();
        if (getAdapter().getItemCount() == 0 && decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().setErrorType(4);
        } else {
            AppUtils.postEvent("操作失败，请稍后再试");
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        currentPage = firstPage;
        initController();
    }

    @Override
    public void onLoadMore() {
        currentPage += 1;
        initController();
    }

    /**
     * Builds a PagedListFragment2, not this class, from the non-empty bundles merged in order, so
     * later bundles overwrite earlier keys; the index is stored last under key "0", replacing any
     * "0" from the bundles.
     */
    public static PagedListFragment2 newInstanceWithArgs(int hintIndex, Bundle... args) {
        PagedListFragment2 fragment = new PagedListFragment2();
        Bundle bundle = new Bundle();
        for (Bundle arg : args) {
            if (arg != null && !arg.isEmpty()) {
                bundle.putAll(arg);
            }
        }
        bundle.putInt("0", hintIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Clears the flag before reloading so one relay event causes only one refresh.
        if (pendingRefresh) {
            pendingRefresh = false;
            decorator.onLoadError();
            onRefreshRequested(decorator.getRefreshLayout());

            JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                    com.brinevia.geekacademy.component.debug.Enum.Module.LOG, "refresh manually");
        }
    }

    private UserListAdapter2 getAdapter() {
        return (UserListAdapter2) decorator.getRecyclerView().getAdapter();
    }

    @Override
    public void bindViews(View view) {
        // no ops
    }

    @Override
    public void onDestroyView() {
        // Passes the adapter to AdapterCleaner and detaches the empty-layout listener before the
        // base class tears down the view.
        AdapterCleaner.clean(getAdapter());
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().removeStateListener(emptyLayoutListener);
        }
        super.onDestroyView();
    }
}
