package com.brinevia.geekacademy.model.entity;

/**
 * Answer of the verification-code and password actions, as read by the commandV3 layer.
 */
public class StatusData extends BaseResponse3 {
}
