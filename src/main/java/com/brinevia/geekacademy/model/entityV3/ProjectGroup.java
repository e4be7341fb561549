/*
 * Models the wiki category tree: the response's data is a list of top-level categories, each
 * holding sub-categories that point back to it. setChild_category wires that back-link as the list
 * is assigned, so code holding only a sub-category can reach its parent. Both levels carry a
 * selected flag that the screen sets for highlighting.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.alibaba.fastjson.annotation.JSONField;
import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * Wiki categories, each with its sub-categories; data is the list itself.
 */
public class ProjectGroup extends BaseResponse2<List<ProjectGroup.WikiCategory>> {
    private List<WikiCategory> data;

    @Override
    public List<WikiCategory> getData() {
        return data;
    }

    @Override
    public void setData(List<WikiCategory> data) {
        this.data = data;
    }

    /**
     * Returns the same list as getData, read straight from this class's own field.
     */
    public List<WikiCategory> getDataReal() {
        return data;
    }

    /**
     * selected marks the highlighted row and is not sent by the server.
     */
    public static class WikiCategory {
        private String id;
        private String name_cn;
        private List<WikiSubCategory> child_category;
        /**
         * False for every row parsed from JSON until a caller sets it.
         */
        private boolean selected;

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

        public List<WikiSubCategory> getChild_category() {
            return child_category;
        }

        /**
         * Links each child present at call time to this category. The null check in the loop
         * condition makes a null list a no-op, and children added to the list later get no parent.
         */
        public void setChild_category(List<WikiSubCategory> child_category) {
            this.child_category = child_category;
            for (int i = 0; child_category != null && i < child_category.size(); i++) {
                child_category.get(i).setParentWiki(this);
            }
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * parentWiki is the category the sub-category belongs to, set with the category's list (and on
     * the synthetic "all" row); it is not sent or cached.
     */
    public static class WikiSubCategory {
        private String id;
        private String name_cn;
        private boolean selected;
        private WikiCategory parentWiki;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Keeps the back-link out of fastjson output, so serializing a category does not write
         * each child's parent, which would lead back to the category itself.
         */
        @JSONField(serialize = false)
        public WikiCategory getParentWiki() {
            return parentWiki;
        }

        public void setParentWiki(WikiCategory parentWiki) {
            this.parentWiki = parentWiki;
        }
    }
}
