/*
 * Shows the geek circle feed list with two tabs, a square feed and the signed-in user's own feed,
 * which the user switches through a popup under the toolbar title. On view inflation it builds the
 * toolbar, popup and list, then picks a tab from the login state and loads page one. Each load
 * goes through the presenter into the adapter, and onLoadFinished then works out the next page
 * from the adapter's feed count and sets the load-more flag and the empty layout state. Every load
 * path shares tabType and pageNumber, so a tab switch or a retry resets pageNumber to 1 before it
 * calls loadList.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;
import com.brinevia.geekacademy.model.feed.FeedListResponse;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityUserSearch;
import com.brinevia.geekacademy.ui.adapter.GeekCircleAdapter;
import com.brinevia.geekacademy.ui.presentor.CoursePresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.PullLoadMoreRecyclerView;

/**
 * 极客圈列表
 */
public class GeekCircleFragment extends CachedViewFragment<CoursePresenter> implements View.OnClickListener
{
    /**
     * Values held in tabType; loadList compares against these to choose between the square request
     * and the my-geek request.
     */
    private static final int TYPE_SQUARE = 0;
    private static final int TYPE_MY_GEEK = 1;

    private Toolbar toolbar;
    private LinearLayout titleLayout;
    private TextView titleText;
    private ImageView titleArrow;
    private PopupWindow popupWindow;
    private TextView popupGeekSquare;
    private TextView popupMyGeek;
    private PullLoadMoreRecyclerView recyclerView;
    private BaseListEmptyLayout emptyLayout;

    private GeekCircleAdapter adapter;
    private int tabType = TYPE_SQUARE;
    /**
     * Page that the next loadList call requests. It starts at 1 and is reset to 1 on a tab switch,
     * refresh or retry. Only onLoadFinished moves it forward.
     */
    private int pageNumber = 1;

    @Override
    protected Class<? extends CoursePresenter> getPresenterClass()
    {
        return CoursePresenter.class;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_geekcircle;
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState)
    {
        super.onViewInflated(view, savedInstanceState);
        initToolbar(view);
        initRecyclerView(view);
        initController();
        // Runs with the user profile the presenter supplies. The real name replaces the title only
        // while the my-geek tab is showing and only when it is non-empty, so the square title is
        // never overwritten.
        getPresenter().registerCallback(CoursePresenter.MODE_SECOND, new ValueCallback<UserProfileResponse.UserProfile>()
        {
            @Override
            public void accept(UserProfileResponse.UserProfile value)
            {
                if (value != null && !TextUtils.isEmpty(value.truename))
                {
                    if (tabType == TYPE_MY_GEEK)
                    {
                        titleText.setText(value.truename);
                    }
                }
            }
        });
    }

    private void initToolbar(View view)
    {
        toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                getActivity().finish();
            }
        });

        toolbar.inflateMenu(R.menu.menu_jikecircle);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item)
            {
                VdsAgent.onMenuItemClick(this, item);
                // Opens user search with an empty int array. Returning true marks the menu click
                // as handled.
                ActivityUserSearch.start(getContext(), new int[0]);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        });

        titleLayout = (LinearLayout)view.findViewById(R.id.ll_title_layout);
        titleText = (TextView)view.findViewById(R.id.tv_title);
        titleArrow = (ImageView)view.findViewById(R.id.iv_title_arrow);
        // A rotation of 90 degrees marks the popup as closed. onClick turns the arrow to 270 while
        // the popup shows, and the dismiss listener sets it back to 90.
        titleArrow.setRotation(90);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(getActivity(), R.layout.geek_circle_popup_top, null);
        popupMyGeek = (TextView)contentView.findViewById(R.id.tv_popup_my_geek);
        popupGeekSquare = (TextView)contentView.findViewById(R.id.tv_popup_geek_square);
        popupWindow.setContentView(contentView);
        // With a background drawable set and the window outside-touchable and focusable, a tap
        // outside the popup or the back key dismisses it, which fires the dismiss listener below.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        titleLayout.setOnClickListener(this);
        popupMyGeek.setOnClickListener(this);
        popupGeekSquare.setOnClickListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                titleArrow.setRotation(90);
            }
        });
    }

    /**
     * Does nothing when the requested tab is already shown, unless forseReload is true. Otherwise
     * it updates the title and popup selection, resets paging and reloads page one with the
     * loading state.
     */
    private void switchTab(int type, boolean forseReload)
    {
        if (tabType != type || forseReload)
        {
            tabType = type;
            String avatarUrl = ModelFacade.getInstance().getUserName();
            UserProfileResponse.UserProfile profile = ModelFacade.getInstance().getProfile();
            // On the my-geek tab the title shows the profile's real name when one exists,
            // otherwise the value from getUserName.
            String userName = profile == null || TextUtils.isEmpty(profile.truename) ? avatarUrl : profile.truename;
            titleText.setText(type == TYPE_SQUARE ? getString(R.string.geek_circle_square) : userName);
            popupMyGeek.setSelected(type == TYPE_MY_GEEK);
            popupGeekSquare.setSelected(type == TYPE_SQUARE);
            pageNumber = 1;
            loadList(true);
        }
    }

    private void initController()
    {
        // Each time the presenter reports MODE_FIRST, the tab is chosen again from the login
        // state.
        getPresenter().registerCallback(CoursePresenter.MODE_FIRST, new ValueCallback()
        {
            @Override
            public void accept(Object value)
            {
                releaseController();
            }
        });
        // Called once right away so the first tab and its first page load as soon as the view is
        // built.
        releaseController();
    }
    
    private void releaseController()
    {
        // Logged-in users land on the my-geek tab and everyone else on the square. Passing true
        // forces a reload of page one even when the tab has not changed.
        if (ModelFacade.getInstance().isLoggedIn())
        {
            titleText.setText(getString(R.string.my_geek_circle));
            popupMyGeek.setSelected(true);
            popupGeekSquare.setSelected(false);
            switchTab(TYPE_MY_GEEK, true);
        }
        else
        {
            titleText.setText(R.string.geek_circle_square);
            switchTab(TYPE_SQUARE, true);
        }
    }
    
    private void loadList(boolean showLoading)
    {
        // Both branches read the shared pageNumber, so callers must set it before calling.
        if (tabType == TYPE_MY_GEEK)
        {
            loadMyGeekList(pageNumber, showLoading);
        }
        else
        {
            loadSquareList(pageNumber, showLoading);
        }
    }

    private void loadMyGeekList(final int pageIndex, final boolean showLoading)
    {
        getPresenter().loadWikis(pageIndex,new EmptyCallback(){
            @Override
            public void onStart()
            {
                // The empty layout switches to state 3 only for a first-page load with
                // showLoading. Load-more and refresh pass false and leave the layout unchanged.
                if (pageIndex==1 && showLoading)
                {
                    emptyLayout.setErrorType(3);
                }
            }

            @Override
            public void onSuccess(Object obj)
            {
                handleListResponse((FeedListResponse)obj);
            }

            @Override
            public void onFinish()
            {
                onLoadFinished();
            }

            public void handleListResponse(FeedListResponse response)
            {
                if (response != null && response.getData() != null)
                {
                    // Page 1 replaces the adapter contents and later pages append to them. The
                    // adapter's total then grows page by page, which is what onLoadFinished
                    // counts.
                    if (pageIndex == 1)
                    {
                        adapter.setFeeds(response.getData().list);
                    }
                    else
                    {
                        adapter.addFeeds(response.getData().list);
                    }
                }
            }
        });
    }

    private void loadSquareList(final int pageIndex, final boolean showLoading)
    {
        getPresenter().loadCourses(pageIndex,new EmptyCallback(){
            @Override
            public void onStart()
            {
                if (pageIndex==1 && showLoading)
                {
                    emptyLayout.setErrorType(3);
                }
            }

            @Override
            public void onSuccess(Object obj)
            {
                handleListResponse((FeedListResponse)obj);
            }

            @Override
            public void onFinish()
            {
                onLoadFinished();
            }

            public void handleListResponse(FeedListResponse response)
            {
                // On the square path the adapter is touched only when the response, its data and
                // its list are all non-null.
                if (response != null && response.getData() != null && response.getData().list != null)
                {
                    if (pageIndex == 1)
                    {
                        adapter.setFeeds(response.getData().list);
                    }
                    else
                    {
                        adapter.addFeeds(response.getData().list);
                    }
                }
            }
        });
    }

    /**
     * Called from onFinish of both loaders, after either success or failure.
     */
    private void onLoadFinished()
    {
        recyclerView.setRefreshing(false);
        int feedCount = adapter.getFeedCount();
        // pages hold 20 feeds; a full last page means there may be more
        int nextPage = feedCount / 20 + 1;
        // For example, 40 feeds gives nextPage 3 with more to load, while 35 feeds gives no more.
        // Zero feeds gives nextPage 1, which the second check rejects, so an empty list never asks
        // for more.
        boolean hasMore = feedCount % 20 == 0 && nextPage > 1;
        if (hasMore)
        {
            // pageNumber is advanced only here, so the next onLoadMore requests the page after the
            // last full one.
            pageNumber = nextPage;
            recyclerView.setHasMore(true);
        }
        else
        {
            recyclerView.setHasMore(false);
        }
        recyclerView.finishLoading();
        // A count above zero sets state 1. Any empty result, even a successful response with no
        // feeds, shows the network error view.
        if (feedCount > 0)
        {
            emptyLayout.setErrorType(1);
        }
        else
        {
            showNetworkError();
        }
    }

    private void initRecyclerView(View rootView)
    {
        emptyLayout = (BaseListEmptyLayout)rootView.findViewById(R.id.empty_layout);
        recyclerView = (PullLoadMoreRecyclerView)rootView.findViewById(R.id.recyclerview);
        recyclerView.setColorSchemeColors(getResources().getColor(R.color.base_green));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-down refresh is disabled, but the listener below still serves load-more.
        recyclerView.setPullRefreshEnable(false);
        adapter = new GeekCircleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullDownLoadMoreListener(new PullLoadMoreRecyclerView.LoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // Resets to the first page so that handleListResponse replaces the list instead of
                // appending to it.
                pageNumber = 1;
                loadList(false);
            }

            @Override
            public void onLoadMore()
            {
                // Uses the pageNumber already advanced by onLoadFinished. No loading state is
                // shown.
                loadList(false);
            }
        });
    }

    private void showNetworkError()
    {
        emptyLayout.setErrorType(4);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                // A retry tap starts again from page one of the current tab with the loading
                // state.
                pageNumber = 1;
                loadList(true);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.ll_title_layout:
                // The popup content has not been laid out yet, so it is measured first to make
                // getMeasuredWidth valid. For example, a 300-pixel title and a 200-pixel popup
                // give an x offset of 50.
                popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int offsetx = (titleLayout.getWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2 ;
                PopupWindowCompat.showAsDropDown(popupWindow, titleText, offsetx, 0, Gravity.CENTER);
                titleArrow.setRotation(270);
                break;
            case R.id.tv_popup_my_geek:
                // Logged-out users are sent to login with a source tag and the tab stays as it is.
                // The popup is dismissed in both cases.
                if (ModelFacade.getInstance().isLoggedIn())
                {
                    switchTab(TYPE_MY_GEEK, false);
                }
                else
                {
                    ActivityLogin.start(getActivity(), "geek_circle");
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_popup_geek_square:
                // Passing false means choosing the tab that is already shown does not reload it.
                switchTab(TYPE_SQUARE, false);
                popupWindow.dismiss();
                break;
        }
    }
}
