/*
 * A BaseResponse2 built straight from a value, so cache, disk or settings results reach callers on
 * the same success path as server replies.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * Wraps data produced locally (cache, disk, settings) as an OK response, so local commands are
 * delivered like network ones.
 */
public class DataResponse<T> extends BaseResponse2<T> {
    private T data;

    /**
     * Setting code to OK is what makes the callers' success check pass. A null data is accepted as
     * is, so callers still check the payload.
     */
    public DataResponse(T data) {
        this.code = OK;
        this.data = data;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }
}
