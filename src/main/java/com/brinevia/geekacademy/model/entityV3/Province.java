/*
 * Holds a province name and its city names, and implements Parcelable so the object can travel in
 * an Intent or Bundle; the parcel constructor and writeToParcel move the two fields in the same
 * order.
 */
package com.brinevia.geekacademy.model.entityV3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A province and its cities, read from the bundled location list.
 */
public class Province implements Parcelable {
    private String name;
    private String[] cities;

    public Province() {
    }

    /**
     * Must read name and then cities, matching writeToParcel; swapping either side would read the
     * string array where the name was written.
     */
    protected Province(Parcel in) {
        this.name = in.readString();
        this.cities = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringArray(this.cities);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getCities() {
        return cities;
    }

    public void setCities(String[] cities) {
        this.cities = cities;
    }
}
