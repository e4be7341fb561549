package com.brinevia.geekacademy.model.feed;

/**
 * Comments of a feed, {list:[Comment]}; the same shape as CourseListResponse.
 */
public class CommentListResponse extends CourseListResponse {
}
