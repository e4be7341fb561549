/*
 * Lists a course's teachers in a RecyclerViewDecorator whose TeacherAdapter is filled from
 * LiveTeacherBindEvent posts on the event bus. onCreateView must create the decorator before an
 * event arrives, because the handler reaches the adapter through it.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;
import com.brinevia.geekacademy.ui.adapter.TeacherAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

import java.util.List;

public class FragmentLiveTeacher extends BaseFragment implements RecyclerViewDecorator.Listener {


	public static class LiveTeacherBindEvent extends SimpleStateEvent<List<CourseDetail2.CourseTeacher>> {
	}

	public FragmentLiveTeacher() {
		super();
	}

	/**
	 * Ignores mode and sets no arguments.
	 */
	public static FragmentLiveTeacher newInstance5(String mode) {
		FragmentLiveTeacher f = new FragmentLiveTeacher();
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

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void bindViews(View rootView) {
	}

	RecyclerViewDecorator decorator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The empty view, dividers and swipe are switched off, and the decorator's container is
		// the fragment's whole view.
		decorator = new RecyclerViewDecorator.Builder(this)
				.setEmptyEnabled(false)
				.setDividerEnabled(false)
				.setSwipeEnabled(false)
				.build(getActivity());
		return decorator.getContainer();
	}
	/**
	 * Returns the recycler's adapter cast to TeacherAdapter, which is the type createAdapter
	 * produces.
	 */
	private TeacherAdapter initController(){
		return (TeacherAdapter) decorator.getRecyclerView().getAdapter();
	}
	/**
	 * An event that carries an exception is ignored. When replaceItems reports false, the list is
	 * redrawn with notifyDataSetChanged, and a null or empty list sets the loading indicator to
	 * NONE.
	 */
	public void onEventMainThread(LiveTeacherBindEvent event) {
		if (event.getException() == null) {
			List<CourseDetail2.CourseTeacher> result = event.getResult();
			if(!initController().replaceItems(result,false)){
				initController().notifyDataSetChanged();
			}
			if(result == null || result.isEmpty()){
				if(decorator.getLoadingIndicator() != null){
					decorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
				}
			}
		}
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		return new TeacherAdapter();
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
