/*
 * Parses the course shown on the purchase screen: title, job title, price and VIP price, plus an
 * is_vip int. Prices stay as the server's text, so they can be shown unchanged, and any arithmetic
 * must parse them first.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * What the purchase screen shows of a paid course.
 */
public class QualityGoodInfo extends BaseResponse2<QualityGoodInfo.CourseDetail2> {
    private CourseDetail2 data;

    @Override
    public CourseDetail2 getData() {
        return data;
    }

    @Override
    public void setData(CourseDetail2 data) {
        this.data = data;
    }

    public static class CourseDetail2 {
        private String title;
        /**
         * Null when the key is absent, so a caller showing it must check first.
         */
        private String price;
        private String vip_price;
        /**
         * An int rather than a boolean, so callers compare it to a number; it reads 0 when the key
         * is missing.
         */
        private int is_vip;
        private String job_title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }
    }
}
