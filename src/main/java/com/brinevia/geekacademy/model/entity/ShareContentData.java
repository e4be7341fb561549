package com.brinevia.geekacademy.model.entity;

/**
 * Share content as the V3 share action returns it; the same fields as ShareContent.
 */
public class ShareContentData extends ShareContent {
}
