/*
 * Describes one page of a message list reply. MessageResponse binds BaseResponse2 to MessagePage
 * and stores it in its own field. MessagePage carries the Message2 list together with paging
 * counters. Each Message2 holds the message text, ids, read and delete markers, timestamps and an
 * optional MessageExtra with link and avatar strings, plus an isExpand flag that can be toggled on
 * its own. All values are kept exactly as set; none are parsed or checked here.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class MessageResponse extends BaseResponse2<MessageResponse.MessagePage>{

    /**
     * Null until setData is called; getData returns it directly.
     */
    MessagePage data;

    /**
     * The paging counters are primitives, so any counter never set reads 0. page and total_items
     * are long, while total_pages and page_items are int and so can hold at most Integer.MAX_VALUE
     * (2147483647).
     */
    public static class MessagePage{
        /**
         * Null, not empty, until setLists runs.
         */
        List<Message2> lists;
        long page;
        int total_pages;
        int page_items;
        long total_items;

        public List<Message2> getLists() {
            return lists;
        }

        public void setLists(List<Message2> lists) {
            this.lists = lists;
        }

        public long getPage() {
            return page;
        }

        public void setPage(long page) {
            this.page = page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getPage_items() {
            return page_items;
        }

        public void setPage_items(int page_items) {
            this.page_items = page_items;
        }

        public long getTotal_items() {
            return total_items;
        }

        public void setTotal_items(long total_items) {
            this.total_items = total_items;
        }

    }

    public static class Message2{
        private String msg_id;
        private String title;
        private String content;
        /**
         * The read and delete markers are strings rather than booleans, so callers must compare
         * them as text; the class gives no meaning to any value.
         */
        private String is_read;
        private String is_delete;
        private String sender_id;
        private String receiver_id;
        private String object_id;
        private String object_type;
        /**
         * Timestamps are stored as raw strings and never parsed here, so their format is whatever
         * the setter received.
         */
        private String created_at;
        private String updated_at;
        /**
         * The only boolean in a message; it starts false for a new instance, and nothing else in
         * the class changes it.
         */
        private boolean isExpand;
        /**
         * May be null when no extra block was set, so callers must check it before reading its
         * strings.
         */
        private MessageExtra extra;

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setExtra(MessageExtra extra) {
            this.extra = extra;
        }

        public MessageExtra getExtra() {
            return extra;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }
        public String getSender_id() {
            return sender_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }
        public String getObject_id() {
            return object_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }
        public String getMsg_id() {
            return msg_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
        public String getIs_read() {
            return is_read;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }
        public String getReceiver_id() {
            return receiver_id;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type;
        }
        public String getObject_type() {
            return object_type;
        }
        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }

    /**
     * Bundles three plain strings; no URL checks are done on content_url or title_url here.
     */
    public static class MessageExtra{
        private String content_url;
        private String avatar;
        private String title_url;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setTitle_url(String title_url) {
            this.title_url = title_url;
        }

        public String getTitle_url() {
            return title_url;
        }
    }
    @Override
    public MessagePage getData() {
        return data;
    }
    @Override
    public void setData(MessagePage data) {
        this.data = data;
    }
}
