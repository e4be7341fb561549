/*
 * Response model for a list of banner entries, each an image string paired with an operation
 * string; BannerResp keeps its own BannerData field and serves it through the getData and setData
 * overrides of BaseResponse2.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class BannerResp extends BaseResponse2<BannerResp.BannerData> {
	public static class BannerData {
		private List<BannerItem> lists;

		public void setLists(List<BannerItem> lists) {
			this.lists = lists;
		}

		public List<BannerItem> getLists() {
			return lists;
		}

		public static class BannerItem {
			private String image;
			/**
			 * The same "opertion" spelling is used in the field, the setter and the getter, so
			 * renaming one without the others breaks the accessor pair.
			 */
			private String opertion;

			public void setImage(String image) {
				this.image = image;
			}

			public void setOpertion(String opertion) {
				this.opertion = opertion;
			}

			public String getImage() {
				return image;
			}

			public String getOpertion() {
				return opertion;
			}
		}
	}

	BannerData data;

	@Override
	public BannerData getData() {
		return data;
	}

	@Override
	public void setData(BannerData data) {
		this.data = data;
	}

}
