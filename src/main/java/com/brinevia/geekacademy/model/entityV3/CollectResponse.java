/*
 * Answer to a batch un-favourite, typed with an untyped Object payload that callers leave unread.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * Answer of the batch un-favourite; only code and msg are read.
 */
public class CollectResponse extends BaseResponse2<Object> {
    private Object data;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }
}
