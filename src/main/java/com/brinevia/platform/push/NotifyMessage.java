/*
 * Notify message that inherits PushMessage's parsing and parcel layout. It has its own CREATOR so
 * an unparcelled copy keeps the NotifyMessage type.
 */
package com.brinevia.platform.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知消息（type notify），内容同 {@link PushMessage}
 */
public class NotifyMessage extends PushMessage {

    public NotifyMessage() {
    }

    protected NotifyMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel source) {
            return new NotifyMessage(source);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
