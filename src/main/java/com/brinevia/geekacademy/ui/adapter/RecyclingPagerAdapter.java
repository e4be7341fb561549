/*
 * Page adapter that reuses page views through a ViewRecycler. instantiateItem offers getView a
 * cached view of the page's type, preferring one stored for the same position, and destroyItem
 * returns removed pages to that cache. The view itself is the page key, so isViewFromObject
 * compares identity. notifyDataSetChanged flushes the recycler before the pager refreshes.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	static final int NO_VIEW_TYPE = -1;

	private final ViewRecycler recycler;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	/**
	 * 不要使用主动传入ViewRecycler
	 */
	RecyclingPagerAdapter(ViewRecycler viewRecycler) {
		// getViewTypeCount() is called here during construction, so an override must return at
		// least 1 without using subclass fields.
		this.recycler = viewRecycler;
		this.recycler.setViewTypeCount(getViewTypeCount());
	}

	@Override
	public void notifyDataSetChanged() {
		recycler.flushScrapViews();
		super.notifyDataSetChanged();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType = getViewType(position);
		View view = null;
		// NO_VIEW_TYPE skips the cache both ways: getView gets null here, and destroyItem does not
		// store the view.
		if (viewType != NO_VIEW_TYPE) {
			// 优先回去ScrapCache
			View scrap = recycler.getScrapView(position, viewType);
			view = getView(position, scrap, container);
		} else {
			view = getView(position, null, container);
		}
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		int viewType = getViewType(position);
		if (viewType != NO_VIEW_TYPE) {
			recycler.addScrapView(view, position, viewType);
		}

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * @return the number of view types, or 1 if all pages are the same type.
	 */
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * 获取某些页面的ViewType
	 * @param position page 位置
	 * @return viewType
	 */
	public int getViewType(int position) {
		return 0;
	}

	/**
	 * Builds the page view, reusing convertView when it is not null.
	 */
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
