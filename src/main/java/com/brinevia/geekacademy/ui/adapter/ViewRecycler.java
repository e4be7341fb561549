package com.brinevia.geekacademy.ui.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 配合自定义的{@link com.brinevia.geekacademy.ui.adapter.RecyclingPagerAdapter}作为子类View重复利用的使用
 */
public class ViewRecycler {

	/**
	 * The SparseArray of lists of Views that constitute the reuse cache
	 */
	private SparseArray<View>[] typedScrapViews;

	/**
	 * Reference to the first cache, used when there is only one view type
	 */
	private SparseArray<View> defaultScrapViews;

	/**
	 * Combined arrays of active views and scrap views.
	 */
	private View[] scrapViews = new View[0];

	/**
	 * Combined arrays of active view types and scrap types.
	 */
	private int[] scrapViewTypes = new int[0];

	/**
	 * The number of valid type ids.
	 */
	private int viewTypeCount;

	/**
	 * Sets up this ViewRecycler for use. You should always call <code>setViewTypeCount</code> once before
	 * <code>addScrapView</code> or <code>getScrapView</code>
	 */
	public void setViewTypeCount(int viewTypeCount) {
		// At least one type is required, because index 0 becomes the default cache.
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		// noinspection unchecked
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		// 采用new SparseArray<View>
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		// With a count of 1, getScrapView and addScrapView use only this cache and ignore
		// viewType.
		defaultScrapViews = scrapViews[0];
		typedScrapViews = scrapViews;
	}

	/***
	 * 默认的条件: 是否小于0
	 */
	protected boolean isValidViewType(int viewType) {
		// Negative types, such as the -1 written into emptied slots, are never cached.
		return viewType >= 0;
	}

	/**
	 * Pull a frame view from the scrapViews cache. 从Scrap ViewS Cache中获取View
	 * 
	 * @param position
	 *            Adapter position to find 用position获取
	 * @param viewType
	 *            View type that the reater wants
	 * @return A view previously returned by an adapter with the same view type. Will
	 *         return null if there is none.
	 */
	View getScrapView(int position, int viewType) {
		if (viewTypeCount == 1) {
			return pollViewFromArray(defaultScrapViews, position);
		} else {
			// A type outside 0..viewTypeCount-1 yields null, so the caller builds a fresh view.
			if (viewType >= 0 && viewType < typedScrapViews.length) {
				// 有效范围内
				return pollViewFromArray(typedScrapViews[viewType], position);
			}
		}
		// 无效时这里返回的是null
		return null;
	}

	/**
	 * Put a frame views into the scrapViews list. These views are unordered.
	 * 
	 * @param scrap
	 *            The frame view to add
	 */
	void addScrapView(View scrap, int position, int viewType) {
		// 只有viewTypeCount==1时，才直接放进默认的缓存
		if (viewTypeCount == 1) {
			defaultScrapViews.put(position, scrap);
		} else {
			// There is no range check here, so viewType must lie in 0..viewTypeCount-1.
			typedScrapViews[viewType].put(position, scrap);
		}
		// The delegate is cleared (API 14+) so a reused view does not keep the one set for its
		// previous page.
		if (Build.VERSION.SDK_INT >= 14)
			scrap.setAccessibilityDelegate(null);
	}

	/**
	 * Moves the remaining active views into the scrap cache and trims the cache.
	 */
	void flushScrapViews() {
		final View[] scrap = scrapViews;
		final int[] types = scrapViewTypes;
		final boolean multipleScraps = viewTypeCount > 1;

		SparseArray<View> victims = defaultScrapViews;

		// Each non-null slot moves into its type's cache, keyed by slot index, and the slot is
		// reset to null and -1.
		for (int j = scrap.length - 1; j >= 0; j--) {
			final View view = scrap[j];
			if (view != null) {
				final int type = types[j];
				scrap[j] = null;
				types[j] = -1;
				if (isValidViewType(type)) {
					if (multipleScraps) {
						// With a single type, victims stays the default cache.
						victims = typedScrapViews[type];
					}
					victims.put(j, view);
					if (Build.VERSION.SDK_INT >= 14) {
						view.setAccessibilityDelegate(null);
					}
				}
			}
		}
		trimScrapViews();
	}

	private void trimScrapViews() {
		int viewTypeCount = this.viewTypeCount;
		final int scrapSize = this.scrapViews.length;
		final SparseArray<View>[] scrapViews = typedScrapViews;
		for (int i = 0; i < viewTypeCount; i++) {
			SparseArray<View> views = scrapViews[i];
			// Each type keeps at most scrapViews.length views and drops the highest keys first.
			// For example, 5 cached views with length 2 lose 3.
			int size = views.size() - scrapSize;
			for (int j = views.size() - 1, k = size; k > 0; j--, k--) {
				views.remove(views.keyAt(j));
			}
		}
	}

	/**
	 * 从Array中获取View，视position而获取
	 */
	static View pollViewFromArray(SparseArray<View> views, int position) {
		// Returns and removes the view stored under position. Otherwise it takes the one with the
		// highest key, or returns null when the array is empty.
		int size = views.size();
		int index;
		View result = null;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				index = views.keyAt(i);
				result = views.get(index);
				if (index == position) {
					views.remove(index);
					return result;
				}
			}
			index = size - 1;
			result = views.valueAt(index);
			views.remove(views.keyAt(index));
		}
		return result;
	}

}
