/*
 * Response carrying a public list of UserInfo2 entries in UserFansData; the list stays null unless
 * the payload supplies it.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class UserFansResp extends BaseResponse2<UserFansResp.UserFansData> {

    public static class UserFansData{
        public List<UserInfo2> list;
    }

    UserFansResp.UserFansData data;

    @Override
    public UserFansResp.UserFansData getData() {
        return data;
    }

    @Override
    public void setData(UserFansResp.UserFansData data) {
        this.data = data;
    }
}
