package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.IResponseV3;

/**
 * Watch history or favourites, {lists:[CourseItemData]}, as read by the commandV3 layer.
 */
public class HistoryCourse extends CourseItemsResp implements IResponseV3<CourseItemsResp.CourseItemsData> {
}
