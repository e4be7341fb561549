/* Stand-in for the Polyv VOD SDK: no Polyv service here. Loading a video id hands back a video of one bitrate
   whose duration and size are unknown ("00:00:00", 0). */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

public class Video {
    private final String vid;

    private Video(String vid) {
        this.vid = vid;
    }

    /** Answers on the main looper, as the SDK does after its request. */
    public static void loadVideo(final String vid, final OnVideoLoaded listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every id yields a video here, even one Polyv does not know, since nothing is
                // looked up.
                listener.onloaded(new Video(vid));
            }
        });
    }

    public String getVid() {
        return vid;
    }

    public int getDfNum() {
        return 1;
    }

    public String getDuration() {
        return "00:00:00";
    }

    public long getFileSizeMatchVideoType(int bitrate) {
        return 0;
    }

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    public enum HlsSpeedType {
        SPEED_1X("1x"), SPEED_1_5X("1.5x");

        private final String name;

        HlsSpeedType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** An advertisement shown before or after a video. */
    public static class ADMatter {
        private final int timeSize;
        private final String location;
        private final String matterUrl;
        private final String addrUrl;

        public ADMatter(int timeSize, String location, String matterUrl, String addrUrl) {
            this.timeSize = timeSize;
            this.location = location;
            this.matterUrl = matterUrl;
            this.addrUrl = addrUrl;
        }

        public int getTimeSize() {
            return timeSize;
        }

        public String getLocation() {
            return location;
        }

        public String getMatterUrl() {
            return matterUrl;
        }

        public String getAddrUrl() {
            return addrUrl;
        }
    }
}
