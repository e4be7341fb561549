/*
 * Plain holder grouping a numeric code, a text and an optional Parcelable extra, all public and
 * mutable.
 */
package com.brinevia.platform.push;

import android.os.Parcelable;

public class Envelope {
    public int code;
    public String text;
    public Parcelable extra;

    public Envelope(int code, String text, Parcelable extra) {
        this.code = code;
        this.text = text;
        this.extra = extra;
    }
}
