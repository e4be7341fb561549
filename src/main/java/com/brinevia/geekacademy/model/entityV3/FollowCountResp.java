/*
 * Response holding two follow counters, follow_num and fans_num, in FollowCountData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class FollowCountResp extends BaseResponse2<FollowCountResp.FollowCountData> {

    public static class FollowCountData {
        /**
         * Held as long rather than int, so counts above 2147483647 (the int maximum) still fit.
         */
        long follow_num;
        long fans_num;

        public long getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(long follow_num) {
            this.follow_num = follow_num;
        }

        public long getFans_num() {
            return fans_num;
        }

        public void setFans_num(long fans_num) {
            this.fans_num = fans_num;
        }
    }

    FollowCountData data;

    @Override
    public FollowCountData getData() {
        return data;
    }

    @Override
    public void setData(FollowCountData data) {
        this.data = data;
    }
}
