/*
 * FAQ response that takes part in Android data binding. getData is marked @Bindable and setData
 * fires a property-change notification. isDataValid demands both code 200 and a non-null payload.
 */
package com.brinevia.geekacademy.model.entityV3;

import android.databinding.Bindable;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class FaqResp extends BaseResponse2<FaqResp.FaqData> {

	@Override
	public boolean isDataValid() {
		// A payload with any other code is rejected even when data is present.
		return getCode() == 200 && getData() != null;
	}

	@Bindable
	@Override
	public FaqData getData() {
		return data;
	}

	@Override
	public void setData(FaqData data) {
		this.data = data;
		// Runs after the assignment, so any listener that calls getData on notification receives
		// the new payload.
		notifyPropertyChanged(3);
	}

	public static class FaqItem {
		private String q;
		private String a;

		public String getQ() {
			return q;
		}

		public void setQ(String q) {
			this.q = q;
		}

		public String getA() {
			return a;
		}

		public void setA(String a) {
			this.a = a;
		}
	}

	public static class FaqData {
		private List<FaqItem> list;

		public List<FaqResp.FaqItem> getList() {
			return list;
		}

		public void setList(List<FaqResp.FaqItem> list) {
			this.list = list;
		}
	}

	private FaqData data;

	@Override
	public String toString() {
		return "FAQResp{" +
				"data=" + data +
				'}';
	}
}
