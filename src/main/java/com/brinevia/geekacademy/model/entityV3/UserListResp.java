/*
 * Response carrying a public list of UserInfo2 entries in UserListData; its shape matches
 * UserFansResp, but the two types are not interchangeable.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class UserListResp extends BaseResponse2<UserListResp.UserListData> {

    public static class UserListData{
        public List<UserInfo2> list;
    }

    UserListResp.UserListData data;

    @Override
    public UserListResp.UserListData getData() {
        return data;
    }

    @Override
    public void setData(UserListResp.UserListData data) {
        this.data = data;
    }
}
