/*
 * State event whose result is a CourseDetailV3.CourseInfo; its state, result and exception
 * handling all come from SimpleStateEvent.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;

public class CourseDetailInfoEvent extends SimpleStateEvent<CourseDetailV3.CourseInfo> {

    private static final long serialVersionUID = 575791573461170285L;

}
