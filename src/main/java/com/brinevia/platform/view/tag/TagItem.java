/*
 * Holds a tag's id, text and styling. TagView reads these fields once, when the tag is added.
 */
package com.brinevia.platform.view.tag;

import android.graphics.Color;

/**
 * One tag of a {@link TagView}: its id, text and look. Set the public fields before addTag.
 */
public class TagItem {

    public int id;
    public String text;
    public int textColor;
    /**
     * In sp.
     */
    public float textSize = 14.0F;
    public int bgColor = 0xffdddddd;
    /**
     * Whether the tag darkens while pressed.
     */
    public boolean clickable = true;

    /**
     * @param textColor colour of the text, as "#aarrggbb" or "#rrggbb"
     */
    public TagItem(int id, String text, String textColor) {
        this.id = id;
        this.text = text;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.textColor = Color.parseColor(textColor);
    }
}
