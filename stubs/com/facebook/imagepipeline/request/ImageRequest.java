// Stand-in for Fresco's ImageRequest (small Fresco replacement): the source of an image.
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Keeps only the URI; Fresco's request carries many more options.
 */
public class ImageRequest {

    private final Uri sourceUri;

    ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
