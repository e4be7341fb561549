/*
 * Binds BaseResponse2 to a single Comment, kept in a field that getData and setData access
 * directly.
 */
package com.brinevia.geekacademy.model.feed;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class CourseResponse extends BaseResponse2<Comment> {
    private Comment data;

    public Comment getData() {
        return data;
    }

    public void setData(Comment data) {
        this.data = data;
    }

}
