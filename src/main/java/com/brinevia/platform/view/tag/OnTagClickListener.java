/*
 * Callback for tag taps, given the TagItem and its index in the list.
 */
package com.brinevia.platform.view.tag;

/**
 * Receives taps on the tags of a {@link TagView}.
 */
public interface OnTagClickListener {

    void onTagClick(TagItem item, int position);
}
