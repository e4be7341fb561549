/*
 * State event whose result is a list of CourseItemData; it adds nothing beyond SimpleStateEvent's
 * state, result and exception.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entityV3.CourseItemData;

import java.util.List;

public class CourseRelativeListEvent extends SimpleStateEvent<List<CourseItemData>> {

    private static final long serialVersionUID = -3048919843798398835L;

}
