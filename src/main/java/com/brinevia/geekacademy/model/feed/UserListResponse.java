/*
 * Binds BaseResponse2 to one page of UserProfile results, carrying the list alongside page and
 * page_items integers that stay 0 when unset.
 */
package com.brinevia.geekacademy.model.feed;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class UserListResponse extends BaseResponse2<UserListResponse.UserListData> {
    private UserListData data;

    public UserListData getData() {
        return data;
    }

    public void setData(UserListData data) {
        this.data = data;
    }

    public static class UserListData {
        public List<UserProfile> list;
        public int page;
        public int page_items;
    }
}
