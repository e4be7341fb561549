/*
 * Response type for calls whose payload carries nothing: NoData is empty, so callers rely on the
 * inherited BaseResponse2 fields alone.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class NoDataResp extends BaseResponse2<NoDataResp.NoData> {
    public static class NoData {}
    NoData data;

    @Override
    public NoData getData() {
        return data;
    }

    @Override
    public void setData(NoData data) {
        this.data = data;
    }
}
