/*
 * Keeps a list of TagItem and one TextView child per item. addTag creates each child with a
 * rounded background that darkens while pressed when the item is clickable. onMeasure and onLayout
 * both walk the children in order and start a new line when the next tag would pass the right
 * edge. Both convert the margins from dp to pixels on each pass. Tags are only ever added, and the
 * list from getTags is the one used for click positions.
 */
package com.brinevia.platform.view.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out tags left to right and wraps them onto new lines, with tagMargin between tags and
 * lineMargin between lines (both in dp). A tap on a tag goes to the OnTagClickListener.
 */
public class TagView extends ViewGroup {

    private final List<TagItem> tags = new ArrayList<TagItem>();
    private final float density;
    private float lineMarginDp = 5.0F;
    private float tagMarginDp = 5.0F;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setLineMargin(float lineMarginDp) {
        this.lineMarginDp = lineMarginDp;
        requestLayout();
    }

    public void setTagMargin(float tagMarginDp) {
        this.tagMarginDp = tagMarginDp;
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Returns the live list. Changing it adds or removes no child views, but it does change the
     * position reported to the listener.
     */
    public List<TagItem> getTags() {
        return tags;
    }

    public void addTag(final TagItem item) {
        tags.add(item);
        TextView tagView = new TextView(getContext());
        tagView.setText(item.text);
        tagView.setTextColor(item.textColor);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
        tagView.setGravity(Gravity.CENTER);
        int padH = (int) (8 * density);
        int padV = (int) (4 * density);
        tagView.setPadding(padH, padV, padH, padV);
        tagView.setBackgroundDrawable(createBackground(item));
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    // indexOf compares with equals, which TagItem does not override. The result is
                    // therefore this very item's index, or its first index if it was added twice.
                    onTagClickListener.onTagClick(item, tags.indexOf(item));
                }
            }
        });
        addView(tagView);
    }

    private StateListDrawable createBackground(TagItem item) {
        StateListDrawable states = new StateListDrawable();
        if (item.clickable) {
            // The pressed state goes in first because a StateListDrawable uses the first matching
            // entry, and the empty state set added next matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, roundRect(darken(item.bgColor)));
        }
        states.addState(new int[]{}, roundRect(item.bgColor));
        return states;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(3 * density);
        return drawable;
    }

    private static int darken(int color) {
        int r = (int) (((color >> 16) & 0xff) * 0.8f);
        int g = (int) (((color >> 8) & 0xff) * 0.8f);
        int b = (int) ((color & 0xff) * 0.8f);
        // Scales each colour channel to 80% and keeps alpha. The default 0xffdddddd becomes
        // 0xffb0b0b0, since 221 * 0.8 = 176.8 truncates to 176.
        return (color & 0xff000000) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under UNSPECIFIED there is no width limit, so all tags stay on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int tagMargin = (int) (tagMarginDp * density);
        int lineMargin = (int) (lineMarginDp * density);
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A line wraps only when it already holds a tag, so a tag wider than the space still
            // gets a line of its own. Example with 100 px free, margin 10 and widths 40, 40, 30:
            // the first two make 90, and 90 + 10 + 30 = 130 starts a new line.
            if (lineWidth > 0 && lineWidth + tagMargin + w > available) {
                height += lineHeight + lineMargin;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? tagMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line is added after the loop, since wrapping only closes earlier lines.
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here available is the x coordinate of the right content edge, and the wrap test compares
        // x + w against it.
        int available = r - l - getPaddingRight();
        int tagMargin = (int) (tagMarginDp * density);
        int lineMargin = (int) (lineMarginDp * density);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > available) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // x moves past the margin after every tag, so the wrap test checks the next tag's
            // right edge without any trailing margin.
            x += w + tagMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
