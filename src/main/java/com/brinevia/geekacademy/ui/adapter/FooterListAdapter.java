/*
 * Backs a sticky-header list whose last row can be a footer that reflects the load state stored in
 * mode. getCount adds one row to the data count in the loading, idle, error and single modes. It
 * returns exactly one in the empty mode, and only the data count in the end mode or any other
 * value. getView inflates a footer for that extra last row and passes every other position to
 * getItemView, which subclasses override to draw data rows. Every row reports the same hidden
 * placeholder header.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.view.BallRotationProgressBar;
import com.brinevia.geekacademy.ui.view.swipe.BaseSwipeAdapter;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带加载状态页脚的列表适配器
 */
public class FooterListAdapter<T> extends BaseSwipeAdapter
        implements StickyListHeadersAdapter {
    /**
     * 适配器的常规模式
     */
    public static final int MODE_IDLE = 0;
    /**
     * 适配器的加载模式，数据正在加载中
     */
    public static final int MODE_LOADING = 1;
    /**
     * 适配器的加载模式，数据加载错误，加载失败
     */
    public static final int MODE_ERROR = 2;
    /**
     * 适配器的空数据模式
     */
    public static final int MODE_EMPTY = 3;
    /**
     * 适配器的结束模式
     */
    public static final int MODE_END = 4;
    /**
     * 适配器的单页数据结束模式
     */
    public static final int MODE_SINGLE = 5;
    /**
     * 适配器的全屏显示模式
     */
    public static final int MODE_FULL = 6;
    /**
     * 适配器状态的变量定义，初始的模式为全部加载
     */
    protected int mode = MODE_END;
    /**
     * 适配器数据列表
     */
    protected List<T> items;
    /**
     * Set each time getView draws the footer row, and null until that happens.
     */
    private LinearLayout footerView;

    {
        // An instance initializer, so items is non-null before any constructor body runs.
        items = new ArrayList<>();
    }

    public FooterListAdapter() {
    }

    /**
     * Does not redraw; callers need notifyDataSetChanged before getCount and the footer reflect
     * the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getCount() {
        int count = 0;

        // With 10 items, LOADING, IDLE, ERROR and SINGLE give 11, END and unlisted modes such as
        // MODE_FULL give 10, and EMPTY gives 1 whatever the data holds.
        switch (getMode()) {
            case MODE_EMPTY:
                count = 1;
                break;
            case MODE_LOADING:
                count = getDataCount() + 1;
                break;
            case MODE_SINGLE:
                count = getDataCount() + 1;
                break;
            case MODE_IDLE:
                count = getDataCount() + 1;
                break;
            case MODE_ERROR:
                count = getDataCount() + 1;
                break;
            case MODE_END:
                count = getDataCount();
                break;
            default:
                count = getDataCount();
                break;
        }

        return count;
    }

    public int getDataCount() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the data size, such as the footer row, return null instead of
        // throwing.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<T> items) {
        // The given list is kept as is, so later add and remove calls also change the caller's
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // A null list from setItems is replaced here with an empty one, so getDataCount and
        // getCount never see null.
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    public void addItems(List<T> items) {
        // A null or empty argument skips the add, but the list still redraws.
        if (this.items != null && items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (items != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        if (items != null) {
            items.add(position, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Uses List.remove(Object), so only the first element equal to obj is dropped.
     */
    public void removeItem(Object obj) {
        items.remove(obj);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the last row is treated as the footer, and only in LOADING, ERROR, IDLE or SINGLE,
        // which are the modes in which getCount added that row. In EMPTY, the single row goes to
        // getItemView instead.
        if (position == getCount() - 1 &&
                (getMode() == MODE_LOADING || getMode() == MODE_ERROR || mode == MODE_IDLE
                        || getMode() == MODE_SINGLE)) {
            // A new footer is inflated on every call for this row, and convertView is not reused.
            footerView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_cell_footerview, null);
            BallRotationProgressBar progressBar = (BallRotationProgressBar) footerView.findViewById(R.id.progressbar);
            // Sets the indicator's radius range to 2 dp through 4 dp, converted to pixels for this
            // screen.
            progressBar.setMaxRadius(AppUtils.dpToPx(parent.getContext(), 4.0F));
            progressBar.setMinRadius(AppUtils.dpToPx(parent.getContext(), 2.0F));
            // IDLE, ERROR and SINGLE show the footer without the progress bar. LOADING shows the
            // progress bar and leaves the footer's visibility as inflated.
            switch (getMode()) {
                case MODE_IDLE:
                    progressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                case MODE_LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case MODE_ERROR:
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    break;
                case MODE_SINGLE:
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    progressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                    break;
            }

            return footerView;
        } else {
            // Negative positions are clamped to 0 before they reach getItemView.
            return getItemView(position < 0 ? 0 : position, convertView, parent);
        }
    }

    protected View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public View getFooterView() {
        return footerView;
    }

    public void showFooterLoading() {
        // Shows the footer and its progress bar directly without changing mode, so the next
        // getView of that row follows mode again. It reads footerView, so the footer must have
        // been drawn first.
        BallRotationProgressBar progressBar = (BallRotationProgressBar) footerView.findViewById(R.id.progressbar);
        footerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        // A missing header is replaced by a new hidden View, and a recycled one is returned
        // unchanged, so no header is ever visible.
        if (view == null) {
            view = new View(parent.getContext());
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Every row shares header id 0, which places them all under one hidden header.
        return 0;
    }
}
