/* Stand-in for the Polyv VOD SDK: the listener of a download. */
package com.easefun.polyvsdk;

public interface PolyvDownloadProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason reason);
}
