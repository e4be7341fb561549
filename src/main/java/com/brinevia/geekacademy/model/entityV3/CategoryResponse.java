/*
 * Holds a category listing reply. The outer class binds BaseResponse2 to CategoryData and keeps
 * that payload in its own field through the overridden getData and setData. CategoryData wraps a
 * list of Category entries, and each Category is a plain bean of text fields plus a numeric id and
 * a status. Nothing here validates or converts values, so the getters return exactly what the
 * setters received.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CategoryResponse extends BaseResponse2<CategoryResponse.CategoryData>{
    /**
     * Payload returned by getData; it stays null until setData is called.
     */
    CategoryData data;
    public static class CategoryData{
        /**
         * Stays null, not an empty list, until setLists is called.
         */
        List<Category> lists;

        public List<Category> getLists() {
            return lists;
        }

        public void setLists(List<Category> lists) {
            this.lists = lists;
        }
    }

    public static class Category{
        private String short_desc;
        private String description;
        private String name;
        private String slug;
        private String index_image;
        private String index_desc2;
        private String index_desc1;
        /**
         * Boxed, so an unset id reads as null rather than 0, and unboxing it into an int would
         * throw in that case.
         */
        private Integer cate_id;

        /**
         * Primitive, so it reads 0 when never set; this class gives no meaning to any particular
         * value.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }
        public String getShort_desc() {
            return short_desc;
        }

        public void setDescription(String description) {
            this.description = description;
        }
        public String getDescription() {
            return description;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
        public String getSlug() {
            return slug;
        }

        public void setIndex_image(String index_image) {
            this.index_image = index_image;
        }
        public String getIndex_image() {
            return index_image;
        }

        public void setCate_id(Integer cate_id) {
            this.cate_id = cate_id;
        }
        public Integer getCate_id() {
            return cate_id;
        }

        public void setIndex_desc2(String index_desc2) {
            this.index_desc2 = index_desc2;
        }
        public String getIndex_desc2() {
            return index_desc2;
        }

        public void setIndex_desc1(String index_desc1) {
            this.index_desc1 = index_desc1;
        }
        public String getIndex_desc1() {
            return index_desc1;
        }

    }
    @Override
    public CategoryData getData() {
        return data;
    }

    @Override
    public void setData(CategoryData data) {
        this.data = data;
    }
}
