/*
 * Types the activity list reply's data as an AwardList, whose lists field holds VipItem entries
 * with an id, a name and an int status. getData and setData are overridden to use this class's own
 * field. InviteItem, a name and url pair, is declared alongside but is not referenced by
 * AwardList.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * Free VIP activities the user can claim.
 */
public class ActivityAwardListEntity extends BaseResponse2<ActivityAwardListEntity.AwardList> {
    private AwardList data;

    @Override
    public AwardList getData() {
        return data;
    }

    @Override
    public void setData(AwardList data) {
        this.data = data;
    }

    public static class AwardList {
        /**
         * Null until setLists is called, so a reply without it gives no list rather than an empty
         * one.
         */
        private List<VipItem> lists;

        public List<VipItem> getLists() {
            return lists;
        }

        public void setLists(List<VipItem> lists) {
            this.lists = lists;
        }
    }

    /**
     * status 0 means claimable.
     */
    public static class VipItem {
        private String id;
        private String name;
        /**
         * An int, so an item whose status was never set reads 0, which the class comment counts as
         * claimable.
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

    public static class InviteItem {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
