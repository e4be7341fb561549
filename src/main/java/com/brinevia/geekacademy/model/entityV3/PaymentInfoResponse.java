/*
 * Holds the VIP purchase options as a BaseResponse2. The payload pairs PaymentType, which says
 * which payment methods are on offer, with VipInfo, which gives monthly and yearly PriceInfo. Each
 * price carries a base price, a promotional activity price and a description, all kept as strings.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

/**
 * VIP price list and the payment types on offer.
 */
public class PaymentInfoResponse extends BaseResponse2<PaymentInfoResponse.PaymentInfoData> {
    private PaymentInfoData data;

    @Override
    public PaymentInfoData getData() {
        return data;
    }

    @Override
    public void setData(PaymentInfoData data) {
        this.data = data;
    }

    public static class PaymentInfoData {
        /**
         * Null when the server sends no payment_type, which looks the same as a response with no
         * payment method on offer.
         */
        private PaymentType payment_type;
        private VipInfo vip_info;

        public PaymentType getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(PaymentType payment_type) {
            this.payment_type = payment_type;
        }

        public VipInfo getVip_info() {
            return vip_info;
        }

        public void setVip_info(VipInfo vip_info) {
            this.vip_info = vip_info;
        }
    }

    /**
     * Payment types; a type the server does not offer stays null.
     */
    public static class PaymentType {
        /**
         * Typed Object because only its presence is tested. The contents are not read through this
         * class, so a non-null value of any shape counts as on offer.
         */
        private Object alipay;
        private Object weixin;

        public Object getAlipay() {
            return alipay;
        }

        public void setAlipay(Object alipay) {
            this.alipay = alipay;
        }

        public Object getWeixin() {
            return weixin;
        }

        public void setWeixin(Object weixin) {
            this.weixin = weixin;
        }
    }

    public static class VipInfo {
        /**
         * Either plan can be null when the server omits it, so the pricing screen checks each
         * before reading price.
         */
        private PriceInfo months;
        private PriceInfo years;

        public PriceInfo getMonths() {
            return months;
        }

        public void setMonths(PriceInfo months) {
            this.months = months;
        }

        public PriceInfo getYears() {
            return years;
        }

        public void setYears(PriceInfo years) {
            this.years = years;
        }
    }

    /**
     * activity is the promotional price, "-1" when there is none.
     */
    public static class PriceInfo {
        /**
         * A String so the amount is shown as sent, with no rounding.
         */
        private String price;
        /**
         * Compared as text, so only exactly "-1" means no promotion; "-1.00" or a null would not
         * match the marker.
         */
        private String activity;
        /**
         * A description shown with the price and kept as sent.
         */
        private String desc;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
