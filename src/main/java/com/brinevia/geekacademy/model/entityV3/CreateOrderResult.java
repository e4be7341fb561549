/*
 * Holds the server's answer to creating a VIP order as a BaseResponse2 whose OrderData carries the
 * order number, amount and the payment parameters. Both pay helpers take this one object and read
 * the fields they need. One uses sign and notify_url, the other uses the nested WxPayOrder. The
 * type field is public and has no accessors, so callers write it directly before handing the
 * object on.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * Order created for a VIP purchase; also the object both pay helpers take.
 */
public class CreateOrderResult extends BaseResponse2<CreateOrderResult.OrderData> {
    /**
     * Null when the order could not be created and no payload came back; callers check this before
     * passing the result to a pay helper.
     */
    private OrderData data;

    @Override
    public OrderData getData() {
        return data;
    }

    @Override
    public void setData(OrderData data) {
        this.data = data;
    }

    /**
     * Order fields and the Alipay sign (sign, notify_url) or the WeChat Pay parameters (wxpay).
     * type is set locally ("vip"/"buy").
     */
    public static class OrderData {
        /**
         * The order number sent back by the server, held as text.
         */
        private String order_num;
        private String title;
        private String subject;
        /**
         * A String, so the amount travels exactly as sent, including any decimal form, with no
         * floating-point rounding on the way to the pay helper.
         */
        private String money;
        private String notify_url;
        /**
         * Separate from WxPayOrder.sign; each belongs to its own payment path, so the two must not
         * be swapped.
         */
        private String sign;
        /**
         * Null when the server returns no WeChat block; code going down that path must check
         * before reading prepay_id and the other fields.
         */
        private WxPayOrder wxpay;

        /**
         * Public and not bound to a setter, so it is assigned directly, for example "vip", and
         * stays null until then.
         */
        public String type;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public WxPayOrder getWxpay() {
            return wxpay;
        }

        public void setWxpay(WxPayOrder wxpay) {
            this.wxpay = wxpay;
        }

        /**
         * Holds the parameters passed on to WeChat Pay, kept as separate fields so the caller can
         * copy each one across unchanged.
         */
        public static class WxPayOrder {
            private String appid;
            private String mch_id;
            private String prepay_id;
            private String nonce_str;
            /**
             * Held as a primitive int, so an absent value reads as 0.
             */
            private int timestamp;
            /**
             * Signs the WeChat parameters in this object only.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public void setMch_id(String mch_id) {
                this.mch_id = mch_id;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public void setNonce_str(String nonce_str) {
                this.nonce_str = nonce_str;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
