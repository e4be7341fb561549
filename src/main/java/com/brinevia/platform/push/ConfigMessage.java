/*
 * Connection settings message that parses its type and a data object of four integers from JSON
 * into a Payload, and can pass between components as a Parcelable. parseJson installs the new
 * Payload before reading the fields, so a message with no data object still has a Payload with
 * every field at 0. The parcel form is the type string followed by the nested Payload. The Payload
 * writes its four ints in a fixed order that its Parcel constructor reads back.
 */
package com.brinevia.platform.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接配置：心跳间隔(秒)、重连间隔、次数等
 * {"type":"connect","data":{"heartbeat_interval":150,"socket_interval":60,"count":3,"value":1}}
 */
public class ConfigMessage extends Message2<ConfigMessage.Payload> implements Parcelable {

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // A null object leaves the message's current type and data untouched.
        if (json != null) {
            setType(json.optString("type"));
            Payload payload = new Payload();
            // Set before parsing, so a failure below still leaves a non-null payload with zero
            // fields.
            setData(payload);
            try {
                // getJSONObject throws when data is missing or not an object. The catch then keeps
                // the zeroed payload.
                JSONObject child = json.getJSONObject("data");
                // optInt gives 0 for a missing key.
                payload.heartbeatInterval = child.optInt("heartbeat_interval");
                payload.socketInterval = child.optInt("socket_interval");
                payload.count = child.optInt("count");
                payload.value = child.optInt("value");
            } catch (JSONException e) { e.printStackTrace();}
        }
    }

    public Payload getPayload() {
        return getData();
    }

    public ConfigMessage() {
    }

    /**
     * Must read in the same order that writeToParcel writes: type, then the payload.
     */
    protected ConfigMessage(Parcel in) {
        type = in.readString();
        // Payload's class loader is passed so the nested Parcelable can be found when the message
        // is rebuilt.
        data = in.readParcelable(Payload.class.getClassLoader());
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // writeParcelable also stores the payload's class name, which readParcelable uses to find
        // Payload.CREATOR.
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<ConfigMessage> CREATOR = new Creator<ConfigMessage>() {
        @Override
        public ConfigMessage createFromParcel(Parcel source) {
            return new ConfigMessage(source);
        }

        @Override
        public ConfigMessage[] newArray(int size) {
            return new ConfigMessage[size];
        }
    };

    public static class Payload implements Parcelable {
        int heartbeatInterval;
        int socketInterval;
        int count;
        int value;

        public int getHeartbeatInterval() {
            return heartbeatInterval;
        }
        public int getSocketInterval() {
            return socketInterval;
        }
        public int getCount() {
            return count;
        }
        public int getValue() {
            return value;
        }

        public Payload() {
        }
        /**
         * Field order here must match writeToParcel below: heartbeatInterval, socketInterval,
         * count, value.
         */
        protected Payload(Parcel in) {
            heartbeatInterval = in.readInt();
            socketInterval = in.readInt();
            count = in.readInt();
            value = in.readInt();
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(heartbeatInterval);
            dest.writeInt(socketInterval);
            dest.writeInt(count);
            dest.writeInt(value);
        }

        public static final Parcelable.Creator<Payload> CREATOR = new Creator<Payload>() {
            @Override
            public Payload createFromParcel(Parcel source) {
                return new Payload(source);
            }

            @Override
            public Payload[] newArray(int size) {
                return new Payload[size];
            }
        };
    }
}
