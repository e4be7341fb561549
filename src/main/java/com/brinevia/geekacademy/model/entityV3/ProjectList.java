/*
 * Parses one page of the wiki list: the outer data holds paging numbers and an inner data list of
 * WikiItem, so the items are reached through getData().getData(). current_page and last_page
 * arrive with every page, and a caller can compare them when deciding to load more.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * One page of the wiki list.
 */
public class ProjectList extends BaseResponse2<ProjectList.ProjectListData> {
    private ProjectListData data;

    @Override
    public ProjectListData getData() {
        return data;
    }

    @Override
    public void setData(ProjectListData data) {
        this.data = data;
    }

    public static class ProjectListData {
        /**
         * Both paging fields stay 0 when the server omits them, so a page with current_page 0 and
         * last_page 0 looks the same as a missing answer.
         */
        private int current_page;
        private int last_page;
        /**
         * Stays null, not empty, when the page carries no data key.
         */
        private List<WikiItem> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<WikiItem> getData() {
            return data;
        }

        public void setData(List<WikiItem> data) {
            this.data = data;
        }
    }

    public static class WikiItem {
        private String id;
        private String name_cn;
        /**
         * Both image fields hold the address text as sent; nothing here checks or completes them.
         */
        private String logo_img;
        private String background_img;
        /**
         * Both counts are ints that default to 0, so an item missing article_count or pv reads as
         * 0 rather than failing.
         */
        private int article_count;
        private int pv;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public int getArticle_count() {
            return article_count;
        }

        public void setArticle_count(int article_count) {
            this.article_count = article_count;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }
    }
}
