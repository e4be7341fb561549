/*
 * Models one activity-feed entry, with nested user and detail records, as Android Parcelables so
 * they can be passed between components. Each class writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, and its CREATOR
 * hands the Parcel to that constructor. Feed nests the other two by writing them with
 * writeParcelable, so unmarshalling a Feed rebuilds its FeedDetail and FeedUser through their own
 * CREATORs.
 */
package com.brinevia.geekacademy.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

public class Feed implements Parcelable {
    public String feed_id;
    public String uid;
    public String object_type;
    public String object_id;
    public String desc;
    public FeedDetail detail;
    public String info_id;
    public String created_at;
    public boolean is_like;
    public int like_num;
    public int comment_num;
    public FeedUser user_info;

    public Feed() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Feed(Parcel); adding, removing or reordering a
        // field on only one side shifts every later read onto the wrong value.
        dest.writeString(this.feed_id);
        dest.writeString(this.uid);
        dest.writeString(this.object_type);
        dest.writeString(this.object_id);
        dest.writeString(this.desc);
        // writeParcelable records the class name before the object and accepts null, so a missing
        // detail round-trips as null.
        dest.writeParcelable(this.detail, flags);
        dest.writeString(this.info_id);
        dest.writeString(this.created_at);
        // is_like is written as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(is_like ? (byte) 1 : (byte) 0);
        dest.writeInt(this.like_num);
        dest.writeInt(this.comment_num);
        dest.writeParcelable(this.user_info, flags);
    }

    protected Feed(Parcel in) {
        this.feed_id = in.readString();
        this.uid = in.readString();
        this.object_type = in.readString();
        this.object_id = in.readString();
        this.desc = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.detail = in.readParcelable(FeedDetail.class.getClassLoader());
        this.info_id = in.readString();
        this.created_at = in.readString();
        this.is_like = in.readByte() != 0;
        this.like_num = in.readInt();
        this.comment_num = in.readInt();
        this.user_info = in.readParcelable(FeedUser.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a Feed from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        public Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    public static class FeedUser implements Parcelable {
        public String uid;
        public String uname;
        public String avatar;
        public String position;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.uname);
            dest.writeString(this.avatar);
            dest.writeString(this.position);
        }

        public FeedUser() {
        }

        protected FeedUser(Parcel in) {
            this.uid = in.readString();
            this.uname = in.readString();
            this.avatar = in.readString();
            this.position = in.readString();
        }

        public static final Creator<FeedUser> CREATOR = new Creator<FeedUser>() {
            public FeedUser createFromParcel(Parcel source) {
                return new FeedUser(source);
            }

            public FeedUser[] newArray(int size) {
                return new FeedUser[size];
            }
        };
    }

    public static class FeedDetail implements Parcelable {
        public String learn_num;
        public int lesson_num;
        public int course_length;
        public String contributor;
        public String img;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field types alternate (String, int, int, String, String), and the constructor
            // below must read them in exactly that sequence.
            dest.writeString(this.learn_num);
            dest.writeInt(this.lesson_num);
            dest.writeInt(this.course_length);
            dest.writeString(this.contributor);
            dest.writeString(this.img);
        }

        public FeedDetail() {
        }

        protected FeedDetail(Parcel in) {
            this.learn_num = in.readString();
            this.lesson_num = in.readInt();
            this.course_length = in.readInt();
            this.contributor = in.readString();
            this.img = in.readString();
        }

        public static final Creator<FeedDetail> CREATOR = new Creator<FeedDetail>() {
            public FeedDetail createFromParcel(Parcel source) {
                return new FeedDetail(source);
            }

            public FeedDetail[] newArray(int size) {
                return new FeedDetail[size];
            }
        };
    }
}
