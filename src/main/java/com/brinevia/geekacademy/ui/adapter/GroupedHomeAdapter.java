/*
 * Builds the grouped home screen from ApiResponse sections held in a SparseArrayCompat keyed by
 * each section's index. Adapter positions therefore follow ascending index order, and adding a
 * section with an existing index replaces the old one. getItemViewType maps each section's item
 * type to a row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder fills
 * it. Horizontal sections get a GridPagerAdapter chosen by section index and cached through weak
 * references. The grid row's size comes from listSize, which getItemViewType stores as a side
 * effect just before the RecyclerView creates that holder.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.ui.view.HomeAutoScrollPager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupedHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER     = 0;
    private static final int TYPE_TIPS       = 1;
    private static final int TYPE_HORIZONTAL = 2;
    private static final int TYPE_HEADER     = 3;
    private static final int TYPE_GRID       = 4;

    private final Context                      context;
    /**
     * Keyed by ApiResponse.getIndex(). Positions are read with valueAt, so they follow ascending
     * key order.
     */
    private final SparseArrayCompat<ApiResponse>               items;
    /**
     * Weak references let pager adapters that are no longer used be garbage-collected;
     * getDecorator rebuilds them when needed.
     */
    private       SparseArrayCompat<WeakReference<SectionViewHolder.GridPagerAdapter>> decoratorCache;

    /**
     * getItemViewType writes this for item type 7, and it is read when the grid holder is created.
     */
    private int             listSize;
    private HomeAdapter.EmptyCallback callback;
    private LayoutInflater inflater;

    public GroupedHomeAdapter(Context context, HomeAdapter.EmptyCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        this.callback = callback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        items = new SparseArrayCompat<>();
        decoratorCache = new SparseArrayCompat<>();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ApiResponse... newItems) {
        // Null or empty input and null elements are skipped, and one redraw covers the whole
        // batch.
        if (newItems != null && newItems.length != 0) {
            for (ApiResponse item : newItems) {
                if (item != null) {
                    items.put(item.getIndex(), item);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * index is the section key, not an adapter position.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    // Appends placeholder categories (cate_id -1) to the category list of section 4
    private void padLastRow() {
        ApiResponse item = items.get(4);
        if (item != null && item.getData() != null) {
            List<CourseCategoryResponse.CourseCategory> data = (List<CourseCategoryResponse.CourseCategory>) item.getData();
            int remaining = data.size() % 1;
            if (remaining != 0) {
                for (int i = 0; i < remaining; i++) {
                    CourseCategoryResponse.CourseCategory category = new CourseCategoryResponse.CourseCategory();
                    category.setCate_id(-1);
                    data.add(category);
                }
            }
        }
    }

    /**
     * Returns the live map, so edits made through it are not redrawn until someone notifies the
     * adapter.
     */
    public SparseArrayCompat<ApiResponse> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
        case TYPE_BANNER:
            // The banner pager is built in code rather than inflated from a layout.
            HomeAutoScrollPager pager = new HomeAutoScrollPager(context);
            holder = new BannerHolder(pager);
            break;

        case TYPE_TIPS:
            View view = inflater.inflate(R.layout.learning_tips_layout, null);
            holder = new LastViewedCourseViewHolder(view);
            break;
        case TYPE_HORIZONTAL:
            View recyclerView = inflater.inflate(R.layout.view_course_horizontal_recyclerview, null);
            holder = new SectionViewHolder(parent.getContext(), recyclerView, callback);
            break;
        case TYPE_HEADER:
            View header = inflater.inflate(R.layout.view_course_header_backup, null);
            holder = new HeaderViewHolder(header);
            break;
        case TYPE_GRID:
            LinearLayout layout = new LinearLayout(context);
            // listSize holds the value from the latest getItemViewType call, which the
            // RecyclerView makes for this position before it asks for a holder.
            holder = new PopularCourseHolder(layout, listSize);
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index the map in key order, so position 0 is the section with the smallest
        // index.
        ApiResponse item = items.valueAt(position);
        switch (getItemViewType(position)) {
        case TYPE_BANNER:
            ((BannerHolder) holder).bind(item);
            break;
        case TYPE_TIPS:
            ((LastViewedCourseViewHolder) holder).bindData(item);
            break;
        case TYPE_HORIZONTAL:
            // Pager adapters are found by section index, not by item type, so two sections with
            // the same type get separate adapters.
            SectionViewHolder.GridPagerAdapter decorator = getDecorator(item.getIndex());
            ((SectionViewHolder) holder).bind(decorator, item);
            break;
        case TYPE_HEADER:
            ((HeaderViewHolder) holder).bind(item);
            break;
        case TYPE_GRID:
            ((PopularCourseHolder) holder).bind(item);
            break;
        }
    }

    /**
     * Reuses the cached adapter while its weak reference still holds one. Otherwise it creates an
     * adapter for this index and caches a new reference to it.
     */
    private SectionViewHolder.GridPagerAdapter getDecorator(int index) {
        WeakReference<SectionViewHolder.GridPagerAdapter> pageAdapterWeakReference = decoratorCache.get(index);
        if (pageAdapterWeakReference == null || decoratorCache.get(index).get() == null) {
            pageAdapterWeakReference = new WeakReference<>(createDecorator(index));
            decoratorCache.put(index, pageAdapterWeakReference);
        }
        return pageAdapterWeakReference.get();
    }

    /**
     * Only section indexes 1, 4, 5, 6 and 7 map to an adapter; any other index returns null.
     */
    private SectionViewHolder.GridPagerAdapter createDecorator(int type) {
        SectionViewHolder.GridPagerAdapter recyclerAdapter = null;

        switch (type) {
        case 1:
        case 7:
            recyclerAdapter = new HorizontalCourseAdapter(context, type);
            break;
        case 4:
            recyclerAdapter = new KnowledgeGridAdapter(context, type);
            break;
        case 5:
            recyclerAdapter = new CardProAdapter(context, type);
            break;
        case 6:
            recyclerAdapter = new CardSeriesAdapter(context, type);
            break;
        }
        return recyclerAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types outside 0–7 keep this banner default.
        int viewType = TYPE_BANNER;
        ApiResponse item = items.valueAt(position);
        switch (item.getItemType()) {
        case 2:
            viewType = TYPE_BANNER;
            break;
        case 3:
            viewType = TYPE_TIPS;
            break;
        case 0:
        case 1:
        case 4:
        case 5:
            viewType = TYPE_HORIZONTAL;
            break;
        case 7:
            viewType = TYPE_GRID;
            // Stores the page's course count for the grid holder; for example, a page of 6 courses
            // sets listSize to 6.
            listSize = ((CourseListResponse.CourseListPage) items.valueAt(position).getData()).getList().size();
            break;
        case 6:
            viewType = TYPE_HEADER;
            break;
        }
        return viewType;
    }
}
