// Stand-in for Fresco's ImageRequestBuilder (small Fresco replacement). The code calls it under both
// the real names and the shrunk ones: a(uri) = newBuilderWithSource, b(boolean) =
// setProgressiveRenderingEnabled, l() = build.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {

    private final Uri sourceUri;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder a(Uri uri) {
        return newBuilderWithSource(uri);
    }

    /** setProgressiveRenderingEnabled: images are shown once loaded, so the choice changes nothing here. */
    public ImageRequestBuilder b(boolean enabled) {
        return this;
    }

    public ImageRequest build() {
        // A null URI is accepted here; Fresco's build throws when the source is missing.
        return new ImageRequest(sourceUri);
    }

    public ImageRequest l() {
        return build();
    }
}
