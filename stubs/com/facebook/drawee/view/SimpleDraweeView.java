// Stand-in for Fresco's SimpleDraweeView (small Fresco replacement): an ImageView that hands the
// loading of its URI to universal-image-loader, with the hierarchy's placeholder, scale type, fade
// and circle rounding, and an optional width/height aspect ratio.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SimpleDraweeView extends ImageView {

    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;
    private float aspectRatio;

    public SimpleDraweeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // XML attributes such as placeholder or scale type are not read here, while Fresco's view
        // builds its hierarchy from them.
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        setScaleType(hierarchy.getActualImageScaleType().toImageViewScaleType());
        if (controller == null) {
            setImageDrawable(hierarchy.getPlaceholder());
        }
    }

    /**
     * width / height; 0 keeps the measured height.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always replaced whatever the layout params, e.g. width 300 and ratio 1.5
        // give 200; Fresco adjusts only a side whose layout size is wrap_content or 0.
        if (aspectRatio > 0 && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        }
    }

    /**
     * null shows the placeholder.
     */
    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(controller).build());
    }

    public void setController(DraweeController controller) {
        if (this.controller != null && this.controller != controller) {
            this.controller.onDetach();
        }
        this.controller = controller;
        if (controller == null) {
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().cancelDisplayTask(this);
            }
            setImageDrawable(hierarchy.getPlaceholder());
        } else {
            // Attached at once, even while the view is off-window, and never detached when it
            // leaves; Fresco attaches a controller only while its view is attached and visible.
            controller.onAttach(this);
        }
    }

    public DraweeController getController() {
        return controller;
    }

    /**
     * Starts loading uri into this view; false when universal-image-loader is not set up.
     */
    public boolean displayUri(String uri, ImageLoadingListener listener) {
        if (!ImageLoader.getInstance().isInited()) {
            setImageDrawable(hierarchy.getPlaceholder());
            return false;
        }
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(hierarchy.getPlaceholder())
            .showImageForEmptyUri(hierarchy.getPlaceholder());
        // Circle rounding replaces the fade, so a round image appears without fading; Fresco can
        // fade and round together.
        if (hierarchy.getRoundingParams() != null && hierarchy.getRoundingParams().getRoundAsCircle()) {
            options.displayer(new CircleBitmapDisplayer());
        } else if (hierarchy.getFadeDuration() > 0) {
            options.displayer(new FadeInBitmapDisplayer(hierarchy.getFadeDuration()));
        }
        ImageLoader.getInstance().displayImage(uri, this, options.build(), listener);
        return true;
    }
}
