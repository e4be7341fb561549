/*
 * Carries the outcome of a gift-box draw as a BaseResponse2 whose payload names the VIP won plus
 * the share page url and image. The class keeps that payload in its own data field, and the
 * overridden getData and setData read and write this field, so callers get a typed DrawData
 * without casting.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * VIP won in the gift-box draw, with the share page url and image.
 */
public class ActivityVipDrawEntity extends BaseResponse2<ActivityVipDrawEntity.DrawData> {
    /**
     * Null until a parser or caller calls setData; when the draw returns no payload, getData also
     * returns null.
     */
    private DrawData data;

    @Override
    public DrawData getData() {
        return data;
    }

    @Override
    public void setData(DrawData data) {
        this.data = data;
    }

    public static class DrawData {
        /**
         * vip is kept as the server's text, so nothing here turns it into a number or an enum.
         */
        private String vip;
        private String url;
        private String image;

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
