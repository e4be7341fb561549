/*
 * Holds a user profile payload. UserProfileResponse keeps one UserProfile in a package-private
 * data field behind overrides of BaseResponse2's getData and setData. UserProfile has only public
 * fields and no methods, and every field except relation_info is a String, including uid, city_id
 * and created_at.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class UserProfileResponse extends BaseResponse2<UserProfileResponse.UserProfile>  {


    UserProfile data;

    @Override
    public UserProfile getData() {
        return data;
    }

    @Override
    public void setData(UserProfile data) {
        this.data = data;
    }


    public static class UserProfile {
        public String avatar;
        public String uname;
        public String uid;
        public String email;
        public String email_status;
        public String phone_status;
        public String truename;
        public String city_id;
        public String phone;
        public String created_at;

        public String description;
        public String position;

        public String life_city;
        public String company;

        public String sex;

        public RelationInfo relation_info;
    }

}
