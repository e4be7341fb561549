/*
 * Shows one titled home-page section as a horizontally scrolling grid whose content and shape come
 * from a pluggable GridPagerAdapter. The holder owns one inner RecyclerView with a horizontal
 * GridLayoutManager, a spacing decoration and a DelegateAdapter. That adapter forwards view
 * creation, binding and item counts to whichever GridPagerAdapter bind() stored last. bind()
 * copies the response items into that pager adapter and sizes the list and its spans from it. It
 * then sets the page indicator and either reattaches or refreshes the inner adapter. Setting and
 * refresh controls appear only for one section index and send their clicks to the
 * CourseCardListener.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.ui.widget.RecyclerViewCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final TextView titleView;
    private final RecyclerViewCirclePageIndicator pageIndicator;
    private final RecyclerView recyclerView;
    private final HomeAdapter.CourseCardListener listener;
    private final TextView settingView;
    private final LinearLayout refreshLayout;
    private final ImageView refreshIcon;

    /**
     * Created once and never replaced; it holds no data of its own and reads everything through
     * pagerAdapter, so storing a different pagerAdapter is enough to change what the list shows.
     */
    private DelegateAdapter innerAdapter;
    private GridPagerAdapter pagerAdapter;
    /**
     * Section index from the last bound response; updateVisibility() reads it to decide which
     * header controls to show.
     */
    private int index;

    public SectionViewHolder(Context context, View itemView, HomeAdapter.CourseCardListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
        settingView = (TextView)itemView.findViewById(R.id.tv_item_setting);
        refreshLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_refresh);
        refreshIcon = (ImageView)itemView.findViewById(R.id.iv_item_refresh_icon);
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerview);
        pageIndicator = (RecyclerViewCirclePageIndicator)itemView.findViewById(R.id.recyclerview_page_indicator);
        // Starts with a single span, and bind() replaces it with the pager adapter's span count.
        // With HORIZONTAL orientation each span is a row, so items fill a column top to bottom
        // before moving right.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new GridSpacingDecoration(context));
        innerAdapter = new DelegateAdapter();
        recyclerView.setAdapter(innerAdapter);
        // The indicator is attached to the list only here; bind() later changes just its
        // visibility, page count and reset state.
        pageIndicator.setRecyclerView(recyclerView);
        settingView.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
    }

    /**
     * Counts as an adapter change only when an adapter is already stored and it is not an instance
     * of the new adapter's class. A first bind, or a rebind with the same class, takes the
     * notifyDataSetChanged path instead.
     */
    public void bind(GridPagerAdapter pagerAdapter, ApiResponse response) {
        boolean adapterChanged = false;
        if(this.pagerAdapter != null && ! pagerAdapter.getClass().isInstance(this.pagerAdapter)) {
            adapterChanged = true;
        }

        index = response.getIndex();
        // Stored before the items and sizes are applied, so the DelegateAdapter already forwards
        // to the new adapter when the list next asks it for views.
        this.pagerAdapter = pagerAdapter;
        // Raw cast: the data must be a List whose elements fit the adapter's T; nothing checks the
        // element type here, so a mismatch only shows once elements are used as T.
        List items = (List) response.getData();
        pagerAdapter.setItems(items);
        titleView.setText(response.getTitle());

        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if(lp != null) {
            // Each span is a row, so the list is one item height per span tall; for example, 120px
            // items with 2 spans give a 240px-tall list.
            lp.height = pagerAdapter.getItemHeight() * pagerAdapter.getSpanCount();
            recyclerView.setLayoutParams(lp);
        }

        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanCount(pagerAdapter.getSpanCount());

        // The branches differ only in showing the indicator and setting its page count; padding
        // and background are set the same way in both.
        if(pagerAdapter.showsPageIndicator()) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setPageCount(pagerAdapter.getPageCount());
            recyclerView.setPadding(0,0,0,0);
            recyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));
        }else {
            pageIndicator.setVisibility(View.GONE);
            recyclerView.setPadding(0,0,0,0);
            recyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        // After a class change the same inner adapter is set again, which makes the RecyclerView
        // rebuild its item views instead of rebinding holders made by the old adapter; the
        // indicator is reset to match.
        if(adapterChanged) {
            recyclerView.setAdapter(innerAdapter);
            pageIndicator.reset();
        } else {
            innerAdapter.notifyDataSetChanged();
        }

        updateVisibility();
    }

    /**
     * Only the section with index 7 can show either control. Logged in and verified shows refresh;
     * logged in but not verified shows the setting link; logged out shows neither. Every other
     * index hides both.
     */
    private void updateVisibility() {
        if(index == 7) {
            if(ModelFacade.getInstance().isLoggedIn()) {
                if(ModelFacade.getInstance().isVerified()) {
                    settingView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    settingView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                settingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            settingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

        // Ends any icon spin left over from an earlier refresh click, because a bind means the
        // refreshed data has arrived.
        stopRefreshAnimation();
    }

    /**
     * Does nothing unless the refresh control is visible, so a hidden icon never starts spinning.
     */
    public void startRefreshAnimation() {
        if(refreshLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_infinate);
            refreshIcon.startAnimation(animation);
        }
    }

    public void stopRefreshAnimation() {
        if(refreshLayout.getVisibility() == View.VISIBLE) {
            refreshIcon.clearAnimation();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch(v.getId()) {
            case R.id.tv_item_setting:
                if (listener != null) {
                    listener.onSettingClick();
                }
                break;
            case R.id.ll_item_refresh:
                if (listener != null) {
                    listener.onRefreshClick();
                    // The spin starts only when a listener exists to do the refresh, and it runs
                    // until a later bind calls stopRefreshAnimation().
                    startRefreshAnimation();
                }
                break;
        }
    }

    /**
     * Puts a 1dp gap between cells by giving each side half of it, so two neighbouring
     * half-margins add up to the full gap. Outer edges get the full value.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        final int spacing;

        public GridSpacingDecoration(Context context) {
            spacing = AppUtils.dpToPx(context, 1.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // The grid is horizontal and fills span by span, so position % spanCount is the row an
            // item lands in; with 3 spans, positions 0, 3 and 6 are in row 0.
            int indexInSpan = position % spanCount;

            if(spanCount == 1) {
                // A single row touches both the top and bottom edges, so it gets full spacing on
                // both; left and right are still halves.
                outRect.set(spacing/2, spacing, spacing/2, spacing);
            }else {

                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                // Top and bottom rows get full spacing on their outer edge and half inside. With 3
                // spans, row 0 has top=spacing and bottom=spacing/2, and row 1 has halves on both.
                // Integer division turns a 3px spacing into 1px halves.
                outRect.top = indexInSpan == 0 ? spacing : spacing / 2;
                outRect.bottom = indexInSpan == spanCount - 1 ? spacing : spacing / 2;
            }
        }
    }

    /**
     * Subclasses supply the view holder, the binding, layout id, item height and item ratio. The
     * base class keeps its own copy of the items and works out the page count from them.
     */
    public static abstract class GridPagerAdapter<T, VH extends RecyclerView.ViewHolder> {
        private List<T> items;

        protected final Context context;
        protected final int itemsPerPage;
        protected final int screenWidthPx;

        protected GridPagerAdapter(Context context, int itemsPerPage) {
            this.items = new ArrayList<T>();
            this.context = context;
            this.itemsPerPage = itemsPerPage;
            this.screenWidthPx = AppUtils.getScreenWidth(context);
        }

        /**
         * Copies into the list this adapter owns instead of keeping the caller's list; null input
         * leaves it empty.
         */
        protected void setItems(List<T> list) {
            items.clear();
            if(list!=null) {
                items.addAll(list);
            }
        }
        public abstract VH createViewHolder(ViewGroup parent, int viewType);

        public abstract void bindItem(VH holder, int position);

        abstract float getItemRatio();

        public int getSpanCount(){
            return 1;
        }

        public abstract int getLayoutId();

        public abstract int getItemHeight(); // in px

        /**
         * Items per page is spanCount times getItemRatio(), and a partial last page counts as a
         * page. For example, 1 span, ratio 2.5 and 6 items give 6/2.5 = 2.4, which truncates to 2;
         * the float remainder 1.0 adds one, making 3.
         */
        private int getPageCount() {
            float perPageItemsCount = getSpanCount() * getItemRatio();
            int pageCount = (int) (getDataSize() / perPageItemsCount);
            if(getDataSize() % perPageItemsCount != 0) {
                pageCount++;
            }
            return pageCount;
        }

        public boolean showsPageIndicator() {
            return false;
        }

        public int getDataSize() {
            return items.size();
        }

        public T getItem(int position) {
            return items.get(position);
        }

    }

    /**
     * An inner, non-static class, so each call reads the holder's current pagerAdapter; before the
     * first bind it reports zero items.
     */
    private class DelegateAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(pagerAdapter == null) {
                return null;
            }
            return pagerAdapter.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder!=null && pagerAdapter != null) {
                pagerAdapter.bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return pagerAdapter == null ? 0 : pagerAdapter.getDataSize();
        }
    }
}
