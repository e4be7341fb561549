/*
 * Paged feed response. FeedListData carries the page, total_pages, page_items and total_items
 * counters plus a list of FeedItem, and FeedListResp stores it through the getData and setData
 * overrides. Each FeedItem pairs a user (uid, uname, avatar) with an int type, an id, a title, a
 * behaviour string, a description and a feed_at string.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class FeedListResp extends BaseResponse2<FeedListResp.FeedListData> {

	public static class FeedListData {
        /**
         * Counters default to 0 when unset, so for an empty payload a caller comparing page with
         * total_pages sees 0 and 0.
         */
        private int page;
        private int total_pages;
        private int page_items;
        private int total_items;
        private List<FeedItem> lists;

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public void setPage_items(int page_items) {
            this.page_items = page_items;
        }

        public void setTotal_items(int total_items) {
            this.total_items = total_items;
        }

        public void setLists(List<FeedItem> lists) {
            this.lists = lists;
        }

        public int getPage() {
            return page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public int getPage_items() {
            return page_items;
        }

        public int getTotal_items() {
            return total_items;
        }

        public List<FeedItem> getLists() {
            return lists;
        }

        public static class FeedItem {

            /**
             * An int whose values are interpreted by whoever reads the feed; this class attaches
             * no meaning to them.
             */
            private int type;
            private String title;
            private int uid;
            private String uname;
            private String avatar;

            public void setType(int type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBehaviour(String behaviour) {
                this.behaviour = behaviour;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Stored as a plain string, so no parsing or time zone handling takes place here.
             */
            public void setFeed_at(String feed_at) {
                this.feed_at = feed_at;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public int getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getBehaviour() {
                return behaviour;
            }

            public String getDescription() {
                return description;
            }

            public String getFeed_at() {
                return feed_at;
            }

            /**
             * These four fields sit below the accessors that use them; field order in Java does
             * not change behavior.
             */
            private int id;
            private String behaviour;
            private String description;
            private String feed_at;
        }


	}

	private FeedListData data;

	@Override
	public FeedListData getData() {
		return data;
	}

	@Override
	public void setData(FeedListData data) {
		this.data = data;
	}

}
