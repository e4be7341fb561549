/*
 * Types the follow reply's data as a FavoriteStatus by overriding the base class accessors, so
 * reads and writes go to this class's own data field.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Answer of following a series.
 */
public class FavoriteResult extends BaseResponse2<FavoriteResult.FavoriteStatus> {
    private FavoriteStatus data;

    @Override
    public FavoriteStatus getData() {
        return data;
    }

    @Override
    public void setData(FavoriteStatus data) {
        this.data = data;
    }

    /**
     * status 0/2/4 means followed, 1/3/5/6 not followed.
     */
    public static class FavoriteStatus {
        /**
         * A plain int, so it reads 0 (followed, per the class comment) until set.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
