/*
 * The layout is vertical: the header, a wrapper holding the refreshable view, then the footer,
 * with negative padding hiding both loading layouts. A pull moves the whole layout with scrollTo.
 * onInterceptTouchEvent takes the gesture once a move beyond the touch slop goes in an allowed
 * direction at a ready edge. onTouchEvent then calls pullEvent for each move, and on release
 * either starts a refresh or animates back. The state goes from RESET through PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH to REFRESHING, and back to RESET on onRefreshComplete. init calls the
 * abstract factories while the superclass constructor is still running, so subclass field
 * initializers have not run yet when they are called.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps a scrollable view (made by createRefreshableView) between a header and a footer
 * {@link LoadingLayout}. Pulling down at the top (mode 1) or up at the bottom (mode 2; mode 3 is
 * both) moves the whole layout; released past the height of the loading layout, it starts a
 * refresh, tells the listener and keeps the loading layout shown until onRefreshComplete.
 */
public abstract class BasePullToRefresh extends LinearLayout {

    /**
     * Passed to createLoadingLayout: TYPE_REFRESH for the header and TYPE_LOAD_MORE for the
     * footer.
     */
    public enum LoadingType {
        TYPE_REFRESH,
        TYPE_LOAD_MORE
    }

    public interface OnRefreshListener {
        /**
         * @param mode 1 for a pull at the top, 2 for a pull at the bottom
         */
        void onRefresh(int mode);
    }

    /**
     * The modes are bit flags: 3 is 1 | 2, and checks use the & operator.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 1;
    public static final int MODE_PULL_UP_TO_REFRESH = 2;
    public static final int MODE_BOTH = 3;

    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    /**
     * The finger's travel is divided by this, so a 200 px drag moves the layout 100 px.
     */
    static final float FRICTION = 2.0f;
    static final int SCROLL_DURATION = 200;

    /**
     * Time of the last completed refresh, shown by the loading layouts; empty before the first.
     */
    public String lastUpdateTime = "";

    protected View refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * The measured height of the header, or of the footer when there is no header. It sets both
     * the hiding padding and the distance a pull must pass before release starts a refresh.
     */
    private int layoutHeight;

    /**
     * Only the int constructor sets this; the AttributeSet constructor leaves it at 1.
     */
    private int mode = MODE_PULL_DOWN_TO_REFRESH;
    /**
     * The edge of the current or last pull; it is only ever 1 or 2, never 3.
     */
    private int currentMode = MODE_PULL_DOWN_TO_REFRESH;
    private int state = STATE_RESET;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean showViewWhileRefreshing = true;
    private boolean bothModeCanPullUp = true;

    private final int touchSlop;
    /**
     * initialY is where the gesture's down happened and sets the pull distance; lastY is the
     * newest tracked y.
     */
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    private ValueAnimator scrollAnimator;
    private OnRefreshListener onRefreshListener;

    public BasePullToRefresh(Context context) {
        this(context, MODE_PULL_DOWN_TO_REFRESH);
    }

    public BasePullToRefresh(Context context, int mode) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;
        init(context, null);
    }

    public BasePullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // In mode 3 a pull at the top is assumed until a drag picks an edge.
        currentMode = mode == MODE_PULL_UP_TO_REFRESH ? MODE_PULL_UP_TO_REFRESH : MODE_PULL_DOWN_TO_REFRESH;

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The same attribute array goes to both createLoadingLayout calls and is recycled right
        // after them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        if ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0) {
            headerLayout = createLoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH,
                    context.getString(R.string.pull_to_refresh_release_label2),
                    context.getString(R.string.pull_to_refresh_pull_label2),
                    refreshingLabel, a, LoadingType.TYPE_REFRESH);
            addView((View) headerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A height of 0 with weight 1 gives the wrapper all the height left after the header and
        // footer.
        addView(refreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        if ((mode & MODE_PULL_UP_TO_REFRESH) != 0) {
            footerLayout = createLoadingLayout(context, MODE_PULL_UP_TO_REFRESH,
                    context.getString(R.string.pull_to_loadmore_release_label),
                    context.getString(R.string.pull_to_loadmore_pull_label),
                    refreshingLabel, a, LoadingType.TYPE_LOAD_MORE);
            addView((View) footerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        a.recycle();
        updateLayoutPadding();
    }

    /**
     * Hides header and footer outside the layout with negative padding, so that they show only
     * while the layout is scrolled by a pull.
     */
    private void updateLayoutPadding() {
        // Only one layout is measured, and its height is also used for the footer.
        View measured = headerLayout != null ? (View) headerLayout : (View) footerLayout;
        if (measured == null) {
            return;
        }
        // Measuring with UNSPECIFIED in both directions gives the layout's natural size even
        // before this layout has been measured.
        measured.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layoutHeight = measured.getMeasuredHeight();
        // For example, a 120 px header gives a top padding of -120, which places it just above the
        // visible area; scrolling to -120 shows it in full.
        setPadding(getPaddingLeft(), headerLayout != null ? -layoutHeight : 0,
                getPaddingRight(), footerLayout != null ? -layoutHeight : 0);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract LoadingLayout createLoadingLayout(Context context, int mode, String releaseLabel,
                                                      String pullLabel, String refreshingLabel,
                                                      TypedArray attrs, LoadingType loadingType);

    /**
     * @return true when the refreshable view shows its first row at the top
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * @return true when the refreshable view shows its last row at the bottom
     */
    protected abstract boolean isReadyForPullUp();

    public View getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public int getMode() {
        return mode;
    }

    /**
     * @return 1 when the current or last pull is at the top, 2 at the bottom
     */
    public int getCurrentMode() {
        return currentMode;
    }

    protected LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    protected int getLayoutHeight() {
        return layoutHeight;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean getShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    /**
     * In mode 3, whether a pull at the bottom is allowed.
     */
    public void setmBothModeCanPullUp(boolean canPullUp) {
        bothModeCanPullUp = canPullUp;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setPullLabel(String pullLabel) {
        if (headerLayout != null) headerLayout.setPullLabel(pullLabel);
        if (footerLayout != null) footerLayout.setPullLabel(pullLabel);
    }

    public void setRefreshingLabel(String refreshingLabel) {
        if (headerLayout != null) headerLayout.setRefreshingLabel(refreshingLabel);
        if (footerLayout != null) footerLayout.setRefreshingLabel(refreshingLabel);
    }

    public void setReleaseLabel(String releaseLabel) {
        if (headerLayout != null) headerLayout.setReleaseLabel(releaseLabel);
        if (footerLayout != null) footerLayout.setReleaseLabel(releaseLabel);
    }

    /**
     * Shows the header as refreshing, without telling the listener.
     */
    public void setRefreshing() {
        // Does nothing while a refresh is already running or when there is no header.
        if (state != STATE_REFRESHING && headerLayout != null) {
            currentMode = MODE_PULL_DOWN_TO_REFRESH;
            setRefreshingHeaderInternal(true);
        }
    }

    /**
     * Ends the refresh: stores the time, resets the loading layouts and scrolls back.
     */
    public void onRefreshComplete() {
        // Does nothing when already at rest, so the stored time is kept.
        if (state != STATE_RESET) {
            // Formats the time as month-day hour:minute in the default locale, before the loading
            // layouts are reset below.
            lastUpdateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
            prepareScrollForRefresh();
        }
    }

    /**
     * Resets the state and the loading layouts and scrolls back to the rest position.
     */
    protected void prepareScrollForRefresh() {
        state = STATE_RESET;
        beingDragged = false;
        if (headerLayout != null) headerLayout.onRefreshComplete(this);
        if (footerLayout != null) footerLayout.onRefreshComplete(this);
        // Scroll 0 is the rest position, where the padding hides both loading layouts.
        smoothScrollTo(0);
    }

    protected void setRefreshingInternal(boolean doScroll) {
        state = STATE_REFRESHING;
        if (headerLayout != null) headerLayout.onRefreshing(this);
        if (footerLayout != null) footerLayout.onRefreshing(this);
        if (doScroll) {
            if (showViewWhileRefreshing) {
                // -layoutHeight keeps the whole header in view at the top, and +layoutHeight keeps
                // the footer in view at the bottom.
                smoothScrollTo(currentMode == MODE_PULL_DOWN_TO_REFRESH ? -layoutHeight : layoutHeight);
            } else {
                smoothScrollTo(0);
            }
        }
    }

    protected void setRefreshingHeaderInternal(boolean doScroll) {
        setRefreshingInternal(doScroll);
    }

    protected final void setHeaderScroll(int y) {
        // Cancels a running animation so its next frame does not move the layout away from the
        // finger.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollTo(0, y);
    }

    protected final void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // Any running animation is already cancelled above, even when no new one is needed.
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private boolean canPullUp() {
        // For example, mode 2 gives true, mode 1 gives false, and mode 3 gives false when
        // bothModeCanPullUp has been set to false.
        return (mode & MODE_PULL_UP_TO_REFRESH) != 0 && (mode != MODE_BOTH || bothModeCanPullUp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing with scrolling disabled, the layout takes every touch, so the
        // refreshable view receives none.
        if (state == STATE_REFRESHING && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_REFRESHING) {
                    break;
                }
                // lastY moves only when a drag is claimed, so dy is the travel since the down. For
                // example, with a 16 px slop, a 20 px move down at the top claims a pull down.
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()) {
                        currentMode = MODE_PULL_DOWN_TO_REFRESH;
                        beingDragged = true;
                        // initialY stays at the down position, so the pull distance includes the
                        // slop already travelled.
                        lastY = event.getY();
                    } else if (dy < 0 && canPullUp() && isReadyForPullUp()) {
                        currentMode = MODE_PULL_UP_TO_REFRESH;
                        beingDragged = true;
                        lastY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the refreshable view.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // A down reaches this method only when no child handled it; it is accepted only if
                // some edge is ready for a pull.
                return (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()
                        || canPullUp() && isReadyForPullUp();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Released past the threshold: the refresh starts and the listener is told
                    // which edge was pulled.
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        setRefreshingInternal(true);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(currentMode);
                        }
                    } else {
                        // Released short of the threshold: the layout animates back to rest
                        // without a refresh.
                        state = STATE_RESET;
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Moves the layout with the finger (slowed by FRICTION) and switches between pull and release
     * states at the height of the loading layout.
     */
    private void pullEvent() {
        int scroll;
        LoadingLayout layout;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            // A pull up gives a positive scroll. For example, a finger moving from 500 to 300
            // gives 200 / 2 = 100; moving back past the start is clamped to 0.
            scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            layout = footerLayout;
        } else {
            // A pull down gives a negative scroll. For example, a finger moving from 300 to 600
            // gives -300 / 2 = -150.
            scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            layout = headerLayout;
        }
        setHeaderScroll(scroll);
        // The scroll still applies when that edge has no loading layout; only the state changes
        // are skipped.
        if (layout == null) {
            return;
        }
        layout.onPullDistanceChanged(Math.abs(scroll));
        // With layoutHeight 120, a scroll of magnitude 150 switches to release-ready, and falling
        // back to 100 returns to pull. The first move after RESET also lands in the pull state, so
        // onPullReset fires then.
        if (state != STATE_PULL_TO_REFRESH && Math.abs(scroll) < layoutHeight) {
            state = STATE_PULL_TO_REFRESH;
            layout.onPullReset(this);
        } else if (state == STATE_PULL_TO_REFRESH && Math.abs(scroll) >= layoutHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            layout.onReleaseReady(this);
        }
    }
}
