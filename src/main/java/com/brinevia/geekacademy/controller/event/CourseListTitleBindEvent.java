/*
 * Specializes SimpleStateEvent with a String type argument and declares no further members.
 */
package com.brinevia.geekacademy.controller.event;

public class CourseListTitleBindEvent extends SimpleStateEvent<String> {
    private static final long serialVersionUID = 1L;
}
