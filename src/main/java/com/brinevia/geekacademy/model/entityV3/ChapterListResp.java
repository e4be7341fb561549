/*
 * Response model whose payload is one list of CourseV3Section entries, stored in ChapterListData
 * and reached through the getData and setData overrides; nothing here checks the list for null or
 * empty.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class ChapterListResp extends BaseResponse2<ChapterListResp.ChapterListData> {
    public static class ChapterListData {
        private List<CourseV3Section> lists;

        public List<CourseV3Section> getLists() {
            return lists;
        }

        public void setLists(List<CourseV3Section> lists) {
            this.lists = lists;
        }
    }

    private ChapterListData data;

    @Override
    public ChapterListData getData() {
        return data;
    }

    @Override
    public void setData(ChapterListData data) {
        this.data = data;
    }
}
