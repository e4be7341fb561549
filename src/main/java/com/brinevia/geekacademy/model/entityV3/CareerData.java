/*
 * Holds the career tracks of the paid catalogue as a BaseResponse2 whose payload, Entry, wraps a
 * list of CareerItem records. Each record gives an id, a title and an image. The overridden
 * accessors keep Entry in this class's own field.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * Career tracks of the paid catalogue.
 */
public class CareerData extends BaseResponse2<CareerData.Entry> {
    private Entry data;

    @Override
    public Entry getData() {
        return data;
    }

    @Override
    public void setData(Entry data) {
        this.data = data;
    }

    public static class Entry {
        /**
         * Null when the payload has no list key; callers must guard before iterating.
         */
        private List<CareerItem> list;

        public List<CareerItem> getList() {
            return list;
        }

        public void setList(List<CareerItem> list) {
            this.list = list;
        }

        /**
         * Static, so a CareerItem can be created without an Entry, which a parser needs for list
         * elements.
         */
        public static class CareerItem {
            /**
             * An int, so a missing id reads as 0.
             */
            private int id;
            private String title;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
