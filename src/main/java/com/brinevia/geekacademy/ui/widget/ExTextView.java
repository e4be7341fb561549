/*
 * Toggles a TextView between a three-line ellipsized view and its full height when tapped. setText
 * picks the starting state, applyCollapsed turns the flag into a max-line count, and performClick
 * flips the flag before the click listener runs.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows long text collapsed to a few lines with an ellipsis, and expands or
 * collapses it when tapped. A tap that toggled the text reports isClickConsumed() as true to the
 * click listener, which runs after the toggle.
 */
public class ExTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    /**
     * Starts true, so a new view is collapsed. setText and performClick are the only writers.
     */
    private boolean collapsed = true;
    /**
     * Reset on every performClick, so it only describes the most recent tap.
     */
    private boolean clickConsumed;

    public ExTextView(Context context) {
        this(context, null);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        applyCollapsed();
    }

    public void setText(String text) {
        setText(text, true);
    }

    /**
     * @param collapsed true shows at most the collapsed line count
     */
    public void setText(String text, boolean collapsed) {
        this.collapsed = collapsed;
        applyCollapsed();
        super.setText(text);
    }

    public boolean isClickConsumed() {
        return clickConsumed;
    }

    private void applyCollapsed() {
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    /**
     * True when the text needs more lines than the collapsed view shows.
     */
    private boolean isExpandable() {
        // Before the first layout pass there is no Layout, so a tap on collapsed text does nothing
        // until the view has been laid out.
        if (getLayout() != null) {
            int lines = getLayout().getLineCount();
            // With three lines showing, a longer text still reports three lines. The ellipsis
            // count on the last line is what tells cut text apart from text that fits exactly.
            return lines > COLLAPSED_LINES
                    || (lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0);
        }
        return false;
    }

    @Override
    public boolean performClick() {
        clickConsumed = false;
        // An expanded view always collapses. A collapsed one expands only when some text is
        // hidden.
        if (!collapsed || isExpandable()) {
            collapsed = !collapsed;
            applyCollapsed();
            clickConsumed = true;
        }
        // Runs after the toggle, so a click listener sees both the new state and the flag.
        return super.performClick();
    }
}
