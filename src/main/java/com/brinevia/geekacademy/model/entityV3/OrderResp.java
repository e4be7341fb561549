/*
 * Order response. OrderData describes the order (title, subject, order_num, money, total_baoming).
 * Its sign field holds a nested WxPayParams object of payment parameters: appid, mch_id,
 * trade_type, prepay_id, nonce_str, its own sign string, code_url, timestamp, roof and notify_url.
 * Every value is stored and returned exactly as set, with no checks or derived fields.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class OrderResp extends BaseResponse2<OrderResp.OrderData> {

	public static class OrderData {
        private String title;
        private String subject;
        private String order_num;
        /**
         * Money arrives as text, so this class does no arithmetic or rounding.
         */
        private String money;
        private int total_baoming;
        /**
         * Named sign, yet it holds the whole WxPayParams object; WxPayParams has its own String
         * sign field, so getSign on the two classes returns different types.
         */
        private OrderData.WxPayParams sign;

        public static class WxPayParams {
            private String appid;
            private String mch_id;
            private String trade_type;
            private String sign;
            private String prepay_id;
            private String nonce_str;
            /**
             * Typed Object, so it can hold any shape the payload supplies, including null; callers
             * must check the type before use.
             */
            private Object code_url;
            /**
             * The int range caps this value at 2147483647; it reads as 0 when absent.
             */
            private int timestamp;
            private String roof;
            private String notify_url;

            /**
             * roof and notify_url are stored and returned as given; nothing here validates them.
             */
            public String getRoof() {
                return roof;
            }

            public String getNotify_url() {
                return notify_url;
            }



            public void setRoof(String roof) {
                this.roof = roof;
            }

            public void setNotify_url(String notify_url) {
                this.notify_url = notify_url;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setMch_id(String mch_id) {
                this.mch_id = mch_id;
            }

            public void setTrade_type(String trade_type) {
                this.trade_type = trade_type;
            }

            public void setSign(String sign) {
                this.sign = sign;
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

            public String getSign() {
                return sign;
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
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getMoney() {
            return money;
        }

        public void setTotal_baoming(int total_baoming) {
            this.total_baoming = total_baoming;
        }

        public int getTotal_baoming() {
            return total_baoming;
        }

        /**
         * Replaces the whole parameter object; individual fields are not merged.
         */
        public void setSign(OrderData.WxPayParams sign) {
            this.sign = sign;
        }

        public OrderData.WxPayParams getSign() {
            return sign;
        }


    }

	OrderData data;

	@Override
	public OrderData getData() {
		return data;
	}

	@Override
	public void setData(OrderData data) {
		this.data = data;
	}
}
