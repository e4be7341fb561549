/*
 * Types the WeChat Pay query reply's data as WxPayQueryData by overriding the base accessors to
 * use this class's own field.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * State of a WeChat Pay order; "SUCCESS" in all three fields means paid.
 */
public class WechatPayResponse extends BaseResponse2<WechatPayResponse.WxPayQueryData> {
    private WxPayQueryData data;

    @Override
    public WxPayQueryData getData() {
        return data;
    }

    @Override
    public void setData(WxPayQueryData data) {
        this.data = data;
    }

    /**
     * Holds return_code, result_code and trade_state as plain strings; each is null until set, so
     * a reply missing any one of them cannot count as paid under the all-SUCCESS rule.
     */
    public static class WxPayQueryData {
        private String return_code;
        private String result_code;
        private String trade_state;

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getTrade_state() {
            return trade_state;
        }

        public void setTrade_state(String trade_state) {
            this.trade_state = trade_state;
        }
    }
}
