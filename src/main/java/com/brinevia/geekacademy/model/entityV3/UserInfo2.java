/*
 * Public-field user record with string uid, uname, avatar and description, plus a nested
 * RelationInfo.
 */
package com.brinevia.geekacademy.model.entityV3;

public class UserInfo2 {
    public String uid;
    public String uname;
    public String avatar;
    public String description;

    public RelationInfo relation_info;

}
