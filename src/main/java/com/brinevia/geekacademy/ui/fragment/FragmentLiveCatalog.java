/*
 * Shows a course's schedule in a list beneath a title row built in code, and fills both from the
 * event bus. LiveBriefBindEvent sets the title text, and LiveCourseBindEvent loads the schedule
 * into a LiveCatalogAdapter and passes it the enrollment data. onCreateView must run before either
 * event arrives, because it creates briefTitle and the RecyclerViewDecorator that both handlers
 * use. For a course of type 3 whose user is enrolled and not unpaid, each live schedule item posts
 * a LiveStartAction with its room details.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.adapter.LiveCatalogAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

import java.util.List;

public class FragmentLiveCatalog extends BaseFragment implements RecyclerViewDecorator.Listener {

	public static class LiveCourseBindEvent extends SimpleStateEvent<CourseDetail2> {
	}
	TextView briefTitle;

	public FragmentLiveCatalog() {
		super();
	}

	/**
	 * Ignores mode and sets no arguments.
	 */
	public static FragmentLiveCatalog newInstance4(String mode) {
		FragmentLiveCatalog f = new FragmentLiveCatalog();
		return f;
	}

	@Override
	public void registerEvents() {
		super.registerEvents();
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void unregisterEvents() {
		super.unregisterEvents();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	protected Class getPresenterClass() {
		return null;
	}

	/**
	 * Returns 0, and bindViews is left empty, because onCreateView builds the whole layout itself.
	 */
	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void bindViews(View rootView) {
	}

	/**
	 * Sets the title row to the course title; an event that carries an exception is ignored.
	 */
	public void onEventMainThread(FragmentLiveBrief.LiveBriefBindEvent event) {
		if (event.getException() == null) {
			CourseDetail2.CourseInfo result = event.getResult();
			briefTitle.setText(result.getTitle());
		}
	}

	/**
	 * When replaceItems reports false, the adapter is redrawn with notifyDataSetChanged. A null or
	 * empty schedule sets the loading indicator to NONE.
	 */
	public void onEventMainThread(LiveCourseBindEvent event) {
		if (event.getException() == null) {
			CourseDetail2 result = event.getResult();
			List<CourseDetail2.ScheduleItem> items = result.getCourse_schedules();
			if(!initController().replaceItems(items,false)){
				initController().notifyDataSetChanged();
			}
			if(items == null || items.isEmpty()){
				if(decorator.getLoadingIndicator() != null){
					decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
				}
			}
			// Trial access is allowed exactly when a user relation is present.
			initController().setTrialAllowed(event.getResult().getUser_relation() != null);
			initController().setCourseId(event.getResult().getCourse_info().getId());
			initController().setMode(event.getResult().getCourse_info().type);
			initController().setEnrollInfo(event.getResult().getUser_relation());
			// Only type 3 courses open a live room from this handler.
			if(event.getResult().getCourse_info().type == 3){
				CourseDetail2.UserRelation relation = event.getResult().getUser_relation();
				if(relation != null){
					int enroll = relation.getEnroll_status();
					int pay = relation.getPay_status();
					int payType = relation.getPay_type();
					// not enrolled, or enrolled but still unpaid: no live room is opened
					if( (enroll == 0)
							|| (enroll == 1 && payType == 1 && pay == 0)
							|| (enroll == 1 && payType == 0 && pay == 0)
                            ){
					} else {
						// Every schedule item whose live value is 1 posts its own LiveStartAction
						// with the result "number:liveToken:1"; for example, room 1234 with token
						// abc gives "1234:abc:1".
						for (CourseDetail2.ScheduleItem item :items){
							if(item.getLive() == 1){
								ActivityCourseLive.LiveStartAction liveStartAction = new ActivityCourseLive.LiveStartAction();
								if(item.getRoom() != null){
									liveStartAction.setResult(item.getRoom().getNumber()+":"+item.getRoom().liveToken+":1");
									EventBusHolder.getInstance().post(liveStartAction);
									AppUtils.postEvent("直播加载中");
								} else {
									// A live item without room data shows a message saying the
									// room information is empty and to contact support, then
									// returns, so later items are not checked.
									AppUtils.postEvent("房间信息为空，请联系客服");
									return;
								}

							}
						}
					}
				}
			}
		}
	}

	RecyclerViewDecorator decorator;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds a vertical layout: first a 42 dp title row with a 30 px catalog icon, 16 dp icon
		// padding and a 5 dp left margin, then the decorator's container with the empty view,
		// dividers and swipe switched off.
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		briefTitle = new TextView(getContext());
		briefTitle.setTextColor(Color.parseColor("#000000"));
		Drawable drawable = getResources().getDrawable(R.drawable.ic_live_catalog);
		drawable.setBounds(0, 0, 30, 30);
		briefTitle.setCompoundDrawables(drawable, null, null, null);
		briefTitle.setCompoundDrawablePadding(AppUtils.dpToPx(getContext(), 16));
		briefTitle.setBackgroundColor(Color.parseColor("#f5f5f5"));
		// setElevation exists only from API 21 (Lollipop) onward.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			briefTitle.setElevation(1);
		}
		briefTitle.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,AppUtils.dpToPx(getContext(),42));
		tlp.leftMargin = AppUtils.dpToPx(getContext(),5);
		root.addView(briefTitle, tlp);
		decorator = new RecyclerViewDecorator.Builder(this)
				.setEmptyEnabled(false)
				.setDividerEnabled(false)
				.setSwipeEnabled(false)
				.build(getActivity());
		root.addView(decorator.getContainer());
		return root;
	}
	/**
	 * Returns the recycler's adapter cast to LiveCatalogAdapter, which is the type createAdapter
	 * produces; decorator must already have been built by onCreateView.
	 */
	private LiveCatalogAdapter initController(){
		return (LiveCatalogAdapter) decorator.getRecyclerView().getAdapter();
	}
	@Override
	public RecyclerView.Adapter createAdapter() {
		return new LiveCatalogAdapter();
	}

	@Override
	public void onDecoratorReady(RecyclerViewDecorator decorator) {

	}

	@Override
	public void onRefreshRequested(SwipeRefreshLayout refresher) {

	}

	@Override
	public void onLoadMore() {

	}


}
