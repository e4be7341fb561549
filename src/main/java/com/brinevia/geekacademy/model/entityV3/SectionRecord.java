/*
 * Pairs a cached home section's index with its JSON text, so each stored section can be parsed
 * again and put back at that index.
 */
package com.brinevia.geekacademy.model.entityV3;

/**
 * A cached home section: its index and the section's JSON.
 */
public class SectionRecord {
    private int index;
    private String value;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
