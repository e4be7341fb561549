/*
 * Carries the VIP privilege answer in a ResponseV3 whose data is the field-less PrivilegeV3, so a
 * caller can only test whether data is null.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

/**
 * VIP privileges; the VIP page only checks that they arrived.
 */
public class PrivilegeResp extends ResponseV3<PrivilegeResp.PrivilegeV3> {
    private PrivilegeV3 data;

    @Override
    public PrivilegeV3 getData() {
        return data;
    }

    @Override
    public void setData(PrivilegeV3 data) {
        this.data = data;
    }

    public static class PrivilegeV3 {
    }
}
