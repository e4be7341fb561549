/*
 * Response carrying a ShareContent payload plus a public int third, which sits on the response
 * itself rather than in the payload and stays 0 until assigned.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;
import com.brinevia.geekacademy.model.entity.ShareContent;

public class ThirdPartyResp extends BaseResponse2<ShareContent>{

    public int third;

    private ShareContent data;

    @Override
    public ShareContent getData() {
        return data;
    }

    @Override
    public void setData(ShareContent data) {
        this.data = data;
    }
}
