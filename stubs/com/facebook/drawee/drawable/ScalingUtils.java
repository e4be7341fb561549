// Stand-in for Fresco's ScalingUtils (small Fresco replacement): the scale types the code uses,
// mapped to ImageView's.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    /**
     * Only two scale types exist here; Fresco's ScaleType also has others, such as FIT_CENTER.
     */
    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType toImageViewScaleType() {
            return imageViewScaleType;
        }
    }
}
