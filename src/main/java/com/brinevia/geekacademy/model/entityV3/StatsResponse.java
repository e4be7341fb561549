/*
 * Carries a summary of counts and a price. StatsResponse binds BaseResponse2 to StatsData and
 * keeps it in a private field through the overridden accessors, and StatsData is a bean of five
 * strings.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class StatsResponse extends BaseResponse2<StatsResponse.StatsData>{
    /**
     * Null until setData is called.
     */
    private StatsData data;

    /**
     * Every figure, including the price, is held as a string. Numeric use needs parsing by the
     * caller, and an unset field reads null, not 0.
     */
    public static class StatsData{
        private String course_num;
        private String sku_num;
        private String jiuye_stu_num;
        private String wiki_num;
        private String vip_price;

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }
        public void setSku_num(String sku_num) {
            this.sku_num = sku_num;
        }
        public void setJiuye_stu_num(String jiuye_stu_num) {
            this.jiuye_stu_num = jiuye_stu_num;
        }
        public void setWiki_num(String wiki_num) {
            this.wiki_num = wiki_num;
        }
        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getSku_num() {
            return sku_num;
        }

        public String getJiuye_stu_num() {
            return jiuye_stu_num;
        }

        public String getWiki_num() {
            return wiki_num;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
    @Override
    public void setData(StatsData data) {
        this.data = data;
    }
    @Override
    public StatsData getData() {
        return data;
    }
}
