package com.brinevia.geekacademy.controller.corev2;

/**
 * Leaves only onSuccess and onException to implement. SimpleRequest never calls onFailure.
 */
public abstract class SimpleCallback<T> implements Callback<T> {
  @Override
  public void onStart() {

  }

  @Override
  public void onFinish() {

  }

  @Deprecated
  @Override
  public void onFailure(T response) {

  }
}
