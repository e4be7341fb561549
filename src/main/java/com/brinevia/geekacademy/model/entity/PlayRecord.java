/*
 * Plain holder for one playback record: app and user ids, course id, item sequence, last play
 * position and a finish flag. It has no logic beyond getters and setters.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * 播放记录
 */
public class PlayRecord {
    private int app_id;
    private String uid;
    /**
     * course_id and seq are long here, while VideoConfig and CourseDownloadItemData use int ids,
     * so moving values between them needs a cast.
     */
    private long course_id;
    private long seq;
    private long last_play_position;
    /**
     * An int flag, not a boolean, with default 0 when never set.
     */
    private int is_finish;

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getLast_play_position() {
        return last_play_position;
    }

    public void setLast_play_position(long last_play_position) {
        this.last_play_position = last_play_position;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }
}
