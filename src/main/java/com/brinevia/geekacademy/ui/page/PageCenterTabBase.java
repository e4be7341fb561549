/*
 * Base for swipe-to-refresh list tabs. In its constructor each tab registers itself as its own
 * refresh listener and scroll checker. bindViews, which SwipeListPageView calls from
 * onFinishInflate, binds the ListView and its empty view. From then on, canScrollUp can judge
 * whether the list is at its top. The refreshing spinner is reset whenever the tab is attached or
 * detached.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;
import com.brinevia.geekacademy.ui.view.CustomSwipeLayout;

public abstract class PageCenterTabBase<P extends BasePresenter>
        extends SwipeListPageView<P>
    implements SwipeRefreshLayout.OnRefreshListener, CustomSwipeLayout.ScrollChecker {

    ListView listView = null;

    public PageCenterTabBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered here, so subclasses only override onRefresh and canScrollUp rather than
        // wiring listeners themselves.
        setOnRefreshListener(this);
        setScrollChecker(this);
        setColorSchemeColors(0xff35b558);
    }
    public void refresh(){}
    @Override protected void bindViews() {
        listView = (ListView) findViewById(R.id.listview);
        View emptyView = findViewById(R.id.empty);
        // The list shows this view whenever its adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any spinner state left from an earlier attachment, so a reattached tab never
        // shows a stale refresh.
        setRefreshing(false);
    }

    /**
     * Reports whether the list has left its top, so a refresh starts only from the top.
     * PageSearchWatchHistory overrides this using isListScrolled.
     */
    @Override public boolean canScrollUp(SwipeRefreshLayout listView) {
        return isListScrolled(this.listView);
    }

    /**
     * An empty list (no children) counts as not scrolled. For example, first visible position 0
     * with the first child's top at -5 and padding 0 counts as scrolled, because -5 < 0.
     */
    protected boolean isListScrolled(ListView listView) {
        return listView.getChildCount() > 0 &&
                (listView.getFirstVisiblePosition() > 0 ||
                        listView.getChildAt(0).getTop() < listView.getPaddingTop());
    }
    public ListView getListView(){
        return  listView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Called before super so the spinner stops while the view is still attached.
        setRefreshing(false);
        super.onDetachedFromWindow();
    }
}
