/*
 * Realm model for one recorded analytics event: its event code, option value, timestamp and upload
 * flag. As a RealmObject its fields are persisted by Realm, and the getters and setters are how a
 * stored event is read and changed. Realm also needs the implicit public no-argument constructor
 * to create instances.
 */
package com.brinevia.geekacademy.component.analysis;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * An analytics event kept in Realm (class_JKEvent) until AnalyticsUploader has sent it; uploaded
 * is 0 while pending and 1 once sent.
 */
@RealmClass
public class JKEvent extends RealmObject {

    private int event;
    private int opt;
    private long timestamp;
    private int uploaded;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUploaded() {
        return uploaded;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
}
