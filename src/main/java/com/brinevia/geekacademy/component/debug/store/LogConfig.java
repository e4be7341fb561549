/*
 * Static settings read by the loggers and file stores: a public, mutable on/off switch checked on
 * every log call, plus fixed names for the host package and the data directory.
 */
package com.brinevia.geekacademy.component.debug.store;

import android.content.Context;

public class LogConfig {
  public static boolean enabled = true;

  /**
   * 初始化
   */
  public static void init(Context context) {

  }

  /**
   * 返回是否启用log记录
   */
  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * 返回宿主app包名
   */
  public static String getHostPackage() {
    return "com.sina.hotweibo";
  }

  /**
   * 返回存放log的data目录名
   */
  public static String getDataDirName() {
    return "data";
  }
}
