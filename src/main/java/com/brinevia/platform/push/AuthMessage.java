/*
 * Authorization message of the push protocol. parseJson fills the type and a nested AuthData
 * holding the result string of the JSON data object. The Parcelable members write and read those
 * same two values, type first and then data, and the Parcel constructor must keep that order.
 */
package com.brinevia.platform.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthMessage extends Message2<AuthMessage.AuthData> implements Parcelable {

    @Override
    public void parseJson(@Nullable JSONObject json) {

        // A null json leaves the message untouched. AuthData is attached before data is read, so a
        // missing or non-object data field still yields an empty AuthData whose result is null.
        if (json != null) {
            setType(json.optString("type"));

            AuthData data = new AuthData();
            setData(data);

            try {
                JSONObject child = json.getJSONObject("data");
                // optString gives an empty string when result is absent, not null.
                data.setResult(child.optString("result"));
            } catch (JSONException e) { e.printStackTrace();}
        }
    }

    public AuthMessage(){
    }

    @Override public int describeContents() { return 0; }

    /**
     * writeParcelable also records the class name, which is why the Parcel constructor reads data
     * back with AuthData's class loader.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(data, flags);
    }

    protected AuthMessage(Parcel in){
        type = in.readString();
        data = in.readParcelable(AuthData.class.getClassLoader());
    }

    public static final Parcelable.Creator<AuthMessage> CREATOR = new Creator<AuthMessage>() {
        @Override
        public AuthMessage createFromParcel(Parcel source) {
            return new AuthMessage(source);
        }

        @Override
        public AuthMessage[] newArray(int size) {
            return new AuthMessage[size];
        }
    };

    /**
     * Payload carrying only the result string; its parcel holds that single string.
     */
    public static class AuthData implements Parcelable {
        String result;
        public String getResult() {
            return result;
        }
        public void setResult(String result) {
            this.result = result;
        }

        protected AuthData(Parcel in){
            result = in.readString();
        }
        public AuthData(){
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(result);
        }

        public static final Parcelable.Creator<AuthData> CREATOR = new Creator<AuthData>() {
            @Override
            public AuthData createFromParcel(Parcel source) {
                return new AuthData(source);
            }

            @Override
            public AuthData[] newArray(int size) {
                return new AuthData[size];
            }
        };
    }
}
