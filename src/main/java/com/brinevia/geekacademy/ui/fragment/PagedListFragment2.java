/*
 * Shows a paged list of users with swipe-to-refresh and load-more, fetched through
 * ItemListPresenter. onCreateView builds a RecyclerViewDecorator with this fragment as its
 * listener, and the decorator calls back here for the adapter, for readiness, refresh and
 * load-more. Each of those asks the presenter for page currentPage of listType. Results come back
 * through three callbacks registered in onCreate: items fill the adapter, an empty result rolls
 * the page counter back, and relay events from other list types mark this list for refresh.
 * currentPage and pageBeforeRefresh are shared by the request and result paths so that an empty
 * page can be undone.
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
import com.brinevia.geekacademy.model.entityV3.UserFansResp;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.UserListAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.ItemListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class PagedListFragment2 extends BaseFragment<ItemListPresenter> implements RecyclerViewDecorator.Listener {
    RecyclerViewDecorator decorator;
    int firstPage = 1;
    int currentPage = 1;
    /**
     * Starts at 0, so an empty result on the very first load sets currentPage to 0, and the next
     * onLoadMore asks for page 1 again.
     */
    int pageBeforeRefresh = firstPage - 1;
    int listType;
    /**
     * Set by the relay callback and consumed in setUserVisibleHint.
     */
    boolean needsRefresh = false;
    /**
     * Only state 4 is handled: it sets the message and makes a tap on the empty layout start a
     * refresh 300 ms later.
     */
    BaseListEmptyLayout.StateListener emptyLayoutListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int newState) {
            switch (newState) {
                case 4:
                    layout.setErrorMessage("没有用户， 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            decorator.onLoadError();
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void aVoid) {
                                    // Goes through onRefreshRequested so a tap keeps the same page
                                    // bookkeeping as a swipe.
                                    onRefreshRequested(decorator.getRefreshLayout());
                                }
                            }, 300L);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected Class<? extends ItemListPresenter> getPresenterClass() {
        return ItemListPresenter.class;
    }

    @Override
    public int getLayoutId() {
        // No layout resource is used; the root view is the decorator's container returned from
        // onCreateView.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(true)
                .setDividerEnabled(true)
                .setSwipeEnabled(true)
                .build(getActivity());
        // Must come after build(), because initController reads the adapter from the decorator's
        // RecyclerView.
        initController().setSourceType(listType);
        return decorator.getContainer();
    }

    @Override
    public void bindViews(View rootView) {
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new UserListAdapter();
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        decorator.onLoadError();
        getPresenter().loadItems(listType, currentPage);
        if (decorator.getEmptyLayout() != null) {
            // This listener is removed again in onDestroyView.
            decorator.getEmptyLayout().addStateListener(emptyLayoutListener);
        }
    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout srl) {
        // Saved so the empty-result callback can restore it. For example, at page 3 a refresh
        // stores 3 and asks for page 1; if page 1 comes back empty, currentPage returns to 3.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        getPresenter().loadItems(listType, currentPage);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. An empty result decrements it again, so a load-more from
        // page 4 to an empty page 5 ends back at 4.
        currentPage++;
        getPresenter().loadItems(listType, currentPage);
    }

    public static PagedListFragment2 newInstance(int listType, Bundle... args) {
        PagedListFragment2 fragment = new PagedListFragment2();
        Bundle all = new Bundle();
        for (Bundle arg : args) {
            if (arg != null && !arg.isEmpty()) {
                all.putAll(arg);
            }
        }
        // Written after the merge, so it overrides any "0" key carried in args.
        all.putInt("0", listType);
        fragment.setArguments(all);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set, as newInstance does; falls back to 2 when the key is
        // missing.
        listType = getArguments().getInt("0", 2);
        getPresenter().registerCallback(ItemListPresenter.EVENT_ITEMS, new ValueCallback<UserFansResp.UserFansData>() {
            @Override
            public void accept(UserFansResp.UserFansData userFansData) {
                decorator.onLoadFinished();
                // Pages after firstPage are passed with true and first pages with false; when
                // replaceItems returns false, the adapter is notified here instead.
                if (!initController().replaceItems(userFansData.list, currentPage != firstPage)) {
                    initController().notifyDataSetChanged();
                }
                if ((userFansData.list == null || userFansData.list.isEmpty())
                        && decorator.getLoadingIndicator() != null) {
                    decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }
            }
        });
        getPresenter().registerCallback(ItemListPresenter.EVENT_EMPTY, new ValueCallback<String>() {
            @Override
            public void accept(String s) {
                // A failed first page goes back to the page before the refresh.
                if (currentPage == firstPage) {
                    currentPage = pageBeforeRefresh;
                } else {
                    currentPage--;
                }
                decorator.onLoadFinished();
                // With nothing in the adapter, type 4 makes emptyLayoutListener show the retry
                // message; otherwise s is posted as an event.
                if (initController().getItemCount() == 0 && decorator.getEmptyLayout() != null) {
                    decorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(s);
                }
            }
        });
        getPresenter().registerCallback(ItemListPresenter.EVENT_RELAY, new ValueCallback<ItemListPresenter.UpdateEvent>() {
            @Override
            public void accept(ItemListPresenter.UpdateEvent updateEvent) {
                // Only changes from a different list type whose item carries relation_info mark
                // this list stale.
                if (updateEvent.position != listType && updateEvent.item != null && updateEvent.item.relation_info != null) {
                    needsRefresh = true;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pending refresh runs on any visibility hint, true or false, once, and clears the
        // flag first so it is not repeated.
        if (needsRefresh) {
            needsRefresh = false;
            decorator.onLoadError();
            onRefreshRequested(decorator.getRefreshLayout());
            JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                    com.brinevia.geekacademy.component.debug.Enum.Module.LOG, "refresh manually");
        }
    }

    private UserListAdapter initController() {
        // The cast holds because createAdapter returns a UserListAdapter.
        return (UserListAdapter) decorator.getRecyclerView().getAdapter();
    }


    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while the decorator's views are still reachable.
        AdapterCleaner.clean(initController());
        if (decorator.getEmptyLayout() != null) {
            decorator.getEmptyLayout().removeStateListener(emptyLayoutListener);
        }
        super.onDestroyView();
    }
}
