/*
 * Response whose payload is one url string in UrlData, returned unchanged by getUrl with no
 * parsing or checks.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class UrlResp extends BaseResponse2<UrlResp.UrlData> {

    public static class UrlData {
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    UrlData data;

    @Override
    public UrlData getData() {
        return data;
    }

    @Override
    public void setData(UrlData data) {
        this.data = data;
    }
}
