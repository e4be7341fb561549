/*
 * Response type that drops its payload: setData ignores its argument and getData always returns
 * null. The JSON key "_data_deprecated" is mapped onto a separate package-private field.
 */
package com.brinevia.geekacademy.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DeprecatedDataResponse extends BaseResponse2<Object> {

    @JSONField(name = "_data_deprecated")
    @Deprecated
    Object data;

    @Override
    @Deprecated
    public void setData(Object data) {
    }

    @Override
    @Deprecated
    public Object getData() {
        return null;
    }
}
