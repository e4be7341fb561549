/*
 * Generic response whose payload is one int status, which reads as 0 when left unset; what each
 * value means is left to callers.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class StatusResp extends BaseResponse2<StatusResp.StatusData>{

    public static class StatusData {
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    StatusData data;

    @Override
    public StatusData getData() {
        return data;
    }

    @Override
    public void setData(StatusData data) {
        this.data = data;
    }
}
