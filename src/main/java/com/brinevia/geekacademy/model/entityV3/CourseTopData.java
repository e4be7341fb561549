package com.brinevia.geekacademy.model.entityV3;

/**
 * An entry of the top-course list; no screen reads its fields.
 */
public class CourseTopData {
}
