/*
 * Binds BaseResponse2 to a wrapper holding a list of Feed entries; the data field is public, so it
 * can be set without going through setData.
 */
package com.brinevia.geekacademy.model.feed;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class FeedListResponse extends BaseResponse2<FeedListResponse.FeedListData> {
    public FeedListData data;

    @Override
    public FeedListResponse.FeedListData getData() {
        return data;
    }

    @Override
    public void setData(FeedListData jsonObject) {
        data = jsonObject;
    }

    public static class FeedListData {
        public List<Feed> list;
    }

}
