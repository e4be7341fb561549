/*
 * Holds one comment of a feed as parsed from JSON: its ids, the author's nickname and avatar, the
 * text, its floor number, 0/1 like and delete flags, and the user it replies to. Every field is
 * set only through its setter; nothing here derives a value.
 */
package com.brinevia.geekacademy.model.feed;

/**
 * A comment on a feed; reply_uid/reply_nickname name the user replied to. is_like and is_delete
 * are 0/1.
 */
public class Comment {
    private String cid;
    private String uid;
    private String nickname;
    private String avatar;
    private String comment;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String created_at;
    /**
     * An int that defaults to 0, so a comment without floor_num reads as floor 0.
     */
    private int floor_num;
    /**
     * Both flags hold 0 or 1 and default to 0, so a missing key reads as not liked and not
     * deleted.
     */
    private int is_like;
    private int is_delete;
    /**
     * Both reply fields stay null when the JSON lacks them, so code that builds reply text must
     * check for null.
     */
    private String reply_uid;
    private String reply_nickname;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(int floor_num) {
        this.floor_num = floor_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }
}
