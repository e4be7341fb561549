/*
 * Response whose payload holds only the is_fans and is_follow flags as public fields, both false
 * unless set.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class RelationResp extends BaseResponse2<RelationResp.RelationData> {

    public static class RelationData {
        public boolean is_fans;
        public boolean is_follow;
    }

    RelationData data;

    @Override
    public RelationData getData() {
        return data;
    }

    @Override
    public void setData(RelationData data) {
        this.data = data;
    }
}
