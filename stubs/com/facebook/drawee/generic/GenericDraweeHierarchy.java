// Stand-in for Fresco's GenericDraweeHierarchy (small Fresco replacement): how a SimpleDraweeView
// shows its image (placeholder, scale type, fade, rounding).
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    private final Drawable placeholder;
    private final ScalingUtils.ScaleType actualImageScaleType;
    private final int fadeDuration;
    private RoundingParams roundingParams;

    GenericDraweeHierarchy(Drawable placeholder, ScalingUtils.ScaleType actualImageScaleType, int fadeDuration) {
        this.placeholder = placeholder;
        this.actualImageScaleType = actualImageScaleType;
        this.fadeDuration = fadeDuration;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    /**
     * Only stores the params, which the view reads on its next displayUri; Fresco's hierarchy
     * applies new rounding at once.
     */
    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }
}
