/*
 * Response whose payload is a single content string. getData returns that HelpContent object,
 * which is null when absent.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A help page (e.g. the copyright text).
 */
public class CommonHelpEntity extends ResponseV3<CommonHelpEntity.HelpContent> {
    private HelpContent data;

    @Override
    public HelpContent getData() {
        return data;
    }

    @Override
    public void setData(HelpContent data) {
        this.data = data;
    }

    public static class HelpContent {
        /**
         * The page text as delivered. Nothing here formats it.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
