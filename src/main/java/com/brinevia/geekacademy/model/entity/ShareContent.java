/*
 * Carries the share title, text, link and picture, plus the code, msg and status of the reply it
 * came in. Parcelable support covers only the four share fields: writeToParcel writes them and the
 * Parcel constructor reads them back in the same order, so code, msg and status are null on any
 * copy rebuilt from a Parcel.
 */
package com.brinevia.geekacademy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share shows: title, text, link and picture. code, msg and status are read only by the old
 * command layer. Parcelable so it can travel in a Bundle.
 */
public class ShareContent implements Parcelable {
    private String share_title;
    private String share_content;
    private String share_url;
    private String pic;
    private String code;
    private String msg;
    private String status;

    public ShareContent() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every value into the wrong field.
     */
    protected ShareContent(Parcel in) {
        this.share_title = in.readString();
        this.share_content = in.readString();
        this.share_url = in.readString();
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.share_title);
        dest.writeString(this.share_content);
        dest.writeString(this.share_url);
        dest.writeString(this.pic);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR; newArray only allocates an empty array of the given size.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
