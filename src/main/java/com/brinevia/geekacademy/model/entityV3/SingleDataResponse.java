/*
 * Binds BaseResponse2 to SingleData, keeping whatever setData received and returning it from
 * getData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class SingleDataResponse extends BaseResponse2<SingleData> {
    private SingleData data;

    @Override
    public SingleData getData() {
        return data;
    }

    @Override
    public void setData(SingleData data) {
        this.data = data;
    }

}
