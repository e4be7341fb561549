/*
 * Holds the result of redeeming an F-code as a BaseResponse2 whose AwardData gives a success flag
 * and a message.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * Result of redeeming an F-code.
 */
public class FcodeAwardEntity extends BaseResponse2<FcodeAwardEntity.AwardData> {
    private AwardData data;

    @Override
    public AwardData getData() {
        return data;
    }

    @Override
    public void setData(AwardData data) {
        this.data = data;
    }

    public static class AwardData {
        /**
         * A primitive boolean, so a missing flag reads as false, a failed redemption.
         */
        private boolean status;
        /**
         * A message inside the payload, apart from the envelope's own msg, so a screen can show
         * the redemption text even when the call itself succeeded.
         */
        private String msg;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
