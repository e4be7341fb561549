/* Stand-in for the Gensee SDK: the details of a recording; nothing is fetched, so times and size are unknown (0). */
package com.gensee.entity;

public class VodObject {
    private final String vodId;

    public VodObject(String vodId) {
        this.vodId = vodId;
    }

    public long getDuration() {
        return 0;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        return 0;
    }

    public long getStorage() {
        return 0;
    }

    @Override
    public String toString() {
        return "VodObject{" + vodId + "}";
    }
}
