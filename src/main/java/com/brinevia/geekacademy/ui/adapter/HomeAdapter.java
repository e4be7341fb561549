/*
 * Drives the home-screen RecyclerView from ApiResponse sections held in a SparseArrayCompat keyed
 * by section index. Adding a section replaces any section with the same index, and rows appear in
 * ascending index order. getItemViewType turns each section's item type into one of four row
 * kinds, and onCreateViewHolder and onBindViewHolder build and fill the matching holder. Pager
 * sections share one PageAdapter per item type, which is kept through a weak reference and sized
 * from the screen width when first created. EmptyCallback supplies no-op handlers that can be
 * passed to the course rows.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.ui.view.HomeAutoScrollPager;

import java.lang.ref.WeakReference;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER     = 0;
    private static final int TYPE_TIPS       = 1;
    private static final int TYPE_HORIZONTAL = 2;
    private static final int TYPE_VIEWPAGER  = 3;

    private final Context                     context;
    private final SparseArrayCompat<ApiResponse>              items;
    /**
     * Keyed by item type, not section index, with an initial capacity of 4.
     */
    private       SparseArrayCompat<WeakReference<PagerCardViewHolder.PageAdapter>> decoratorCache;

    private EmptyCallback   callback;
    private LayoutInflater inflater;

    public HomeAdapter(Context context, EmptyCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        this.callback = callback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        items = new SparseArrayCompat<>();
        decoratorCache = new SparseArrayCompat<>(4);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ApiResponse... newItems) {
        if (newItems != null && newItems.length != 0) {
            // Null elements are skipped, and one redraw covers the whole batch; a null or empty
            // array causes no redraw.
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
            com.brinevia.geekacademy.ui.view.HomeAutoScrollPager pager = new HomeAutoScrollPager(parent.getContext());
            holder = new BannerHolder(pager);
            break;

        case TYPE_TIPS:
            View view = inflater.inflate(R.layout.learning_tips_layout, null);
            holder = new LastViewedCourseViewHolder(view);
            break;
        case TYPE_HORIZONTAL:
            View recyclerView = inflater.inflate(R.layout.view_course_horizontal_recyclerview, null);
            holder = new CourseRowHolder(recyclerView, callback);
            break;
        case TYPE_VIEWPAGER:
            holder = new PagerCardViewHolder(inflater.inflate(R.layout.item_viewpager, null));
            break;
        }
        // Logged each time a holder is created, which shows how often the RecyclerView builds new
        // rows instead of reusing them.
        JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                com.brinevia.geekacademy.component.debug.Enum.Module.LOG,
                "DECLOG new holder created: type=" + viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index the map in ascending key order.
        ApiResponse item = items.valueAt(position);
        switch (getItemViewType(position)) {
        case TYPE_BANNER:
            ((BannerHolder) holder).bind(item);
            break;
        case TYPE_TIPS:
            ((LastViewedCourseViewHolder) holder).bindData(item);
            break;
        case TYPE_HORIZONTAL:
            ((CourseRowHolder) holder).bind(item);
            break;
        case TYPE_VIEWPAGER:
            // Cached by item type, so every section of the same type binds the same adapter
            // instance.
            PagerCardViewHolder.PageAdapter decorator = getDecorator(item.getItemType());
            ((PagerCardViewHolder) holder).bindSection(decorator, item);
            break;
        }
    }

    /**
     * Holds a strong local reference from the lookup through to the return, so the adapter cannot
     * be collected in between. A missing or cleared reference leads to a new adapter and a fresh
     * cache entry.
     */
    private PagerCardViewHolder.PageAdapter getDecorator(int type) {
        WeakReference<PagerCardViewHolder.PageAdapter> pageAdapterWeakReference = decoratorCache.get(type);
        PagerCardViewHolder.PageAdapter pageAdapter = pageAdapterWeakReference == null ? null : pageAdapterWeakReference.get();
        if (pageAdapter == null) {
            JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                    com.brinevia.geekacademy.component.debug.Enum.Module.LOG,
                    "DECLOG new decorator:type = " + type);
            pageAdapter = createDecorator(type);
            pageAdapterWeakReference = new WeakReference<>(pageAdapter);
            decoratorCache.put(type, pageAdapterWeakReference);
        }
        return pageAdapter;
    }

    private PagerCardViewHolder.PageAdapter createDecorator(int type) {
        PagerCardViewHolder.PageAdapter pageAdapter = null;
        // Heights start from half the screen width and add two hint rows: 19dp for the first, and
        // 16dp plus 15sp for the second.
        final int smallWidth = AppUtils.getScreenWidth(context) / 2;
        int firstHintHeight = AppUtils.dpToPx(context, 19);
        int secondHintHeight = AppUtils.dpToPx(context, 16) + AppUtils.spToPxWithMetrics(context, 15);

        switch (type) {
        case 1:
            float ratio = 0.9291667f;
            // For example, a 1080px screen gives smallWidth 540 and 540*2/3 = 360, so
            // 0.9291667*360*2 ≈ 669, plus both hint heights.
            int aHeight = (int) (ratio * (smallWidth * 2 / 3.0f) * 2.0f + firstHintHeight + secondHintHeight);
            pageAdapter = new KnowledgePageAdapter(-1, aHeight);
            break;
        case 4:
            // The card area is 4/3 of half the screen, for example 720px when smallWidth is 540,
            // plus both hint heights.
            int proHeight = (int) ((4 / 3f * smallWidth + firstHintHeight + secondHintHeight));
            pageAdapter = new ProPathPageAdapter(-1, proHeight);
            break;
        case 5:
            // The card area is 13/12 of half the screen, for example 585px when smallWidth is 540,
            // plus both hint heights.
            int seriesHeight = (int) (13 / 12f * smallWidth * 1.0f + firstHintHeight + secondHintHeight);
            pageAdapter = new SeriesPageAdapter(-1, seriesHeight);
            break;
        }
        // Any type other than 1, 4 or 5 returns null.
        return pageAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        ApiResponse item = items.valueAt(position);
        // Types 1, 4 and 5 all use the pager row, and any unlisted type falls back to the banner
        // kind.
        switch (item.getItemType()) {
        case 2:
            viewType = TYPE_BANNER;
            break;
        case 3:
            viewType = TYPE_TIPS;
            break;
        case 0:
            viewType = TYPE_HORIZONTAL;
            break;
        case 1:
        case 4:
        case 5:
            viewType = TYPE_VIEWPAGER;
            break;
        default:
            viewType = TYPE_BANNER;
            break;
        }
        return viewType;
    }

    /**
     * Every handler does nothing, so this can serve as a callback that ignores all events.
     */
    public static class EmptyCallback implements Callback, CourseCardListener {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onRefreshClick() {

        }

        @Override
        public void onSettingClick() {

        }
    }

    /**
     * Clicks on the refresh and setting controls of a course section.
     */
    public interface CourseCardListener {

        void onRefreshClick();

        void onSettingClick();
    }

    /**
     * This interface is private, so outside code reaches onRefresh and onLoadMore only through
     * EmptyCallback.
     */
    private interface Callback {

        void onRefresh();

        void onLoadMore();
    }
}
