/*
 * Card that stacks two full-size layouts, a front and a back, and flips between them with a
 * two-stage rotation about the Y axis. Each side is supplied through setAboveView or
 * setBehindView, and the child tagged "flip" inside that side becomes the part that rotates.
 * setFlipped animates only when both tagged children were found and the requested state differs
 * from the current one. The hide animation's end callback swaps which side is visible before the
 * show animation starts.
 */
package com.brinevia.platform.view.flipcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FlipCardView extends RelativeLayout {
    /**
     * Tag searched for inside each side; a side without it leaves its flip view null, which turns
     * setFlipped into a no-op.
     */
    private static final String flipTag = "flip";
    private View aboveView;
    private View behindView;
    private View aboveFlipView;
    private View behindFlipView;
    /**
     * Target state last requested through setFlipped; it changes before the animation runs, so it
     * can read true while the front is still turning.
     */
    public boolean flipped = false;

    public FlipCardView(Context context) {
        super(context);
        init(context);
    }

    public FlipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlipCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    public void setAboveView(@LayoutRes int layout) {
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // match-parent params from the View overload apply.
        setAboveView(LayoutInflater.from(getContext()).inflate(layout, null));
    }

    public void setAboveView(View aboveView) {
        // Replaces any earlier front instead of stacking a second one.
        if (this.aboveView != null) {
            removeView(this.aboveView);
        }
        this.aboveView = aboveView;
        aboveFlipView = aboveView.findViewWithTag(flipTag);
        addView(this.aboveView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setBehindView(@LayoutRes int layout) {
        setBehindView(LayoutInflater.from(getContext()).inflate(layout, null));
    }

    public void setBehindView(View behindView) {
        if (this.behindView != null) {
            removeView(this.behindView);
        }
        this.behindView = behindView;
        this.behindFlipView = behindView.findViewWithTag(flipTag);
        // The back is added after the front and would draw on top of it, so it starts hidden until
        // a flip reveals it.
        this.behindView.setVisibility(View.GONE);
        addView(this.behindView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setFlipped(boolean flipped) {
        if (behindFlipView != null && aboveFlipView != null) {
            if (this.flipped != flipped) {
                this.flipped = flipped;
                if (flipped) {
                    animateFlip(true);
                } else {
                    animateFlip(false);
                }
            }
        }
    }

    // Rotates the visible side out, swaps the two sides, then rotates the other side in.
    private void animateFlip(final boolean toBehind) {
        final View v1, v2;
        if (toBehind) {
            v1 = aboveFlipView;
            v2 = behindFlipView;
        } else {
            v1 = behindFlipView;
            v2 = aboveFlipView;
        }

        // Each turn lasts 300 ms: the outgoing side accelerates from 0 to 90 degrees and ends
        // edge-on, then the incoming side decelerates from -90 to 0, so a whole flip takes about
        // 600 ms.
        final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(v1, "rotationY", 0f, 90f);
        final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(v2, "rotationY", -90f, 0f);
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.setDuration(300);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (toBehind) {
                    aboveView.setVisibility(View.GONE);
                    behindView.setVisibility(View.VISIBLE);
                } else {
                    aboveView.setVisibility(View.VISIBLE);
                    behindView.setVisibility(View.GONE);
                }
                // Started only here, after the visibility swap, so the incoming side never rotates
                // while its parent is still gone.
                showAnimator.start();
            }
        });
        hideAnimator.start();
    }

    public interface FlipEndListener {
        void onFlipEnd();
    }

    public interface FlipListener {
        void onFlip();
    }
}
