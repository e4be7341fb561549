/*
 * Response holding a list of CourseItem entries in UserGroupData, reached through the getData and
 * setData overrides.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class UserGroupResp extends BaseResponse2<UserGroupResp.UserGroupData> {

    public static class UserGroupData {

        @Override
        public String toString() {
            // Prints the list through its toString, so a null list shows as "lists=null".
            return "UserGroupData{" +
                    "lists=" + lists +
                    '}';
        }

        private  List<CourseItem> lists;

        public List<CourseItem> getLists() {
            return lists;
        }

        public void setLists(List<CourseItem> lists) {
            this.lists = lists;
        }

    }

    private UserGroupData data;

    @Override
    public UserGroupData getData() {
        return data;
    }

    @Override
    public void setData(UserGroupData data) {
        this.data = data;
    }

}
