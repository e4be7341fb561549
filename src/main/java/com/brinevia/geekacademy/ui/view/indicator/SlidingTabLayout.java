/*
 * This view wraps a single TabStrip, a horizontal LinearLayout that holds the tab views and also
 * draws the indicator and the dividers. setViewPager rebuilds the tabs from the pager's adapter
 * and hooks internalListener into the pager. That listener moves the strip's indicator and scrolls
 * so the current tab stays centred, then passes each page event on to the outside listener. The
 * tab options (custom layout, equal weight, decorator) are read only while tabs are built, so they
 * must be set before setViewPager.
 */
package com.brinevia.geekacademy.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled by the adapter's page titles. Under the
 * selected tab a line of the colorizer's indicator colour follows the pager while it scrolls, and
 * thin dividers of its divider colour stand between the tabs. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours of the indicator under a tab and of the divider after it.
     */
    public interface TabColorizer {
        /**
         * Called while drawing, with the position the indicator is under (the left one of two tabs
         * during a scroll).
         */
        int getIndicatorColor(int position);

        /**
         * Called with the index of the tab to the left of each divider.
         */
        int getDividerColor(int position);
    }

    /**
     * Called for each tab view after it is created, to adjust it.
     */
    public interface TabDecorator {
        /**
         * Runs after the title is set, the view is added and its click listener attached, so it
         * can change any of these.
         */
        void decorate(View tabView, int position);
    }

    /**
     * The only child of this scroll view; it holds the tabs and paints under and between them.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabColorizer tabColorizer;
    private TabDecorator tabDecorator;
    /**
     * When true each tab gets width 0 and weight 1, so the tabs share the strip's width equally.
     */
    private boolean sameWeight;
    /**
     * 0 means the default TextView tab; otherwise the layout inflated for each tab, with
     * tabViewTextViewId naming its title view.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower, which
        // the equal weights rely on.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTabWithSameWeight(boolean sameWeight) {
        // Takes effect only at the next setViewPager, since the layout params are set when tabs
        // are added.
        this.sameWeight = sameWeight;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabColorizer = colorizer;
        // The strip is invalidated because it is the view that draws the colours.
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorThickness(int thickness) {
        // A thickness of 0 or less turns the indicator off.
        tabStrip.indicatorThickness = thickness;
        tabStrip.invalidate();
    }

    public void setCustomTabView(int layoutId, int textViewId) {
        tabViewLayoutId = layoutId;
        tabViewTextViewId = textViewId;
    }

    public void setTabDecorator(TabDecorator decorator) {
        tabDecorator = decorator;
    }

    /**
     * The listener gets the page changes of the pager set by setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier listener; there is only one outside listener at a time.
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are removed first, so calling this again rebuilds the tabs and does not add
        // more. The old pager loses internalListener so it stops moving this strip.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(internalListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(internalListener);
            // With a null pager the strip stays empty.
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // A pager without an adapter gives no tabs, and they are not built later on their own;
        // setViewPager must be called again once the adapter is set.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // The id must name a TextView in the inflated layout; a missing view gives null
                // and that tab gets no title.
                titleView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = createDefaultTabView();
                tabView = titleView;
            }
            if (titleView != null) {
                CharSequence title = adapter.getPageTitle(i);
                // A null page title shows as empty text.
                titleView.setText(title != null ? title : "");
            }
            if (sameWeight) {
                tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            } else {
                tabStrip.addView(tabView);
            }
            final int position = i;
            // A tap only moves the pager; the selected state and the indicator follow through
            // internalListener.
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (tabDecorator != null) {
                tabDecorator.decorate(tabView, i);
            }
        }
        // Marks the pager's current tab and places the indicator at once, without waiting for a
        // page event.
        selectTab(viewPager.getCurrentItem());
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        // 16 dp at the sides and 8 dp at top and bottom; at density 2 that is 32 and 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // At most one tab ends up selected; a position out of range leaves none selected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // An offset of 0 puts the indicator fully under the selected tab.
        tabStrip.onPageScrolled(position, 0f);
    }

    private void scrollToTab(int position, int offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab plus offset: a tab at left 300, width 100, in a 400 px view with
            // offset 0 gives 300 - 150 = 150. HorizontalScrollView clamps the value to its scroll
            // range.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private final ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the two in view, and positionOffset runs from 0 to 1
            // toward the next.
            tabStrip.onPageScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            // The offset becomes pixels of the current tab's width: half way past a 100 px tab
            // scrolls 50 px further.
            scrollToTab(position, tab != null ? (int) (positionOffset * tab.getWidth()) : 0);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The selected state is set before the outside listener runs, so it sees the tabs
            // already updated.
            selectTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * The row of tabs; draws the indicator and the dividers.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        /**
         * Package visible so setSelectedIndicatorThickness can set it; it starts at 3 dp.
         */
        int indicatorThickness;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this flag neither the indicator nor
            // the dividers would draw.
            setWillNotDraw(false);
            density = getResources().getDisplayMetrics().density;
            indicatorThickness = (int) (3 * density);
        }

        /**
         * Called by both the pager listener and selectTab; it stores where the indicator is and
         * redraws.
         */
        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        private int indicatorColor(int position) {
            // Fallback indicator colour when no colorizer is set.
            return tabColorizer != null ? tabColorizer.getIndicatorColor(position) : Color.rgb(0x33, 0xb5, 0xe5);
        }

        private int dividerColor(int position) {
            // Fallback divider colour when no colorizer is set.
            return tabColorizer != null ? tabColorizer.getDividerColor(position) : 0x20000000;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int count = getChildCount();
            if (count > 0 && indicatorThickness > 0) {
                // Clamped so a position past the last tab still draws under the last tab.
                View selected = getChildAt(Math.min(selectedPosition, count - 1));
                float left = selected.getLeft();
                float right = selected.getRight();
                if (selectionOffset > 0f && selectedPosition < count - 1) {
                    View next = getChildAt(selectedPosition + 1);
                    // Blends the edges of the two tabs: offset 0.25 with left 0 and the next left
                    // 100 gives 25.
                    left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                    right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
                }
                // The colour follows selectedPosition, not the blend, so it switches when the left
                // tab of the scroll changes.
                paint.setColor(indicatorColor(selectedPosition));
                // Drawn along the bottom edge, indicatorThickness pixels high.
                canvas.drawRect(left, height - indicatorThickness, right, height, paint);
            }
            // Dividers between the tabs, over the middle half of the height.
            float dividerWidth = Math.max(1, density);
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(dividerColor(i));
                // Starts at the tab's right edge; with a height of 48 the divider runs from 12 to
                // 36.
                canvas.drawRect(child.getRight(), height / 4f, child.getRight() + dividerWidth,
                        height * 3 / 4f, paint);
            }
        }
    }
}
