/*
 * Holds the home page's activity banners as a ResponseV3 whose payload wraps a list of
 * BannerDataV3. Each banner gives a title, an image and a jump target with an int jump_type. The
 * overridden getData and setData keep the payload in this class's own field.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

/**
 * Activity banners of the home page.
 */
public class BannerV3 extends ResponseV3<BannerV3.BannerData> {
    private BannerData data;

    @Override
    public BannerData getData() {
        return data;
    }

    @Override
    public void setData(BannerData data) {
        this.data = data;
    }

    public static class BannerData {
        /**
         * Null when the server sends no lists key. An empty list and a missing one therefore need
         * separate checks by the banner view.
         */
        private List<BannerDataV3> lists;

        public List<BannerDataV3> getLists() {
            return lists;
        }

        public void setLists(List<BannerDataV3> lists) {
            this.lists = lists;
        }
    }

    public static class BannerDataV3 {
        private String title;
        private String image;
        /**
         * Kept as raw text; how it is read depends on jump_type, which this class does not check.
         */
        private String jump;
        /**
         * The underscore name is kept in the field and in getJump_type and setJump_type, so
         * accessor-based JSON mapping sees the property as "jump_type". A primitive int, so an
         * absent type reads as 0.
         */
        private int jump_type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }
    }
}
