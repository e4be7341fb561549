/*
 * State event whose result is one CourseDownloadItemData, alongside the inherited state and
 * exception fields.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;

public class DeleteCourseDownloadEvent extends SimpleStateEvent<CourseDownloadItemData> {

    private static final long serialVersionUID = -8830232101735470951L;

}
