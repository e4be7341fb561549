/*
 * Animates a row's height from zero to its natural height to expand it, or down to zero to
 * collapse it. A ValueAnimator rewrites the layout params on every frame, and the original height
 * is restored at the end.
 */
package com.brinevia.geekacademy.ui.view.stickylistheaders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands an item view by growing its height from 0 to its measured height, and collapses it by
 * shrinking the height to 0 and then hiding it.
 */
class DefaultAnimationExecutor implements ExpandableStickyListHeadersListView.AnimationExecutor {

    private static final long DURATION = 200L;

    private final ExpandableStickyListHeadersListView listView;

    DefaultAnimationExecutor(ExpandableStickyListHeadersListView listView) {
        this.listView = listView;
    }

    @Override
    public void animate(final View view, final int animationType) {
        final boolean expand = animationType == ExpandableStickyListHeadersListView.EXPAND;
        // Measuring at the list's exact width with an unbounded height gives the height the row
        // wants at its real width.
        view.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int fullHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params there is no height to animate, so only the final visibility is
        // set.
        if (params == null) {
            view.setVisibility(expand ? View.VISIBLE : View.GONE);
            return;
        }
        // Kept to be put back at the end, so a WRAP_CONTENT or MATCH_PARENT row is not left pinned
        // to a pixel height.
        final int originalHeight = params.height;
        ValueAnimator animator = expand ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(fullHeight, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = originalHeight;
                view.setLayoutParams(params);
                view.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
        });
        // An expanding row is set to zero height before it becomes visible, so it never shows at
        // full height before the first update; a collapsing row stays visible until the end
        // listener hides it.
        if (expand) {
            params.height = 0;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }
}
