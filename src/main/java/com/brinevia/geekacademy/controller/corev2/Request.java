/*
 * Bundles the context, FetchCommand, argument Bundle and callback that Hannibal needs to run a
 * request. deliver turns a Response into callback events on the main thread.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.commandV4.FetchCommand;

import static com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN;
import static com.brinevia.geekacademy.component.debug.Enum.Module.LOG;

/**
 * Hannibal的请求体
 */
public class Request<V> {



  private Context context;
  /**
   * Protected so that subclass deliver methods can call it. It may be null until getCallback fills
   * it in; performAsync calls getCallback before deliver runs.
   */
  protected Callback<V> callback;

  private FetchCommand controller;

  private Bundle bundle;


  public Request(Context context, FetchCommand controller, Bundle bundle, Callback<V> callback) {
    this.context = context;
    this.callback = callback;
    this.controller = controller;
    this.bundle = bundle;
  }

  public Context getContext() {
    return context;
  }

  public FetchCommand getController() {
    return controller;
  }

  public Bundle getBundle() {
    return bundle;
  }


  /**
   * A null response or one without an entity produces onException with a NullPointerException; an
   * entity code of 200 produces onSuccess, and any other code produces onFailure. For example,
   * code 404 gives onFailure and then onFinish. If a callback throws, it is logged and onFinish is
   * skipped.
   */
  public void deliver(Response response) {
    try {
      if (response == null || response.getEntity() == null) {
        response = new Response();
        response.setError(new NullPointerException("response data is null"));
        callback.onException(response);
      } else if (response.getEntity().getCode() == 200) {
        callback.onSuccess((V) response.getEntity());
      } else {
        callback.onFailure((V) response.getEntity());
      }

      callback.onFinish();

    } catch (Throwable e) {

      JkLogger.logError(CHAOBIN, LOG, "Exception throw in callback");
      e.printStackTrace();
    }
  }

  /**
   * Stores the EmptyCallback it creates, so later calls and deliver use the same object.
   */
  public Callback<V> getCallback() {
    if (callback == null) {
      callback = new EmptyCallback<>();
    }

    return callback;
  }

  /**
   * A callback typed for a supertype of V is accepted, since it takes every V.
   */
  @SuppressWarnings("unchecked")
  public Request<V> setCallback(Callback<? super V> callback) {
    this.callback = (Callback<V>) callback;
    return this;
  }

  public Request<V> withCallback(Callback<? super V> callback) {
    return setCallback(callback);
  }


  @Override
  public String toString() {

    // Hannibal's skip log messages use this, so they include the controller's own description when
    // one is set.
    if (controller != null) {
      return "Request:" + super.toString() + "\n" + controller.toString();
    }

    return super.toString();
  }
}
