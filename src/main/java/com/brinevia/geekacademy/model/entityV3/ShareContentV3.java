/*
 * Response model whose payload is a ShareContentData imported from the entity package. The payload
 * is held in its own field behind the overridden getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;
import com.brinevia.geekacademy.model.entity.ShareContentData;

/**
 * 获取分享接口的response数据对象（v3）
 */
public class ShareContentV3 extends ResponseV3<ShareContentData> {
    private ShareContentData data;

    @Override
    public ShareContentData getData() {
        return data;
    }

    @Override
    public void setData(ShareContentData data) {
        this.data = data;
    }
}
