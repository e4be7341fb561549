/*
 * Wraps an order-creation response: order number, title, subject and money as strings, plus a
 * nested WeixinPayParams block under sign. That block holds roof, sign and notify_url together
 * with app, merchant, prepay, nonce, code_url and timestamp fields. isWeixin only tests whether
 * appid is present.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class OrderResponse extends BaseResponse2<OrderResponse.OrderData> {
	private OrderData data;

	@Override
	public void setData(OrderData order) {
		this.data = order;
	}

	@Override
	public OrderData getData() {
		return this.data;
	}

	public static class OrderData {
		private String order_num;
		private String title;
		private String subject;
		/**
		 * money is kept as text, so any arithmetic on it needs parsing by the caller.
		 */
		private String money;
		private WeixinPayParams sign;

		public void setOrder_num(String order_num) {
			this.order_num = order_num;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setSign(WeixinPayParams weixinPayParams) {
			this.sign = weixinPayParams;
		}

		public String getOrder_num() {
			return order_num;
		}

		public String getTitle() {
			return title;
		}

		public String getSubject() {
			return subject;
		}

		public String getMoney() {
			return money;
		}

		public WeixinPayParams getSign() {
			return sign;
		}

		public static class WeixinPayParams {
			private String roof;
			private String sign;
			private String notify_url;

			public void setRoof(String roof) {
				this.roof = roof;
			}

			public void setSign(String sign) {
				this.sign = sign;
			}

			public void setNotify_url(String notify_url) {
				this.notify_url = notify_url;
			}

			public String getRoof() {
				return roof;
			}

			public String getSign() {
				return sign;
			}

			public String getNotify_url() {
				return notify_url;
			}

			private String appid;
			private String mch_id;
			private String trade_type;
			private String prepay_id;
			private String nonce_str;
			/**
			 * Typed Object, so it holds whatever value the populating code supplies, including
			 * null.
			 */
			private Object code_url;
			/**
			 * An int that reads 0 when never set.
			 */
			private int timestamp;

			public void setAppid(String appid) {
				this.appid = appid;
			}

			public void setMch_id(String mch_id) {
				this.mch_id = mch_id;
			}

			public void setTrade_type(String trade_type) {
				this.trade_type = trade_type;
			}

			public void setPrepay_id(String prepay_id) {
				this.prepay_id = prepay_id;
			}

			public void setNonce_str(String nonce_str) {
				this.nonce_str = nonce_str;
			}

			public void setCode_url(Object code_url) {
				this.code_url = code_url;
			}

			public void setTimestamp(int timestamp) {
				this.timestamp = timestamp;
			}

			public String getAppid() {
				return appid;
			}

			public String getMch_id() {
				return mch_id;
			}

			public String getTrade_type() {
				return trade_type;
			}

			public String getPrepay_id() {
				return prepay_id;
			}

			public String getNonce_str() {
				return nonce_str;
			}

			public Object getCode_url() {
				return code_url;
			}

			public int getTimestamp() {
				return timestamp;
			}


			/**
			 * Only appid is checked; other fields such as prepay_id may still be null when this
			 * returns true.
			 */
			public boolean isWeixin() {
				return appid != null;
			}
		}
	}
}
