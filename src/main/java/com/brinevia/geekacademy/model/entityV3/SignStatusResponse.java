/*
 * Wraps a response whose data holds one boolean status, read through isStatus. The field defaults
 * to false, so a missing value reads the same as a false one.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class SignStatusResponse extends BaseResponse2<SignStatusResponse.SignStatus> {
    private SignStatus data;

    @Override
    public SignStatus getData() {
        return data;
    }

    @Override
    public void setData(SignStatus signStatus) {
        this.data = signStatus;
    }

    public static class SignStatus {
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
