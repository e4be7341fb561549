// Stand-in for Fresco's ImagePipeline (small Fresco replacement): decodes an image by handing the
// request to universal-image-loader on a background thread.
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ImagePipeline {

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext) {
        final LoadingDataSource dataSource = new LoadingDataSource();
        final String uri = imageRequest.getSourceUri() == null ? null : imageRequest.getSourceUri().toString();
        // Each call starts its own thread, which nothing can cancel; Fresco runs requests on
        // shared executors, and closing its data source cancels them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!ImageLoader.getInstance().isInited()) {
                        throw new IllegalStateException("ImageLoader must be init with configuration before using");
                    }
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri);
                    if (bitmap == null) {
                        throw new IllegalStateException("Could not load " + uri);
                    }
                    dataSource.finish(CloseableReference.of(new CloseableImage(bitmap)), null);
                } catch (RuntimeException e) {
                    dataSource.finish(null, e);
                }
            }
        }, "ImagePipeline").start();
        return dataSource;
    }

    private static class LoadingDataSource implements DataSource<CloseableReference<CloseableImage>> {
        private final List<Object[]> subscribers = new ArrayList<Object[]>();
        private boolean finished;
        private CloseableReference<CloseableImage> result;
        private Throwable failure;

        void finish(CloseableReference<CloseableImage> result, Throwable failure) {
            List<Object[]> toNotify;
            synchronized (this) {
                this.result = result;
                this.failure = failure;
                finished = true;
                toNotify = new ArrayList<Object[]>(subscribers);
                subscribers.clear();
            }
            for (Object[] pair : toNotify) {
                notify(pair);
            }
        }

        @SuppressWarnings("unchecked")
        private void notify(Object[] pair) {
            final DataSubscriber<CloseableReference<CloseableImage>> subscriber = (DataSubscriber<CloseableReference<CloseableImage>>) pair[0];
            final DataSource<CloseableReference<CloseableImage>> self = this;
            ((Executor) pair[1]).execute(new Runnable() {
                @Override
                public void run() {
                    if (hasFailed()) {
                        subscriber.onFailure(self);
                    } else {
                        subscriber.onNewResult(self);
                    }
                }
            });
        }

        @Override
        public synchronized boolean isFinished() {
            return finished;
        }

        @Override
        public synchronized boolean hasResult() {
            return result != null;
        }

        @Override
        public synchronized boolean hasFailed() {
            return failure != null;
        }

        @Override
        public synchronized CloseableReference<CloseableImage> getResult() {
            return result;
        }

        @Override
        public synchronized Throwable getFailureCause() {
            return failure;
        }

        @Override
        public synchronized boolean close() {
            if (result != null) {
                result.close();
            }
            return true;
        }

        @Override
        public void subscribe(DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber, Executor executor) {
            Object[] pair = new Object[]{dataSubscriber, executor};
            synchronized (this) {
                if (!finished) {
                    subscribers.add(pair);
                    return;
                }
            }
            notify(pair);
        }
    }
}
