// Stand-in for Fresco's entry class (small Fresco replacement that hands image loading to
// universal-image-loader); b() is the shrunk name of newDraweeControllerBuilder().
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        // Works without Fresco.initialize, which the real call needs first.
        return new PipelineDraweeControllerBuilder();
    }

    public static PipelineDraweeControllerBuilder b() {
        return newDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return b.c().getImagePipeline();
    }
}
