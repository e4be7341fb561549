/*
 * Holds the learning paths as a ResponseV3 whose payload is a bare list of PathListDataV3, each
 * with a title, a description and an icon.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

/**
 * Learning paths.
 */
public class PathListV3 extends ResponseV3<List<PathListV3.PathListDataV3>> {
    /**
     * Typed directly as a list, so the JSON data value must be an array; null when absent.
     */
    private List<PathListDataV3> data;

    @Override
    public List<PathListDataV3> getData() {
        return data;
    }

    @Override
    public void setData(List<PathListDataV3> data) {
        this.data = data;
    }

    public static class PathListDataV3 {
        private String title;
        /**
         * The description is free text, stored and returned unchanged.
         */
        private String description;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
