/*
 * Response for calls without a meaningful payload: EmptyData has no fields, so only the inherited
 * fields of BaseResponse2 carry information.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class EmptyDataResp extends BaseResponse2<EmptyDataResp.EmptyData> {
    public static class EmptyData {}
    EmptyData data;

    @Override
    public EmptyData getData() {
        return data;
    }

    @Override
    public void setData(EmptyData data) {
        this.data = data;
    }
}
