/*
 * Parses the VIP page's price and payment answer. data holds vip_info, with a monthly and a yearly
 * plan, each a price and a description as text, and payment_type, which models only alipay with
 * its notify_url. Any other key under payment_type has no field here and is not kept after
 * parsing.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

/**
 * VIP prices and payment types, as the V3 VIP page reads them.
 */
public class VipPayInfoResp extends ResponseV3<VipPayInfoResp.VipPayInfoData> {
    private VipPayInfoData data;

    @Override
    public VipPayInfoData getData() {
        return data;
    }

    @Override
    public void setData(VipPayInfoData data) {
        this.data = data;
    }

    public static class VipPayInfoData {
        private VipInfo vip_info;
        private PaymentType payment_type;

        public VipInfo getVip_info() {
            return vip_info;
        }

        public void setVip_info(VipInfo vip_info) {
            this.vip_info = vip_info;
        }

        public PaymentType getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(PaymentType payment_type) {
            this.payment_type = payment_type;
        }
    }

    public static class VipInfo {
        /**
         * Either plan is null when the server omits it, so a page offering both must check each.
         */
        private VipPayInfoItemData months;
        private VipPayInfoItemData years;

        public VipPayInfoItemData getMonths() {
            return months;
        }

        public void setMonths(VipPayInfoItemData months) {
            this.months = months;
        }

        public VipPayInfoItemData getYears() {
            return years;
        }

        public void setYears(VipPayInfoItemData years) {
            this.years = years;
        }
    }

    public static class VipPayInfoItemData {
        /**
         * Kept as text so the shown amount matches the server exactly; converting it to a number
         * is left to the caller.
         */
        private String price;
        private String desc;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class PaymentType {
        /**
         * Null when the answer carries no alipay entry.
         */
        private PayWay alipay;

        public PayWay getAlipay() {
            return alipay;
        }

        public void setAlipay(PayWay alipay) {
            this.alipay = alipay;
        }
    }

    public static class PayWay {
        /**
         * Taken as sent; nothing here builds or checks it.
         */
        private String notify_url;

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }
    }
}
