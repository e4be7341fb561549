/*
 * Holds an ApiResponse entity, a Throwable error, or both. setError returns this so it can be
 * chained at construction, as Hannibal's catch block does.
 */
package com.brinevia.geekacademy.controller.corev2;

import com.brinevia.geekacademy.model.entity.ApiResponse;

/**
 * Hannibal的回复体，具体数据格式为{@link com.brinevia.geekacademy.model.entity.ApiResponse}
 */
public class Response<T> {
  public ApiResponse entity;

  public Throwable error;

  public ApiResponse getEntity() {
    return entity;
  }

  public void setEntity(ApiResponse entity) {
    this.entity = entity;
  }

  public Throwable getError() {
    return error;
  }

  public Response<T> setError(Throwable error) {
    this.error = error;
    return this;
  }


}
