package com.brinevia.geekacademy.controller.corev2;

/**
 * onSuccess hands the response to handleSuccess and onException to onFailure(Response). SimpleRequest never calls
 * onFailure(T).
 */
public abstract class SimpleCallback<T> implements Callback<T> {
  @Override
  public void onStart() {

  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onSuccess(T response) {
    handleSuccess(response);
  }

  /**
   * Success hook that onSuccess hands the response to.
   */
  protected void handleSuccess(T response) {

  }

  @Override
  public void onException(Response<T> response) {
    onFailure(response);
  }

  /**
   * Exception hook that onException hands the response to.
   */
  public void onFailure(Response response) {

  }

  @Deprecated
  @Override
  public void onFailure(T response) {

  }
}
