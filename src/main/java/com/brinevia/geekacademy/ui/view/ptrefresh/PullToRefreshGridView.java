/*
 * A pull-to-refresh container whose scrollable content is a GridView. createRefreshableView
 * supplies the inner grid, and createLoadingLayout supplies the pull indicator. The inner grid
 * sends setEmptyView calls to the outer container instead of handling them itself.
 * setEmptyViewInternal passes a view directly to GridView's own empty-view handling, bypassing
 * that redirect.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.brinevia.geekacademy.R;

public class PullToRefreshGridView extends BasePullToRefreshAdapterView {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Delegates to the inner grid, which re-exposes GridView's context-menu info through a
        // public override. The cast assumes the refreshable view is the InternalGridView built by
        // createGridView.
        return ((InternalGridView) getRefreshableView()).getContextMenuInfo();
    }

    protected final GridView createGridView(Context context, AttributeSet attrs) {
        final GridView gv = new InternalGridView(context, attrs);

        gv.setId(R.id.gridview);
        return gv;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {

        return createGridView(context, attrs);
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, int mode, String pullLabel, String refreshingLabel, String releaseLabel,
                                             TypedArray attrs, BasePullToRefresh.LoadingType type) {
        return new AbcPullToRefreshLoadingLayout(context, mode, pullLabel, refreshingLabel, releaseLabel, attrs, type);
    }

    class InternalGridView extends GridView implements EmptyViewSupport {

        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Redirects to the outer container rather than to GridView, so the container decides
            // how the empty view is attached.
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
