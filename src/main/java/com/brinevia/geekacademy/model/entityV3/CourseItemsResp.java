/*
 * Response model carrying a list of CourseItemData, wrapped in CourseItemsData and reached through
 * the getData and setData overrides.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CourseItemsResp extends BaseResponse2<CourseItemsResp.CourseItemsData> {

	public static class CourseItemsData {

		List<CourseItemData> lists;

		public List<CourseItemData> getLists() {
			return lists;
		}

		public void setLists(List<CourseItemData> lists) {
			this.lists = lists;
		}
	}

	CourseItemsData data;

	@Override
	public CourseItemsData getData() {
		return data;
	}

	/**
	 * Counts the response as valid whenever a payload object exists, whatever the code and even if
	 * its lists field is null or empty.
	 */
	@Override
	public boolean isDataValid() {
		return data != null;
	}

	@Override
	public void setData(CourseItemsData data) {
		this.data = data;
	}
}
