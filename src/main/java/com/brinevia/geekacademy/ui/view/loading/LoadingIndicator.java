/*
 * A scroll listener and an item decoration share one state field. On each downward scroll while
 * IDLE, the listener checks whether the last adapter item is attached and, if so, switches to
 * LOADING and notifies. While LOADING, getItemOffsets reserves room under that item equal to the
 * footer's measured height, and onDrawOver draws the footer into that room. Nothing triggers until
 * attachTo has registered both parts on a list.
 */
package com.brinevia.geekacademy.ui.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.ui.page.LoadingLayout;

/**
 * Load-more footer of a RecyclerView. When the list is scrolled to its last item while the state is
 * IDLE, the state becomes LOADING, the footer is drawn below the last item and the listener is
 * told. The host sets IDLE again when the page has arrived, or NONE when there is nothing more to
 * load (the footer is then hidden and scrolling no longer triggers a load).
 */
public class LoadingIndicator extends RecyclerView.ItemDecoration {

    public enum State {
        IDLE,
        LOADING,
        NONE
    }

    /**
     * Callbacks of the indicator: onStart when the listener is set, onStateChanged when the
     * indicator itself starts loading on a scroll to the end (not for states the host sets).
     */
    public static abstract class LoadingListener {
        public void onStart() {
        }

        public abstract void onStateChanged(State newState);
    }

    /**
     * Never added to a parent, so it is measured, laid out and drawn only by this class.
     */
    private final View footerView;
    private RecyclerView recyclerView;
    private LoadingListener listener;
    private State state = State.IDLE;

    private LoadingIndicator(View footerView) {
        this.footerView = footerView;
    }

    public static LoadingIndicator create(Context context, @LayoutRes int layoutId) {
        // With a null root and no attaching, the XML root's layout params are dropped, so
        // measureFooter gives the view MATCH_PARENT by WRAP_CONTENT params when it has none.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new LoadingIndicator(view);
    }

    public LoadingIndicator attachTo(RecyclerView view) {
        // Unregisters from the previous list first, so the decoration and listener are never
        // registered twice; attaching to the same list again just removes and re-adds them.
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(this);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = view;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnScrollListener(scrollListener);
        return this;
    }

    public LoadingIndicator setListener(LoadingListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onStart();
        }
        return this;
    }

    public State getState() {
        return state;
    }

    public View getView() {
        return footerView;
    }

    public void setState(State newState) {
        changeState(newState, false);
    }

    private void changeState(State newState, boolean notify) {
        // Null and unchanged states are ignored, so setState(IDLE) while IDLE neither invalidates
        // the list nor calls the listener.
        if (newState == null || newState == state) {
            return;
        }
        state = newState;
        // Only a LoadingLayout footer has its animation shown or hidden; any other view is drawn
        // as it is.
        if (footerView instanceof LoadingLayout) {
            if (state == State.LOADING) {
                ((LoadingLayout) footerView).show();
            } else {
                ((LoadingLayout) footerView).hide();
            }
        }
        if (recyclerView != null) {
            // Makes the list run getItemOffsets again, so the room under the last item opens or
            // closes with the new state.
            recyclerView.invalidateItemDecorations();
        }
        if (notify && listener != null) {
            listener.onStateChanged(state);
        }
    }

    private boolean isShowing() {
        return state == State.LOADING;
    }

    private void measureFooter(RecyclerView parent) {
        // The width inside the list's horizontal padding, clamped to 0 because a list not yet laid
        // out has width 0 and the padding would make it negative.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (footerView.getLayoutParams() == null) {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Exact width but unbounded height, so the footer picks its own height; it is laid out at
        // 0,0 because onDrawOver moves the canvas instead.
        footerView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
    }

    private boolean isLastItem(View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // For 20 items only position 19 matches; a child without an adapter position gives
        // NO_POSITION and never matches.
        int position = parent.getChildAdapterPosition(child);
        return adapter != null && position != RecyclerView.NO_POSITION
                && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State rvState) {
        // Every other item, and the last one once the state leaves LOADING, gets a zero offset,
        // which removes the footer's room again.
        if (isShowing() && isLastItem(view, parent)) {
            measureFooter(parent);
            outRect.set(0, 0, 0, footerView.getMeasuredHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State rvState) {
        if (!isShowing()) {
            return;
        }
        // Searches from the highest child index and stops at the first match, because the last
        // adapter item is most likely among the last children.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent)) {
                measureFooter(parent);
                // Saving and restoring keeps the translation from leaking into later drawing on
                // the same canvas.
                int save = c.save();
                // Moves the origin to the bottom of the last item, inside the room getItemOffsets
                // reserved there.
                c.translate(parent.getPaddingLeft(), child.getBottom());
                footerView.draw(c);
                c.restoreToCount(save);
                break;
            }
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Only scrolls with positive dy while IDLE trigger a load; LOADING and NONE block
            // repeats until the host calls setState.
            if (state != State.IDLE || dy <= 0) {
                return;
            }
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            // Only the child at the highest index is checked, so the load starts as soon as that
            // child is the adapter's last item.
            View last = view.getChildAt(view.getChildCount() - 1);
            if (last != null && isLastItem(last, view)) {
                changeState(State.LOADING, true);
            }
        }
    };
}
