package com.brinevia.geekacademy.controller.corev2;

import android.content.Context;
import android.webkit.URLUtil;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 根据Method名区分Url的Request.
 */
public class MethodRequestSpec implements RequestSpec {

  /**
   * httpMethod is returned unchanged by getHttpMethod() and is printed as an integer by
   * toString().
   */
  public MethodRequestSpec(Class<? extends ApiResponse<?>> responseClass, String url, int httpMethod) {
    this.responseClass = responseClass;
    this.url = url;
    this.httpMethod = httpMethod;
  }

  Class<? extends ApiResponse<?>> responseClass;

  @Override
  public Class<? extends ApiResponse<?>> getResponseClass() {
    return responseClass;
  }

  /**
   * Either a network url or the name of a public method of {@link UrlDataV3} that returns the url.
   *
   * e.g. new MethodRequestSpec(ApiResponse.class, "getUrl_5_V3", GET);UrlDataV3里面必须定义getUrl_5_V3()的方法
   */
  String url;


  /**
   * Resolve the URL based on the method name.
   * A network url is returned as is; otherwise the method named by it is invoked on the data.
   * If the invocation fails, the stored url is returned.
   *
   * @param data Data source the method is invoked on.
   * @return The resolved URL.
   */
  @Override
  public String resolveUrl(UrlDataV3 data) {

    String resolved = url;

    // Only http and https urls are returned as they are. Anything else is looked up as a method
    // name.
    if (URLUtil.isNetworkUrl(resolved)) {
      return resolved;
    } else {
      try {
        // getMethod finds only public methods. No parameter types are given, so only a method with
        // no arguments matches.
        Method method = UrlDataV3.class.getMethod(url);
        method.setAccessible(true);
        // A method that returns null gives null. A return value that is not a String throws
        // ClassCastException, which none of the catches below handle.
        resolved = (String) method.invoke(data);
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }

      return resolved;
    }
  }

  /**
   * Defaults are cacheable, not secure and retryable. CustomRequestSpec changes only the retry
   * setting.
   */
  @Override
  public boolean isCacheable() {
    return true;
  }

  @Override
  public boolean isSecure() {
    return false;
  }

  @Override
  public boolean isRetryable() {
    return true;
  }

  int httpMethod;

  @Override
  public int getHttpMethod() {
    return httpMethod;
  }

  @Override
  public ApiResponse<?> fetch(Context context, Request request) throws NetworkException {
    return null;
  }

  @Override
  public ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> entity) {
    return entity;
  }


  /**
   * Prints the url or method name, the integer HTTP method, the response class name, then Object's
   * identity string.
   */
  static final String FORMAT = "Method:%s, GET/POST:%d, Response:%s, Instance:%s";

  @Override
  public String toString() {
    return String.format(Locale.CHINA, FORMAT,
            url, httpMethod, responseClass.getCanonicalName(), super.toString());
  }


}
