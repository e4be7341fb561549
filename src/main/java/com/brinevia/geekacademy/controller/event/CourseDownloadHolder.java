/*
 * Mutable box that passes one CourseDownload by reference; any holder can reassign the public
 * field.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entity.CourseDownload;

public class CourseDownloadHolder {

    public CourseDownload download;

    public CourseDownloadHolder(CourseDownload download) {
        this.download = download;
    }

}
