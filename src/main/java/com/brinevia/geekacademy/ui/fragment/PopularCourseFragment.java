/*
 * Shows a paged, pull-to-refresh list of courses of one PpopularCourse.PopularTypes kind. A
 * RecyclerViewDecorator supplies the container, refresh layout, empty layout and loading
 * indicator. onDecoratorReady requests the first page, onRefreshRequested restarts at page one and
 * onLoadMore asks for the next page; each sets currentPage before calling the presenter. Results
 * return through the two callbacks registered in onCreate, so those must be in place before the
 * first load. Success fills the adapter; failure rolls currentPage back and either puts the empty
 * layout into error type 4 or posts the message, and emptyListener turns error type 4 into
 * tap-to-retry.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.PopularCourseAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class PopularCourseFragment extends BaseFragment<PpopularCourse>  implements RecyclerViewDecorator.Listener {


    /**
     * Read from the "type" argument in onCreate; newInstance stores only "pkey", so fragments
     * built by it keep 0 here. It is sent to loadCourses only when the type's value is 5.
     */
    int payType;
    PpopularCourse.PopularTypes popularType;
    RecyclerViewDecorator recyclerDecorator;
    int firstPage = 1;
    int currentPage = firstPage;
    /**
     * Page to return to when a refresh fails; it starts at 0, one below firstPage, so that a
     * failed very first load leaves the next onLoadMore asking for page 1.
     */
    int pageBeforeRefresh = firstPage - 1;
    int pageSize = 20;


    @Override
    protected Class<? extends PpopularCourse> getPresenterClass() {
        return PpopularCourse.class;
    }
    @Override
    public int getLayoutId() {
        return -1;
    }
    @Override
    public void bindViews(View rootView) {
    }

    /**
     * Casts whatever adapter the recycler view holds, so it relies on that adapter being the
     * PopularCourseAdapter returned by createAdapter.
     */
    private PopularCourseAdapter initController() {
        return (PopularCourseAdapter) recyclerDecorator.getRecyclerView().getAdapter();
    }

    /**
     * Only the popular type goes into the arguments under "pkey"; onCreate falls back to ALL when
     * it is missing.
     */
    public static PopularCourseFragment newInstance(PpopularCourse.PopularTypes type) {
        PopularCourseFragment fragment = new PopularCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pkey", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = getArguments().getInt("type", 0);
        popularType = (PpopularCourse.PopularTypes) getArguments().getSerializable("pkey");
        //为null则从所有普及课中加载
        if (null == popularType) {
            popularType = PpopularCourse.PopularTypes.ALL;
        }
        // Runs after a page has loaded, whichever of onDecoratorReady, onRefreshRequested or
        // onLoadMore asked for it, and reads currentPage to tell a first page from a later one.
        getPresenter().registerCallback(PpopularCourse.RESULT_SUCCESS, new ValueCallback<CourseListResponse.CourseListPage>() {
            @Override
            public void accept(CourseListResponse.CourseListPage bean) {
                recyclerDecorator.onLoadFinished();
                // The flag is false for the first page and true for later pages; the adapter is
                // told to redraw only when replaceItems returns false.
                boolean no_replace = initController().replaceItems(bean.getList(),
                        currentPage == firstPage ? false : true);
                if (!no_replace) {
                    initController().notifyDataSetChanged();
                }

                // A null or empty page clears the loading indicator, so the list stops offering to
                // load more.
                boolean empty = bean.getList() == null || bean.getList().isEmpty();
                if (empty && null != recyclerDecorator.getLoadingIndicator()) {
                    recyclerDecorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }
            }
        });

        getPresenter().registerCallback(PpopularCourse.RESULT_FAILURE, new ValueCallback<String>() {
            @Override
            public void accept(String s) {
                // Undoes the page advance so the next load requests the same page again; a failed
                // first-page load restores the page reached before it.
                if (currentPage == firstPage) {
                    currentPage = pageBeforeRefresh;
                } else {
                    currentPage--;
                }
                recyclerDecorator.onLoadFinished();
                // Error type 4 is only used when nothing is listed; emptyListener reacts to it by
                // showing a retry prompt, while a non-empty list keeps its rows and only posts the
                // message.
                if (initController().getItemCount() == 0 && null != recyclerDecorator.getEmptyLayout()) {
                    recyclerDecorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(s);
                }
            }
        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerDecorator = new RecyclerViewDecorator.Builder(this).
                setEmptyEnabled(true).
                setDividerEnabled(true).
                setSwipeEnabled(true).build(getActivity());
        RecyclerViewDecorator.addDividerDecoration(recyclerDecorator.getRecyclerView(), 0);
        return recyclerDecorator.getContainer();
    }


    @Override
    public RecyclerView.Adapter createAdapter() {
        return new PopularCourseAdapter();
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {
        decorator.getContainer().setBackgroundColor(Color.parseColor("#e4e4e4"));
        RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
        decorator.onLoadError();
        // Only a type whose value is 5 passes payType; every other type passes 0. The same choice
        // is repeated in onRefreshRequested and onLoadMore.
        if (popularType.getValue() == 5) {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), payType);
        } else {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), 0);
        }
        if (null != decorator.getEmptyLayout()) {
            decorator.getEmptyLayout().addStateListener(emptyListener);
        }
    }

    /**
     * Handles only state 4: it sets the prompt and makes a tap on the empty layout rerun the first
     * page. Other states leave the layout as it is.
     */
    BaseListEmptyLayout.StateListener emptyListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout host, int newState) {
            switch (newState) {
                case 4:
                    host.setErrorMessage("没有课程， 刷新试试");
                   host.setOnLayoutClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           recyclerDecorator.onLoadError();
                           // The refresh starts 300 ms after the tap, through the presenter, and
                           // calls onRefreshRequested just as a swipe would.
                           getPresenter().runDelayed(new ValueCallback<Void>() {
                               @Override
                               public void accept(Void aVoid) {
                                   onRefreshRequested(recyclerDecorator.getRefreshLayout());
                               }
                           }, 300L);
                       }
                   });
                default:
                    break;
            }
        }
    };
    @Override
    public void onRefreshRequested(SwipeRefreshLayout refreshLayout) {
        // Saves the current page before resetting to the first, so the failure callback can
        // restore it.
        pageBeforeRefresh = currentPage;
        currentPage = firstPage;
        if (popularType.getValue() == 5) {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), payType);
        } else {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), 0);
        }
    }


    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the failure callback takes it back so the same
        // page is asked for again.
        currentPage++;
        if (popularType.getValue() == 5) {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), payType);
        } else {
            getPresenter().loadCourses(currentPage, pageSize, popularType.getValue(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the adapter and detaches the empty-layout listener added in onDecoratorReady, so
        // nothing still points at the view after it is gone.
        AdapterCleaner.release(initController());
        if (null != recyclerDecorator.getEmptyLayout()) {
            recyclerDecorator.getEmptyLayout().removeStateListener(emptyListener);
        }
    }

}
