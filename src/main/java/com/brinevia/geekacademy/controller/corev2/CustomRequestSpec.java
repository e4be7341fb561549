/*
 * A MethodRequestSpec with retries turned off; url resolution, caching, the secure flag and
 * fetching are inherited unchanged.
 */
package com.brinevia.geekacademy.controller.corev2;

import com.brinevia.geekacademy.model.entity.ApiResponse;

public class CustomRequestSpec extends MethodRequestSpec {


  public CustomRequestSpec(Class<? extends ApiResponse<?>> responseClass, String url, int httpMethod) {
    super(responseClass, url, httpMethod);
  }

  @Override
  public boolean isRetryable() {
    return false;
  }
}
