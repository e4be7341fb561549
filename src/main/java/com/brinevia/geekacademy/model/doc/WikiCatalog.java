/*
 * Holds a wiki table of contents taken from a {code, msg, data} response. data is a two-level
 * tree: CatalogNode entries whose children are SubNode entries, each carrying a title and a link.
 * mappedNodes is a separate flat list of ChapterNode rows, each with a level number and a
 * highlight flag. It is only filled through setMappedNodes; nothing here derives it from data.
 * getData and getDataReal return the same field.
 */
package com.brinevia.geekacademy.model.doc;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * Table of contents of one wiki; data is the list of top nodes. mappedNodes is the flattened list
 * the client builds after parsing.
 */
public class WikiCatalog extends BaseResponse2<List<WikiCatalog.CatalogNode>> {
    /**
     * This field hides the base payload so parsing binds the typed list, and the inherited
     * isDataValid sees it through getData.
     */
    private List<CatalogNode> data;

    @Override
    public List<CatalogNode> getData() {
        return data;
    }

    @Override
    public void setData(List<CatalogNode> data) {
        this.data = data;
    }

    /**
     * Stays null until setMappedNodes is called, so readers must allow for that.
     */
    private List<ChapterNode> mappedNodes;

    public List<CatalogNode> getDataReal() {
        return data;
    }

    public List<ChapterNode> getMappedNodes() {
        return mappedNodes;
    }

    public void setMappedNodes(List<ChapterNode> mappedNodes) {
        this.mappedNodes = mappedNodes;
    }

    public static class CatalogNode {
        private String title;
        private String link;
        /**
         * May be null when the JSON has no children. The tree stops at this level, because SubNode
         * has no child list.
         */
        private List<SubNode> childNode;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<SubNode> getChildNode() {
            return childNode;
        }

        public void setChildNode(List<SubNode> childNode) {
            this.childNode = childNode;
        }
    }

    public static class SubNode {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * One row of the flattened catalog; hLight marks the chapter being read.
     */
    public static class ChapterNode {
        /**
         * A plain int with default 0. The meaning of each number is set by whoever fills the flat
         * list.
         */
        private int level;
        private String title;
        private String link;
        private boolean hLight;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * The getter is named getHLight, so the bean property it exposes is hLight.
         */
        public boolean getHLight() {
            return hLight;
        }

        public void setHLight(boolean hLight) {
            this.hLight = hLight;
        }
    }
}
