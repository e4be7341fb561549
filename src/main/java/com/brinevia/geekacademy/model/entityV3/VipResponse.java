/*
 * Wraps a VIP status response with an integer auth_level and end and remaining time values kept as
 * strings.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class VipResponse extends BaseResponse2<VipResponse.VipData> {
    private VipData data;

    @Override
    public VipData getData() {
        return data;
    }

    @Override
    public void setData(VipData data) {
        this.data = data;
    }

    public static class VipData {
        private int auth_level;         //会员等级
        /**
         * Both times are stored unparsed, so formatting and comparison fall to callers; auth_level
         * reads 0 if never set.
         */
        private String vip_end_time;    //vip到期时间
        private String vip_left_time;   //vip过期剩余时间

        public int getAuth_level() {
            return auth_level;
        }

        public void setAuth_level(int auth_level) {
            this.auth_level = auth_level;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public String getVip_left_time() {
            return vip_left_time;
        }

        public void setVip_left_time(String vip_left_time) {
            this.vip_left_time = vip_left_time;
        }
    }
}
