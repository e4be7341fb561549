/*
 * Lists the award activities shown on the VIP page as a ResponseV3 whose payload wraps a single
 * lists field of AwardItemData. The overridden getData and setData keep that payload in this
 * class's own field. Each item's status tells the page whether it can still be claimed.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

/**
 * Award activities shown on the VIP page.
 */
public class AwardListResp extends ResponseV3<AwardListResp.AwardListData> {
    private AwardListData data;

    @Override
    public AwardListData getData() {
        return data;
    }

    @Override
    public void setData(AwardListData data) {
        this.data = data;
    }

    public static class AwardListData {
        /**
         * Null when the payload has no lists key. Callers iterating it must check for null before
         * looping.
         */
        private List<AwardItemData> lists;

        public List<AwardItemData> getLists() {
            return lists;
        }

        public void setLists(List<AwardItemData> lists) {
            this.lists = lists;
        }
    }

    /**
     * status 0 means the award can be claimed.
     */
    public static class AwardItemData {
        /**
         * The id is a String, so the same text can be sent back when the award is claimed.
         */
        private String id;
        private String name;
        /**
         * A primitive int, so an item sent without status reads as 0, which is the claimable
         * value. A missing field therefore shows the award as open.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
