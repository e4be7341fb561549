// Stand-in for Fresco's PipelineDraweeControllerBuilder (small Fresco replacement). Shrunk names the
// code calls: b(ImageRequest) = setImageRequest, b(boolean) = setAutoPlayAnimations, a(controller) =
// setOldController, o() = build.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private Uri uri;
    private boolean autoPlayAnimations;
    private ControllerListener<? super ImageInfo> controllerListener;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder b(ImageRequest imageRequest) {
        // Keeps only the source URI, so other request settings, such as resize options, are
        // dropped; a null request clears the URI.
        this.uri = imageRequest == null ? null : imageRequest.getSourceUri();
        return this;
    }

    public PipelineDraweeControllerBuilder b(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    /**
     * Each build makes a new controller, so the old one needs no reuse.
     */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder a(DraweeController oldController) {
        return setOldController(oldController);
    }

    public PipelineDraweeController build() {
        // Only the URI and the listener reach the controller; autoPlayAnimations is kept but not
        // passed on.
        return new PipelineDraweeController(uri, controllerListener);
    }

    public PipelineDraweeController o() {
        return build();
    }
}
