/*
 * Wraps one CourseItemData that cannot be replaced after construction; the no-argument constructor
 * delegates with null, so getItem may return null.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entityV3.CourseItemData;

public class CourseItemHolder {
    private CourseItemData item;

    public CourseItemHolder() {
        this(null);
    }

    public CourseItemHolder(CourseItemData item) {
        this.item = item;
    }

    public CourseItemData getItem() {
        return item;
    }
}
