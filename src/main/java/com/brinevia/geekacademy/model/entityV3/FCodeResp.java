/*
 * Holds the F-code exchange answer and the history as a BaseResponse2 whose Data wraps a list of
 * FCode records, each with an exchange time and number.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * F-code exchange answer and the user's exchange history.
 */
public class FCodeResp extends BaseResponse2<FCodeResp.Data> {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null when the user has no history or the key is absent; callers must guard before
         * listing.
         */
        private List<FCode> lists;

        public List<FCode> getLists() {
            return lists;
        }

        public void setLists(List<FCode> lists) {
            this.lists = lists;
        }
    }

    public static class FCode {
        /**
         * Kept as raw text, so ordering or formatting of the time happens in the caller.
         */
        private String exchange_at;
        /**
         * A String, so any leading zeros survive as sent.
         */
        private String exchange_num;

        public String getExchange_at() {
            return exchange_at;
        }

        public void setExchange_at(String exchange_at) {
            this.exchange_at = exchange_at;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }
    }
}
