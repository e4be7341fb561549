/*
 * Lists the user's favourite courses through FavouritePresenter and shows states such as login
 * needed, empty, or retry through CourseEmptyHelper on the list's empty view. initData wires item
 * clicks and two presenter actions, then starts loading if the user is logged in. Results arrive
 * through "action_favourite_course" and are routed by response code in handleCourseResponse, while
 * "action_error" clears the list. Several prompts reload when tapped.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.HistoryCourse;
import com.brinevia.geekacademy.ui.adapter.CourseListAdapter;
import com.brinevia.geekacademy.ui.presenter.CourseEmptyHelper;
import com.brinevia.geekacademy.ui.presenter.FavouritePresenter;

import java.util.List;

public class PageFavourite extends PageCenterTabBase<FavouritePresenter> {

	CourseListAdapter adapter = null;
    /**
     * Only drives the empty view once initData has bound it, which happens only when that view is
     * an EmptyStateView.
     */
    CourseEmptyHelper emptyViewHelper = new CourseEmptyHelper();

	public PageFavourite(Context context, AttributeSet attrs) {
		super(context, attrs);
            
	}

	@Override
	public void initData() {

       if(getListView().getEmptyView() instanceof EmptyStateView) {
			emptyViewHelper.bindView((EmptyStateView)getListView().getEmptyView());
       }

		adapter = new CourseListAdapter(getContext());
		getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			    // Tapping a row while logged out shows the login hint instead of opening the
			    // course.
			    if (!ModelFacade.getInstance().isLoggedIn()) {
			        showLoginHint();
			        return;
			   }else{
				    CourseItemData item = (CourseItemData) adapter.getItem(i);
				    if (item != null) {
				        openCourse(item.getCourse_id());
				    }
		         }
            }
        });

        getPresenter().registerAction("action_favourite_course", new Event() {
            @Override
            protected void onEvent() {
                super.onEvent();
                // The first event argument is cast to HistoryCourse, so the presenter must pass
                // the response in that position.
                HistoryCourse course = ((HistoryCourse)getArgument(0));
                handleCourseResponse(course);

            }
        });

        getPresenter().registerAction("action_error", new Event() {
            @Override
            protected void onEvent() {
                super.onEvent();
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }

                setRefreshing(false);
                // After an error, a logged-in user gets a retry prompt and a logged-out user gets
                // the login hint.
                if(ModelFacade.getInstance().isLoggedIn()) {
                	showRetry();
                } else {
                	showLoginHint();
                }
            }
        });

		if (ModelFacade.getInstance().isLoggedIn()) {
			setRefreshing(true);
			getPresenter().loadFavourites();
		} else {
			showLoginHint();
		}
	}

	private void showLoginHint() {
		// The prompt asks the user to log in before viewing favourites, and tapping it calls
		// openLogin.
		emptyViewHelper.showPrompt("亲爱的用户，请先登录后再查看收藏信息", new Action<Long>() {
							@Override
							public void call(Long event) {
								openLogin();
							}
						});
	}
	
	@Override
	public void refreshData() {
		getPresenter().loadFavourites();
	}
	


	@Override
	public boolean canScrollUp(SwipeRefreshLayout mSwipeRefreshLayout) {
		// When logged out this returns true whatever the list's position; when logged in it defers
		// to isListScrolled.
		return ModelFacade.getInstance().isLoggedIn() ? isListScrolled(getListView()) : true;
	}

	@Override
	protected Class<? extends FavouritePresenter> getPresenterClass() {
		return FavouritePresenter.class;
	}

	private void handleCourseResponse(HistoryCourse course) {
		setRefreshing(false);
		// Code 200 with a null or empty list and code 404 both show the empty-favourites prompt,
		// 401 shows the login prompt, and any other code clears the rows and shows retry or the
		// login hint.
		switch (course.getCode()) {
			case 200:
				List<CourseItemData> courses = course.getData().getLists();
				if(courses == null || courses.size() == 0){
					showEmptyFavourites();
				}else{
					adapter.clear();
					adapter.addAll(courses);
					adapter.notifyDataSetChanged();
				}
				break;
			case 404:
				showEmptyFavourites();
				break;
			case 401:
				showLoginPrompt();
				break;
			default:
				if (ModelFacade.getInstance().isLoggedIn()) {
	                showRetry();
				} else {
	                showLoginHint();
				}
				adapter.clear();
				adapter.notifyDataSetChanged();
				break;
		}
	}

    private void showLoginPrompt() {
        emptyViewHelper.showMessage("", new Action<Long>() {
            @Override
            public void call(Long event) {
                openLogin();
            }
        });
    }
    
    /**
     * Tapping the retry message turns refreshing on and asks the presenter to load favourites
     * again.
     */
    final void showRetry() {
    	emptyViewHelper.showMessage("", new Action<Long>() {

			@Override
			public void call(Long event) {
				setRefreshing(true);
				getPresenter().loadFavourites();
			}
		});
    }

	private void showEmptyFavourites() {
		// The message tells the user no courses have been favourited yet and to tap to refresh,
		// which reloads.
		emptyViewHelper.showMessage("您还没有收藏过课程哦，点击屏幕刷新", new Action<Long>() {
			@Override
			public void call(Long event) {
				setRefreshing(true);
				getPresenter().loadFavourites();
			}
		});
	}

}
