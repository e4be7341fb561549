/*
 * Shows a paged, filterable course list with a favourite toggle on each card, under either a
 * titled toolbar or a user/VIP bar depending on the fragment's arguments. Every reload goes
 * through loadPage, which sends page number, page size, category id, filter values and user id to
 * CourseListPresenter3, and on finish works out the next page from the adapter's item count.
 * Order, type and level picks in the pull-down menu feed one shared CourseFilterCondition.
 * Category changes arrive as bus events that set cateId, and both kinds of change reset page to 1
 * and reload. Favourites go through a second presenter and update the tapped item in place.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseFilterCondition;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseListPagedResp;
import com.brinevia.geekacademy.model.entityV3.StatusResp;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityDownloadCenter;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivitySearch;
import com.brinevia.geekacademy.ui.activity.ActivityWatchHistory;
import com.brinevia.geekacademy.ui.activity.CommonActivity;
import com.brinevia.geekacademy.ui.adapter.CourseLibAdapter;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.dialog.TipDialog;
import com.brinevia.geekacademy.ui.presentor.CourseDetailPresenter;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter3;
import com.brinevia.geekacademy.ui.view.PullDownMenu;
import com.brinevia.geekacademy.ui.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 课程库
 */
public class CourseLibFragment extends CachedViewFragment<CourseDetailPresenter> implements View.OnClickListener, PullDownMenu.OnPullDownMenuDismissListener, PullDownMenu.OnPullDownItemSelectedListener {

	/**
	 * Argument key; initToolbar shows the titled toolbar with the search menu only when this key
	 * holds a non-null string.
	 */
	public static final String COURSE_LIB_KEY = "course_lib_key";
	public static final String COURSE_LIB_VALUE = "course_lib_value";

	/**
	 * Sent as "n", and used in onFinish to tell a full page, after which more may follow, from a
	 * partial one.
	 */
	private static final int PAGE_SIZE = 20;

	private Toolbar toolbar;
	private PullDownMenu pullDownMenu;
	private ImageView switchView;
	private PullLoadMoreRecyclerView recyclerView;
	private CourseLibAdapter adapter;

	/**
	 * Sent as "cate_id" only when non-empty; assigned only in onEventMainThread.
	 */
	private String cateId;
	/**
	 * Created on the first menu pick. While it is null no filter keys are sent; after that, all
	 * four are sent on every request.
	 */
	private CourseFilterCondition filterCondition;
	/**
	 * Last group received through a bus event; onDismiss2 posts it back when the title menu
	 * closes.
	 */
	private CourseGroupLevelResp.CourseGroupLevelTwo courseGroup;

	/**
	 * Copy of getArguments taken in initToolbar. Null selects the custom user toolbar and keeps
	 * the white status-bar fill visible.
	 */
	private Bundle arguments;

	private SimpleDraweeView vipPic;  // 用户头像
	private TextView vipName;        // 用户名
	private ImageButton vipStatus;


	@Override
	protected Class<? extends CourseDetailPresenter> getPresenterClass() {
		return CourseDetailPresenter.class;
	}

	private TipDialog tipDialog;

	/**
	 * One presenter serves list requests and the other serves favourite requests; onCreateView
	 * hands this fragment to both through onResult.
	 */
	private CourseListPresenter3 listPresenter = new CourseListPresenter3();
	private CourseDetailPresenter favPresenter = new CourseDetailPresenter();

	/**
	 * Next page to request. It is reset to 1 on refresh, filter or category change, and loadPage's
	 * onFinish advances it only when the loaded items fill whole pages.
	 */
	private int page = 1;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so ForwardEvents reach onEventMainThread for the
		// fragment's whole lifetime.
		EventBusHolder.getInstance().register(this);
	}


	@Override
	public void onDestroy() {
		EventBusHolder.getInstance().unregister(this);
		super.onDestroy();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Reads the arguments field that initToolbar assigned; when arguments are present, the
		// white status-bar fill is hidden.
		if (arguments != null) {
			view.findViewById(R.id.view_status_fill_white).setVisibility(View.GONE);
		}

		if (listPresenter != null) {
			listPresenter.onResult(this);
		}

		if (favPresenter != null) {
			favPresenter.onResult(this);
		}

		// Toggles between the one-column list (span 1, view type 0, vertical icon) and the
		// two-column grid (span 2, view type 1, horizontal icon). It closes an open menu first and
		// logs 1603 or 1604 for the new mode.
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (pullDownMenu.isMenuShowing()) {
					pullDownMenu.dismissMenu();
				}
				int event;


				GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager.getSpanCount() == 1) {
					layoutManager.setSpanCount(2);
					recyclerView.setLayoutManager(layoutManager);
					adapter.setViewType(1);
					event = 1604;
					switchView.setImageResource(R.drawable.ic_horizontal_switch);
				} else {
					layoutManager.setSpanCount(1);
					recyclerView.setLayoutManager(layoutManager);
					adapter.setViewType(0);
					event = 1603;
					switchView.setImageResource(R.drawable.ic_vertical_switch);
				}

				Analytics.logEvent(getActivity(), 201001002, event);
			}
		});

		// Triggers the initial load with the current page field, which is 1 on first creation.
		releaseController();
		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_course_lib;
	}


	@Override
	public void bindViews(View view) {
		initToolbar(view);
		initPullDownMenu(view);
		initRecyclerView(view);
	}

	/**
	 * Starts with a one-column GridLayoutManager so the switch button can change the span count on
	 * the same manager instead of swapping layout types.
	 */
	private void initRecyclerView(View view) {
		recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.recyclerview);
		recyclerView.setColorSchemeColors(getResources().getColor(R.color.base_green));

		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
		recyclerView.setLayoutManager(layoutManager);

		// A card click toggles the favourite only for logged-in users; everyone else gets the
		// login prompt.
		adapter = new CourseLibAdapter(0, new CourseLibAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(CourseItemData item) {
				// 已登录才收藏，未登录弹出登录提示
				if (ModelFacade.getInstance().isLoggedIn()) {
					toggleFavourite(item);
				} else{
					showLoginDialog(getResources().getString(R.string.no_login_dialog_tips));
				}

			}
		});

		// In list mode each card gets only a bottom gap. In grid mode each column takes a share of
		// one dividerOffset gap so every cell keeps the same width, and rows after the first get a
		// top gap.
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			final int dividerOffset = getResources().getDimensionPixelSize(R.dimen.course_card_divider_offset);

			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
				final int spanCount = layoutManager.getSpanCount();
				if (spanCount == 1) {
					outRect.bottom = dividerOffset;
				} else {
					int position = parent.getChildAdapterPosition(view);
					// Example with dividerOffset 30 and two columns: column 0 gets left 0 and
					// right 30 - 30*1/2 = 15, and column 1 gets left 15 and right 0. That gives a
					// 30-pixel gap between columns and no gap at the outer edges.
					final int columnIndex = position % spanCount;
					outRect.left = dividerOffset * columnIndex / spanCount;
					outRect.right = dividerOffset - dividerOffset * (columnIndex + 1) / spanCount;
					if (position >= spanCount) {
						outRect.top = dividerOffset;
					}
				}
			}
		});
		recyclerView.setAdapter(adapter);

		// Pull-to-refresh restarts from page 1, while load-more requests whatever page the last
		// onFinish stored.
		recyclerView.setOnPullDownLoadMoreListener(new PullLoadMoreRecyclerView.LoadMoreListener() {

			@Override
			public void onRefresh() {
				page = 1;
				loadPage(page);
			}

			@Override
			public void onLoadMore() {
				loadPage(page);
			}
		});
	}

	/**
	 * Adds four menus in the order of their ids: a custom title view for picking a category, then
	 * order, type and level lists whose first sub-item starts selected.
	 */
	private void initPullDownMenu(View view) {

		pullDownMenu = (PullDownMenu) view.findViewById(R.id.pull_down_menu);
		switchView = (ImageView) view.findViewById(R.id.iv_switch);
		List<PullDownMenu.MenuItem2> menuItems = new ArrayList<>();

		// 标题
		View titleView = View.inflate(getActivity(), R.layout.view_pull_down_course_lib, null);
		menuItems.add(new PullDownMenu.MenuItem2(MENU_ID_TITLE,PullDownMenu.MenuIdType.MENU_ID_TYPE_CUSTOM_VIEW, getString(R.string.all_category), titleView));
		List<PullDownMenu.MenuSubItem> menuSubItemsx = new ArrayList<>();
		// 排序
		menuSubItemsx.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_NEW, "最新",true));
		menuSubItemsx.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_HOT, "最热"));
		menuItems.add(new PullDownMenu.MenuItem2(MENU_ID_ORDER,PullDownMenu.MenuIdType.MENU_ID_TYPE_NORMAL, "最新", R.drawable.pull_down_menu_triangle, menuSubItemsx));
		// 类型
		List<PullDownMenu.MenuSubItem> menuSubItems1 = new ArrayList<>();
		menuSubItems1.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_ALL,"类型",true));
		menuSubItems1.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_ESSENCE,"知识精讲"));
		menuSubItems1.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_PROJECT,"实战项目"));
		menuItems.add(new PullDownMenu.MenuItem2(MENU_ID_TYPE,PullDownMenu.MenuIdType.MENU_ID_TYPE_NORMAL, "类型", R.drawable.pull_down_menu_triangle, menuSubItems1));
		// 等级
		List<PullDownMenu.MenuSubItem> menuSubItems = new ArrayList<>();
		menuSubItems.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_ALL,"等级",true));
		menuSubItems.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_BEGINNER,"初级"));
		menuSubItems.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_INTERMEDIATE,"中级"));
		menuSubItems.add(new PullDownMenu.MenuSubItem(SUB_ITEM_ID_SENIOR,"高级"));
		menuItems.add(new PullDownMenu.MenuItem2(MENU_ID_LEVEL,PullDownMenu.MenuIdType.MENU_ID_TYPE_NORMAL, "等级", R.drawable.pull_down_menu_triangle, menuSubItems));

		pullDownMenu.bind(menuItems, null);
		pullDownMenu.setAnchorView(view.findViewById(R.id.view_layer));
		// Taps on the title view's collapse button or its empty space close the menu.
		pullDownMenu.setDismissOnClick(new View[]{titleView.findViewById(R.id.tv_pack_up), titleView.findViewById(R.id.space)});
		pullDownMenu.setOnPullDownItemSelectedListener(this);
		pullDownMenu.setmOnPullDownMenuDismissListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-run on each resume so the VIP badge and the avatar/name reflect state that changed
		// while the fragment was paused.
		initController();
		refreshUserInfo();
	}

	/**
	 * Auto-play with notify enabled gives vip_renew, and auto-play alone gives vip. Without
	 * auto-play, being social-bound gives vip_open, and with none of these the badge keeps its
	 * current background.
	 */
	public void initController() {
		if (ModelFacade.getInstance().isAutoPlay()) {
			if (ModelFacade.getInstance().isNotifyEnabled()) {
				vipStatus.setBackgroundResource(R.drawable.vip_renew);
			} else {
				vipStatus.setBackgroundResource(R.drawable.vip);
			}
		} else if (ModelFacade.getInstance().isSocialBound()) {
			vipStatus.setBackgroundResource(R.drawable.vip_open);
		}
	}

	private void releaseController() {
		loadPage(page);
	}

	private void loadPage(final int pageNumber) {
		// Only a first-page load shows the tip dialog; load-more requests don't.
		if (pageNumber == 1) {
			showTip(0);
		}

		Bundle args = new Bundle();
		// All query values go as strings. "free" is copied from the condition, although no menu
		// here sets it.
		args.putString("p", String.valueOf(pageNumber));
		args.putString("n", String.valueOf(PAGE_SIZE));
		if (!TextUtils.isEmpty(cateId)) {
			args.putString("cate_id", cateId);
		}
		if (filterCondition != null) {
			args.putString("flag", String.valueOf(filterCondition.getFlag()));
			args.putString("type", String.valueOf(filterCondition.getType()));
			args.putString("level", String.valueOf(filterCondition.getLevel()));
			args.putString("free", String.valueOf(filterCondition.getFree()));
		}
		// Logged-in requests also carry needUid=1 and the user id.
		if (ModelFacade.getInstance().isLoggedIn()) {
			args.putInt("needUid", 1);
			args.putString("uid",ModelFacade.getInstance().getUid());
		}
		listPresenter.requestCourseList(args, new EmptyCallback<CourseListPagedResp>() {

			@Override
			public void onSuccess(CourseListPagedResp response) {
				// A response without data or a list leaves the adapter untouched, so on page 1 the
				// old items stay. A page-1 response with a list replaces them, and later pages
				// append.
				if (response != null && response.getData() != null && response.getData().getLists() != null) {
					if (pageNumber == 1) {
						adapter.clear();
					}
					adapter.addItems(response.getData().getLists());
				}
			}

			@Override
			public void onFinish() {
				// 设置刷新状态
				recyclerView.setRefreshing(false);

				// 判断是否有下一页数据
				int total = adapter.getItemCount();
				// curPageNum is the page after the items held, and hasNext needs a whole number of
				// full pages, at least one. Example: 40 items give curPageNum 3 and hasNext, so
				// page becomes 3; 45 items mean a partial last page and no more; 0 items give
				// curPageNum 1 and no more.
				int curPageNum = total / PAGE_SIZE + 1;
				boolean hasNext = total % PAGE_SIZE == 0 && curPageNum > 1;
				if (hasNext) {
					page = curPageNum;
				}
				if (hasNext) {
					recyclerView.setHasMore(true);
				} else {
					recyclerView.setHasMore(false);
				}
				// Ends the list's loading state and hides the tip dialog that loadPage showed for
				// page 1.
				recyclerView.finishLoading();
				hideProgress();
			}
		});
	}

	/**
	 * Requests the opposite of the item's current is_fav: "0" sends 1, and any other value sends
	 * 0.
	 */
	private void toggleFavourite(final CourseItemData item) {
		int favoriteStateCode;
		if ("0".equals(item.getIs_fav())) {
			favoriteStateCode = 1;
		} else {
			favoriteStateCode = 0;
		}
		favPresenter.requestFavorite(item.getCid(), favoriteStateCode, new EmptyCallback<StatusResp>() {
			@Override
			public void onFailure(StatusResp response) {
				super.onFailure(response);
				// Failure messages are chosen from the unchanged is_fav: a favourited item reports
				// that cancelling failed, and "0" reports that favouriting failed.
				if (!"0".equals(item.getIs_fav())) {
					AppUtils.postEvent(R.string.cancel_favourite_failed);
				} else {
					AppUtils.postEvent(R.string.do_favourite_failed);
				}
			}

			@Override
			public void onSuccess(StatusResp response) {
				// The new state comes from the response status, not the requested code: status 1
				// marks the item "1" and anything else marks it "0". Then the whole list is
				// redrawn.
				if (1 == response.getData().getStatus()) {
					item.setIs_fav("1");
					AppUtils.postEvent(R.string.do_favourite_success);
					Analytics.logEvent(app, 101001009, 411);
				} else {
					item.setIs_fav("0");
					AppUtils.postEvent(R.string.cancel_favourite_success);
					Analytics.logEvent(app, 101001010, 412);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onStart() {
				// The favourite request shows the tip dialog on start and hides it on finish.
				showTip(0);
			}

			@Override
			public void onFinish() {
				hideProgress();
			}

			@Override
			public void onException(Response e) {
				super.onException(e);
				if (!"0".equals(item.getIs_fav())) {
					AppUtils.postEvent(R.string.cancel_favourite_failed);
				} else {
					AppUtils.postEvent(R.string.do_favourite_failed);
				}
			}
		});
	}

	/**
	 * Looks up the avatar, name and badge views, then sets up one of two toolbars. Arguments
	 * holding COURSE_LIB_KEY show the standard toolbar, with a title, a back button that finishes
	 * the activity, and search. No arguments shows the custom toolbar, with search, download,
	 * history, badge and profile buttons routed to onClick. Arguments without the key make neither
	 * toolbar visible.
	 */
	private void initToolbar(View view) {

		View toolBarPosition = view.findViewById(R.id.common_toolbar);
		arguments = getArguments();
		vipPic = (SimpleDraweeView) view.findViewById(R.id.vip_pic);
		vipStatus = (ImageButton) view.findViewById(R.id.vip_status);
		vipName = (TextView) view.findViewById(R.id.vip_name);
		if (arguments != null) {
			if (arguments.getString(COURSE_LIB_KEY) != null) {
				toolBarPosition.setVisibility(View.VISIBLE);
				toolbar = (Toolbar) view.findViewById(R.id.toolbar);
				toolbar.setTitle("课程库");
				toolbar.inflateMenu(R.menu.menu_search);
				toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						Analytics.logEvent(getActivity(), 201001001, 1602);
						getActivity().finish();
					}
				});

				toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
					@Override
					@Instrumented
					public boolean onMenuItemClick(MenuItem item) {
						VdsAgent.onMenuItemClick(this, item);
						switch (item.getItemId()) {
							case R.id.menu_search:
								Analytics.logEvent(getActivity(), 201001001, 1601);
								startActivity(new Intent(getActivity(), ActivitySearch.class));
								break;
						}
						// Reports the same handled result to the analytics agent as the true
						// returned below.
						VdsAgent.handleClickResult(new Boolean(true));
						return true;
					}
				});
			}
		} else {
			// 自定义Toolbar
			Toolbar user_defined_toolbar = (Toolbar) view.findViewById(R.id.user_defined_toolbar);
			user_defined_toolbar.setVisibility(View.VISIBLE);
			ImageButton searchImg = (ImageButton) view.findViewById(R.id.vip_search);
			ImageButton vipDownload = (ImageButton) view.findViewById(R.id.vip_download);
			ImageButton vipPlay = (ImageButton) view.findViewById(R.id.vip_play);
			initController();
			refreshUserInfo();
			searchImg.setOnClickListener(this);
			vipDownload.setOnClickListener(this);
			vipPlay.setOnClickListener(this);
			vipStatus.setOnClickListener(this);
			vipPic.setOnClickListener(this);
			vipName.setOnClickListener(this);
		}
	}




	/**
	 * The positive button opens login with source "course"; the negative button does nothing here.
	 */
	public void showLoginDialog(String promptMsg) {
		AlertDialogFragment loginDialog = new AlertDialogFragment("提示", promptMsg, new AlertDialogFragment.AlertClickListener() {
			@Override
			public void onPositiveClick() {
				ActivityLogin.start(getActivity(), "course");
			}

			@Override
			public void onNegativeClick() {

			}
		});
		loginDialog.show(getFragmentManager(), "loginEditor");
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.vip_search:
				Intent intent = new Intent(getActivity(), ActivitySearch.class);
				startActivity(intent);
				break;
			case R.id.vip_download:
				startActivity(new Intent(getActivity(), ActivityDownloadCenter.class));
				break;
			case R.id.vip_play:
				ActivityWatchHistory.start(v.getContext());
				break;
			// VIP 状态
			case R.id.vip_status:
				// Opens CommonActivity exactly in the cases where initController shows vip_renew
				// or vip_open; the plain vip badge leads nowhere.
				if (ModelFacade.getInstance().isAutoPlay()) {
					if (ModelFacade.getInstance().isNotifyEnabled()) {
						CommonActivity.start(v.getContext());
					}
				} else {
					if (ModelFacade.getInstance().isSocialBound()) {
						CommonActivity.start(v.getContext());
					}
				}
				break;
			case R.id.vip_pic:  // 头像
			case R.id.vip_name:  // 用户名

				// The avatar or name opens login only when logged out; taps while logged in do
				// nothing.
				if (!ModelFacade.getInstance().isLoggedIn()) {
					ActivityLogin.start(v.getContext(), "vip_center");
				}
				break;
		}
	}



	/**
	 * The local page string shadows the int field, hence this.page below. For the course-library
	 * page, id 1 takes the first-level category, id 2 the group itself and id 3 the group's
	 * current sub entry. Each stores the group, sets cateId, restarts at page 1 and closes the
	 * menu. The toolbar title always uses the first-level title, while the menu title uses the
	 * level actually picked.
	 */
	public void onEventMainThread(ForwardCommand.ForwardEvent event) {
		String page = event.getPage();
		int id = event.getId();
		if (ActivityCourseLib.class.getCanonicalName().equals(page)) {
			CourseGroupLevelResp.CourseGroupLevelTwo courseGroup = (CourseGroupLevelResp.CourseGroupLevelTwo) event.getObject();
			if (id == 1) {
				if (courseGroup != null && courseGroup.getOneLevelCourse() != null) {
					this.courseGroup = courseGroup;
					this.cateId = courseGroup.getOneLevelCourse().getCate_id();
					this.page = 1;
					loadPage(this.page);
					if (arguments != null) {
						toolbar.setTitle(courseGroup.getOneLevelCourse().getTitle());
					}
					pullDownMenu.setMenuTitle(MENU_ID_TITLE, courseGroup.getOneLevelCourse().getTitle());
					pullDownMenu.dismissMenu();
				}

			} else  if (id == 2){
				if (courseGroup != null && courseGroup.getOneLevelCourse() != null) {
					this.courseGroup = courseGroup;
					this.cateId = courseGroup.getCate_id();
					this.page = 1;
					loadPage(this.page);
					if (arguments != null) {
						toolbar.setTitle(courseGroup.getOneLevelCourse().getTitle());
					}
					pullDownMenu.setMenuTitle(MENU_ID_TITLE, courseGroup.getTitle());
					pullDownMenu.dismissMenu();
				}
			} else  if (id == 3) {
				if (courseGroup != null && courseGroup.getSub()!=null && courseGroup.getCurrentData() != null) {
					this.courseGroup = courseGroup;
					this.cateId = courseGroup.getCurrentData().getCate_id();
					this.page = 1;
					loadPage(this.page);
					if (arguments != null) {
						toolbar.setTitle(courseGroup.getOneLevelCourse().getTitle());
					}
					pullDownMenu.setMenuTitle(MENU_ID_TITLE, courseGroup.getCurrentData().getTitle());
					pullDownMenu.dismissMenu();
				}
			}

		} else if (FragmentPullDownCourse.class.getCanonicalName().equals(page)) {
			pullDownMenu.autoExpandFirstTime(0);
		}
	}

	@Override
	public void onItemSelected(PullDownMenu.MenuItem2 menuItem, PullDownMenu.MenuSubItem subItem) {
		//1.处理筛选条件
		if (filterCondition == null) {
			// Writes the picked sub-item id into the field for its menu. Any other menu id changes
			// no filter but still reloads from page 1.
			filterCondition = new CourseFilterCondition();
		}

		switch (menuItem.getMenuId()) {
			case MENU_ID_ORDER: //sort
				filterCondition.setFlag(subItem.getItemId());
				break;
			case MENU_ID_TYPE: //type
				filterCondition.setType(subItem.getItemId());
				break;
			case MENU_ID_LEVEL: //level
				filterCondition.setLevel(subItem.getItemId());
				break;
			default:
				break;
		}

		//2.重新加载首页
		page = 1;
		loadPage(page);
	}

	@Override
	public void onDismiss2(PullDownMenu.MenuItem2 menuItem) {
		// Only the title menu posts, and only after a category event has stored a group.
		if (menuItem != null && menuItem.getMenuId() == MENU_ID_TITLE && courseGroup != null) {
			EventBusHolder.getInstance().post(courseGroup);
		}
	}



	/**
	 * Match the order in which initPullDownMenu adds the menus, and are compared in onItemSelected
	 * and onDismiss2.
	 */
	private static final int MENU_ID_TITLE = 0;
	private static final int MENU_ID_ORDER = 1;
	private static final int MENU_ID_TYPE = 2;
	private static final int MENU_ID_LEVEL = 3;

	/**
	 * Sub-item ids are the values stored in the filter and sent to the server. They are compared
	 * only within one menu, so ALL (0) is shared by type and level, and 1 and 3 repeat across
	 * menus.
	 */
	private static final int SUB_ITEM_ID_ALL = 0;

	private static final int SUB_ITEM_ID_NEW = 1;
	private static final int SUB_ITEM_ID_HOT = 2;

	private static final int SUB_ITEM_ID_ESSENCE = 1;
	private static final int SUB_ITEM_ID_PROJECT = 3;

	private static final int SUB_ITEM_ID_BEGINNER = 1;
	private static final int SUB_ITEM_ID_INTERMEDIATE = 3;
	private static final int SUB_ITEM_ID_SENIOR = 5;


	/**
	 * The dialog is built once, so tipType matters only on the first call. Later calls just
	 * re-show it, dismissing first, when it isn't already added.
	 */
	public void showTip(int tipType) {
		if (tipDialog == null) {
			tipDialog = TipDialog.newInstance(tipType);
			tipDialog.setCallback(new TipDialog.TipDialogCallback() {
				@Override
				public void onConfirm() {
				}

				@Override
				public void onCancel2() {
				}
			});
		}
		if (!tipDialog.isAdded()) {
			tipDialog.dismiss();
			tipDialog.show(getFragmentManager(), "tip");
		}
	}

	@Override
	public void hideProgress() {
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
	}

	private void refreshUserInfo() {
		String avatarUrl = ModelFacade.getInstance().getAvatarUrl();
		// 为空时显示默认头像及默认名
		if (TextUtils.isEmpty(avatarUrl)) {
			// Whether the avatar URL is empty, not the login flag, decides between the logged-out
			// placeholder and the user's details. A non-empty profile truename overrides the user
			// name.
			vipPic.setImageURI(AppUtils.buildResourceUri(R.drawable.default_avatar));
			vipName.setText("未登录");
		} else {
			vipPic.setImageURI(Uri.parse(avatarUrl));
			vipName.setText(ModelFacade.getInstance().getUserName());
			UserProfileResponse.UserProfile profile = ModelFacade.getInstance().getProfile();
			if(profile!=null){
				if(!TextUtils.isEmpty(profile.truename)){
					vipName.setText(profile.truename);
				}
			}
		}
	}

}
