package com.brinevia.geekacademy.model.entity;

/**
 * Base of the V3 {code, msg, data} responses. The same entities are read by the commandV3 layer
 * (as IResponseV3) and by the request pipeline (as ApiResponse); subclasses hold the typed data
 * field.
 */
public abstract class ResponseV3<T> extends BaseResponse2<T> implements IResponseV3<T> {
}
