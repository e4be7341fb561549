/*
 * Typed response whose payload only says whether a write action succeeded. Validity comes from
 * ResponseV3 reading getData.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Response of the write actions: code and msg, and data {status} telling whether the change was
 * made.
 */
public class BaseResponse3 extends ResponseV3<BaseResponse3.Status> {

    public static class Status {
        /**
         * A boolean defaults to false, so a missing status reads as not done.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    private Status data;

    @Override
    public Status getData() {
        return data;
    }

    @Override
    public void setData(Status data) {
        this.data = data;
    }
}
