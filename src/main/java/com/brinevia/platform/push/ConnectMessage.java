/*
 * Connect message that reuses ConfigMessage's JSON parsing and parcel layout unchanged. It adds
 * its own CREATOR so unparcelling yields a ConnectMessage rather than its parent type.
 */
package com.brinevia.platform.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 连接消息（type connect）：带连接配置，收到后需要登录
 */
public class ConnectMessage extends ConfigMessage {

    public ConnectMessage() {
    }

    protected ConnectMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ConnectMessage> CREATOR = new Creator<ConnectMessage>() {
        @Override
        public ConnectMessage createFromParcel(Parcel source) {
            return new ConnectMessage(source);
        }

        @Override
        public ConnectMessage[] newArray(int size) {
            return new ConnectMessage[size];
        }
    };
}
