package com.brinevia.geekacademy.model.entity;

/**
 * Response of the write actions: code and msg, and data {status} telling whether the change was
 * made.
 */
public class BaseResponse3 extends BaseResponse2<BaseResponse3.StatusData> {

    public static class StatusData {
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    private StatusData data;

    @Override
    public StatusData getData() {
        return data;
    }

    @Override
    public void setData(StatusData data) {
        this.data = data;
    }
}
