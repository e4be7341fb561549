/*
 * Push message carrying an unread count as text. parseJson reads the type and the data object's
 * unread field into a new Payload. The Parcelable code writes the type, then the nested Payload,
 * so another component can rebuild the message.
 */
package com.brinevia.platform.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息：data 中带未读数 {"type":"notify","data":{"unread":"3"}}
 */
public class PushMessage extends Message2<PushMessage.Payload> implements Parcelable {

    @Override
    public void parseJson(@Nullable JSONObject json) {
        if (json != null) {
            // optString gives an empty string for a missing type.
            setType(json.optString("type"));
            Payload payload = new Payload();
            // Attached before parsing, so a message without a data object still has a Payload
            // whose unread is null.
            setData(payload);
            try {
                JSONObject child = json.getJSONObject("data");
                // A missing key gives an empty string rather than null.
                payload.setUnread(child.optString("unread"));
            } catch (JSONException e) { e.printStackTrace();}
        }
    }

    public Payload getPayload() {
        return getData();
    }

    public PushMessage() {
    }

    /**
     * Reads in the order writeToParcel writes: type, then payload.
     */
    protected PushMessage(Parcel in) {
        type = in.readString();
        // Payload's class loader lets the nested object be found during unparcelling.
        data = in.readParcelable(Payload.class.getClassLoader());
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public static class Payload implements Parcelable {
        /**
         * Stored as text even when the JSON holds a number, since optString converts it.
         */
        String unread;

        public String getUnread() {
            return unread;
        }
        public void setUnread(String unread) {
            this.unread = unread;
        }

        public Payload() {
        }
        protected Payload(Parcel in) {
            unread = in.readString();
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unread);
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
