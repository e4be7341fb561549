/* Stand-in for the Polyv VOD SDK: no Polyv service to download from here, so a started download fails
   (reported on the main looper). */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

public class PolyvDownloader {
    private PolyvDownloadProgressListener listener;

    PolyvDownloader() {
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only this failure, never progress or success; a listener set after start still gets
     * it.
     */
    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadFail(new PolyvDownloaderErrorReason("no Polyv service"));
                }
            }
        });
    }
}
