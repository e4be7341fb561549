// Stand-in for Fresco's PipelineDraweeController (small Fresco replacement): loads its URI into the
// view through universal-image-loader and reports the load to its listener.
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.concurrent.atomic.AtomicInteger;

public class PipelineDraweeController implements DraweeController {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id = "controller_" + NEXT_ID.incrementAndGet();
    private final Uri uri;
    private final ControllerListener<? super ImageInfo> listener;

    PipelineDraweeController(Uri uri, ControllerListener<? super ImageInfo> listener) {
        this.uri = uri;
        this.listener = listener;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onAttach(ImageView view) {
        if (listener != null) {
            // onSubmit gets no caller context here; Fresco passes the one set on the builder.
            listener.onSubmit(id, null);
        }
        // Fresco names the app's own resources res:<id>; universal-image-loader reads them as drawable://<id>.
        String source = uri == null ? null : "res".equals(uri.getScheme()) ? "drawable://" + uri.getLastPathSegment() : uri.toString();
        boolean started = ((SimpleDraweeView) view).displayUri(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    // No animatable is ever passed, even for an animated image, unlike Fresco.
                    listener.onFinalImageSet(id, new CloseableImage(loadedImage), null);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    // When universal-image-loader gives no cause, the name of the failure type
                    // goes into an IllegalStateException instead.
                    listener.onFailure(id, failReason.getCause() != null ? failReason.getCause() : new IllegalStateException(String.valueOf(failReason.getType())));
                }
            }
        });
        // A load that did not start still reaches the listener, as one onFailure.
        if (!started && listener != null) {
            listener.onFailure(id, new IllegalStateException("ImageLoader must be init with configuration before using"));
        }
    }

    @Override
    public void onDetach() {
        if (listener != null) {
            listener.onRelease(id);
        }
    }
}
