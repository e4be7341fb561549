package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.IResponseV3;

/**
 * Course search result as read by the commandV3 layer.
 */
public class SearchCourse extends CourseListResp implements IResponseV3<CourseListResp.CourseListData2> {
}
