/*
 * Models a document reply. An outer envelope with context, API version and id wraps a
 * DocumentBody, which carries the markdown text, a relative path, a DocumentProject with the
 * owning project's metadata and a DocumentConfig with a name and introduction. Every class is a
 * mutable bean with paired getters and setters and no checks, so any part may be null until it is
 * set. The outer class binds BaseResponse2 to DocumentBody, so code typed against the base sees
 * the body through getData.
 */
package com.brinevia.geekacademy.model.doc;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class DocumentResponse extends BaseResponse2<DocumentResponse.DocumentBody> {
    private String context;
    private String apiVersion;
    private String id;
    /**
     * The typed payload; getData and setData read and write this field directly and keep the
     * DocumentBody type that the extends clause fixes.
     */
    private DocumentBody data;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DocumentBody getData() {
        return data;
    }

    /**
     * Replaces the whole body; passing null makes getData return null, and nothing here falls back
     * to an empty body.
     */
    public void setData(DocumentBody data) {
        this.data = data;
    }

    /**
     * Groups the content of one document: the raw markdown string, its project and config objects,
     * and its path. The nested objects are held by reference, so a setter replaces what was there
     * and never merges with it.
     */
    public static class DocumentBody {
        private String markdown;
        private DocumentProject project;
        private DocumentConfig config;
        private String relativePath;
        public void setMarkdown(String markdown) {
            this.markdown = markdown;
        }

        public String getMarkdown() {
            return markdown;
        }

        public void setProject(DocumentProject project) {
            this.project = project;
        }

        public DocumentProject getProject() {
            return project;
        }

        public void setConfig(DocumentConfig config) {
            this.config = config;
        }

        public DocumentConfig getConfig() {
            return config;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }
    }

    /**
     * Flat record of project metadata. Every field is a String except self_analysis, so flags such
     * as is_hot or is_top and counters such as pv, uv and article_count are held as text, and any
     * comparison or arithmetic needs the caller to parse them first.
     */
    public static class DocumentProject {
        private String id;
        private String download_need_login;
        private String name;
        /**
         * seq is a String, so sorting by it as text puts "10" before "9".
         */
        private String seq;
        private String name_cn;
        private String git_url;
        private String full_name;
        private String show_back_home;
        private String comment_type;
        private String is_hot;
        private String article_count;
        private String category_id;
        /**
         * Timestamps are held as unparsed strings with no enforced format, so ordering them as
         * strings only works if they share one layout.
         */
        private String updated_at;
        private String created_at;
        /**
         * Typed as Object, so the field accepts whatever structure is assigned to it, and callers
         * must check its runtime type before casting.
         */
        private Object self_analysis;
        private String is_top;
        private String uv;
        private String summary;
        private String book_version;
        private String pv;
        private String owner_id;
        /**
         * Accessors keep the snake_case field spelling, so bean-style property names here are
         * download_need_login, name_cn and so on rather than camelCase forms.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDownload_need_login(String download_need_login) {
            this.download_need_login = download_need_login;
        }

        public String getDownload_need_login() {
            return download_need_login;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getSeq() {
            return seq;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setGit_url(String git_url) {
            this.git_url = git_url;
        }

        public String getGit_url() {
            return git_url;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setShow_back_home(String show_back_home) {
            this.show_back_home = show_back_home;
        }

        public String getShow_back_home() {
            return show_back_home;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setArticle_count(String article_count) {
            this.article_count = article_count;
        }

        public String getArticle_count() {
            return article_count;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setSelf_analysis(Object self_analysis) {
            this.self_analysis = self_analysis;
        }

        public Object getSelf_analysis() {
            return self_analysis;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setUv(String uv) {
            this.uv = uv;
        }

        public String getUv() {
            return uv;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setBook_version(String book_version) {
            this.book_version = book_version;
        }

        public String getBook_version() {
            return book_version;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getPv() {
            return pv;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_id() {
            return owner_id;
        }
    }

    /**
     * Holds only a display name and an introduction text for the document; both stay null until
     * their setters run.
     */
    public static class DocumentConfig {
        private String name;
        private String introduction;
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

}
