package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class UserInfoResp extends BaseResponse2<UserInfo2> {
    /**
     * The payload is a bare UserInfo2, with no wrapper class around it.
     */
    UserInfo2 data;

    @Override
    public UserInfo2 getData() {
        return data;
    }

    @Override
    public void setData(UserInfo2 data) {
        this.data = data;
    }

    /**
     * The user's VIP level name and the days it has left, as the user centre shows them.
     */
    public static class UserInfoData {
        private String vipName;
        private String leftTime;

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(String leftTime) {
            this.leftTime = leftTime;
        }
    }
}
