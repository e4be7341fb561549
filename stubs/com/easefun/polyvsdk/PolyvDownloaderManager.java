/* Stand-in for the Polyv VOD SDK: hands out one downloader per video, bitrate and speed. */
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<String, PolyvDownloader>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, Video.HlsSpeedType speedType) {
        String key = vid + "_" + bitrate + "_" + speedType;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader();
            downloaders.put(key, downloader);
        }
        return downloader;
    }
}
