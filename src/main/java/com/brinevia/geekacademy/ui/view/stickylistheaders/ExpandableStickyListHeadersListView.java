package com.brinevia.geekacademy.ui.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brinevia.platform.view.stickylistheaders.StickyListHeadersAdapter;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersListView;

import java.util.List;

/**
 * A subclass of {@link StickyListHeadersListView} that supports expanding and collapsing groups.
 */
public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {
    /**
     * These are the values passed to AnimationExecutor.animate as animationType.
     */
    public static final int EXPAND = 1;
    public static final int COLLAPSE = 0;

    ExpandableStickyListHeadersAdapter wrapperAdapter;
    /**
     * setAnimExecutor can replace this, and null turns animation off.
     */
    AnimationExecutor animExecutor = new DefaultAnimationExecutor(this); // default

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Retrieve the {@link ExpandableStickyListHeadersAdapter}
     *
     * @return The adapter set on this view.
     */
    @Override
	public ExpandableStickyListHeadersAdapter getAdapter() {
        // Null until setAdapter has been called.
        return wrapperAdapter;
    }

    /**
     * Sets the adapter that provides the data and the views to represent the
     * data in this widget.
     *
     * @param adapter The adapter to use to create this view's content.
     */
    @Override
	public void setAdapter(StickyListHeadersAdapter adapter) {
        // The ExpandableStickyListHeadersAdapter wraps the supplied StickyListHeadersAdapter
        // to manage the expanded/collapsed state.
        wrapperAdapter = new ExpandableStickyListHeadersAdapter(adapter);
        // Every call wraps the supplied adapter in a new ExpandableStickyListHeadersAdapter, and
        // the list only ever sees that wrapper.
        super.setAdapter(wrapperAdapter);
    }

    /**
     * Retrieves the header view for a particular group id.
     *
     * @param groupId id of group
     * @return header view
     */
    public View getHeaderForId(long groupId) {
        // setAdapter must be called first. Before that wrapperAdapter is null and this throws
        // NullPointerException, as do the other group methods.
        return wrapperAdapter.findHeaderViewById(groupId);
    }

    /**
     * Gets the header id associated with the given item view.
     *
     * @param view The item view.
     * @return The id of the header.
     */
    public long getHeaderId(View view) {
        return wrapperAdapter.findHeaderIdByView(view);
    }

    /**
     * Check the expanded state of a group.
     *
     * @param groupId id of group
     * @return boolean: if the group of id is expanded
     */
    public boolean isExpanded(long groupId) {
        return wrapperAdapter.isExpanded(groupId);
    }

    /**
     * Collapse a group in the grouped list view.  Normally accompanied with a collapsing animation.
     * If the group is not expanded, then this method will do nothing.
     *
     * @param groupId id of group
     */
    public void collapse(long groupId) {
        // Calling this on a group that is already collapsed does nothing. The state is changed
        // before the item views are animated.
        if (wrapperAdapter.isExpanded(groupId))
        {
            // remove the group id from the expanded list
            wrapperAdapter.collapse(groupId);

            // collapse group items
            List<View> views = wrapperAdapter.getItemViewsByHeaderId(groupId);
            // Null is returned when the group has no item views.
            if (views != null)
                for (View v : views)
                    animateView(v, COLLAPSE);
        }
    }

    /**
     * Expand a group in the grouped list view.  Normally accompanied with an expanding animation.
     * If the group is already expanded, then this method will do nothing.
     *
     * @param groupId id of group
     */
    public void expand(long groupId) {
        // Calling this on a group that is already expanded does nothing. The expanded state is
        // recorded before the views are animated.
        if (!wrapperAdapter.isExpanded(groupId)) {
            wrapperAdapter.expand(groupId);

            // expand group items
            List<View> views = wrapperAdapter.getItemViewsByHeaderId(groupId);
            if (views != null)
                for (View v : views)
                    animateView(v, EXPAND);
        }
    }

    /**
     * Set a custom {@link com.brinevia.geekacademy.ui.view.stickylistheaders.ExpandableStickyListHeadersListView.AnimationExecutor} for the ExpandableListView.
     *
     * @param animExecutor when null, no animation is performed.
     */
    public void setAnimExecutor(AnimationExecutor animExecutor) {
        this.animExecutor = animExecutor;
    }

    /**
     * Executor for animating the expanding and collapsing process.
     * Default implementation is {@link com.brinevia.geekacademy.ui.view.stickylistheaders.DefaultAnimationExecutor}.
     */
    public interface AnimationExecutor {
        /**
         * Animate a view
         *
         * @param view The view to be animated.
         * @param animationType Either {@link ExpandableStickyListHeadersListView#EXPAND} or {@link ExpandableStickyListHeadersListView#COLLAPSE}
         */
        void animate(View view, int animationType);
    }

    private void animateView(final View view, int animationType) {
        // The executor is only called for a collapse of a view that is VISIBLE, or an expand
        // of a view that is not VISIBLE.
        if ((animationType == COLLAPSE && (view.getVisibility() != View.VISIBLE)) ||
                (animationType == EXPAND && (view.getVisibility() == View.VISIBLE)))
            return;

        if (animExecutor != null) {
            animExecutor.animate(view, animationType);
        }
    }
}
