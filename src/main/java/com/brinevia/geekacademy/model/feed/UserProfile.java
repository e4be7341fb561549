/*
 * Plain public-field record of a user's name, avatar and description, plus a nested follow and fan
 * relation.
 */
package com.brinevia.geekacademy.model.feed;

public class UserProfile {
    public String uid;
    public String uname;
    public String avatar;
    public String description;
    public RelationInfo relation_info;

    public static class RelationInfo {
        public boolean is_fans;
        public boolean is_follow;
        public int obj_uid;
    }
}
