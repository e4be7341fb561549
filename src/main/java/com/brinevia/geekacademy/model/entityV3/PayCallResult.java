/*
 * Response model for a payment call result. Its payload reports an integer auth_level and two VIP
 * time values kept as strings.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

public class PayCallResult extends ResponseV3<PayCallResult.PayCall> {
    private PayCall data;

    @Override
    public PayCall getData() {
        return data;
    }

    @Override
    public void setData(PayCall data) {
        this.data = data;
    }

    public static class PayCall {
        /**
         * Defaults to 0 if the payload never sets it.
         */
        private int auth_level;
        /**
         * Both VIP times are stored as strings, so any parsing into dates or durations falls to
         * the caller.
         */
        private String vip_end_time;
        private String vip_left_time;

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
