// Stand-in for Fresco's entry class under the shrunk name the code calls
// (com.facebook.drawee.backends.pipeline.b.c() = Fresco.getImagePipelineFactory()). Part of the
// small Fresco replacement.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class b {

    /**
     * Built with no config here; Fresco's factory takes an ImagePipelineConfig in its constructor.
     */
    private static final ImagePipelineFactory FACTORY = new ImagePipelineFactory();

    public static ImagePipelineFactory c() {
        return FACTORY;
    }
}
