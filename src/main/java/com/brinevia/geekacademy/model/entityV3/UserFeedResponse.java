package com.brinevia.geekacademy.model.entityV3;

/**
 * Feed of the users one follows; the same shape as FeedListResp.
 */
public class UserFeedResponse extends FeedListResp {
}
