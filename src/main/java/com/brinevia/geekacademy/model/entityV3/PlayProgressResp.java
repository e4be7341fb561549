/*
 * Response giving a playback url and last_play_position, a stored position, inside
 * PlayProgressData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class PlayProgressResp extends BaseResponse2<PlayProgressResp.PlayProgressData> {

    public static class PlayProgressData {
        String url;
        /**
         * A long that reads as 0 when absent; its unit is set by whoever fills it, not by this
         * class.
         */
        long last_play_position;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getLast_play_position() {
            return last_play_position;
        }

        public void setLast_play_position(long last_play_position) {
            this.last_play_position = last_play_position;
        }
    }

    PlayProgressData data;

    @Override
    public PlayProgressData getData() {
        return data;
    }

    @Override
    public void setData(PlayProgressData data) {
        this.data = data;
    }
}
