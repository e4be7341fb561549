/*
 * Tag holding a fixed string; JkLogger creates one per log call.
 */
package com.brinevia.geekacademy.component.debug;

public class NamedTag implements Tag {

    private String tag;

    public NamedTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
