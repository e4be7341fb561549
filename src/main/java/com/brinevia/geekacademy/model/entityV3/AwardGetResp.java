/*
 * Wraps the answer to an award claim as a ResponseV3 whose payload is one status flag, kept in
 * this class's own field behind the overridden getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

/**
 * Result of claiming an award.
 */
public class AwardGetResp extends ResponseV3<AwardGetResp.AwardGetData> {
    private AwardGetData data;

    @Override
    public AwardGetData getData() {
        return data;
    }

    @Override
    public void setData(AwardGetData data) {
        this.data = data;
    }

    public static class AwardGetData {
        /**
         * A primitive boolean, so an absent flag reads as false, the same as a refused claim.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
