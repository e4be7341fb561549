package com.brinevia.geekacademy.model.entityV3;

/**
 * Public-field holder for another user's obj_uid and the is_fans and is_follow flags, referenced
 * from UserInfo2.
 */
public class RelationInfo {
    public String obj_uid;

    public boolean is_fans;
    public boolean is_follow;
}
