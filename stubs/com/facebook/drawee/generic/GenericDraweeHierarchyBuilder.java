// Stand-in for Fresco's GenericDraweeHierarchyBuilder (small Fresco replacement). Shrunk names the
// code calls: a(int) = setFadeDuration, a(Drawable) and a(Drawable, ScaleType) =
// setPlaceholderImage, a(ScaleType) = setActualImageScaleType, t() = build.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchyBuilder {

    private Drawable placeholder;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private int fadeDuration = 300;

    /**
     * The resources are ignored here; Fresco's builder keeps them to load drawables given by
     * resource id.
     */
    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public GenericDraweeHierarchyBuilder a(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public GenericDraweeHierarchyBuilder a(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * The placeholder's own scale type is not kept: the placeholder is shown with the view's.
     */
    public GenericDraweeHierarchyBuilder a(Drawable placeholder, ScalingUtils.ScaleType placeholderScaleType) {
        return a(placeholder);
    }

    public GenericDraweeHierarchyBuilder a(ScalingUtils.ScaleType actualImageScaleType) {
        this.actualImageScaleType = actualImageScaleType;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(placeholder, actualImageScaleType, fadeDuration);
    }

    public GenericDraweeHierarchy t() {
        return build();
    }
}
