/*
 * Operations a log storage backend offers: creating its directory and file, appending and reading
 * text, and deleting or clearing stored logs.
 */
package com.brinevia.geekacademy.component.debug.store;

public interface LogStore {
  /**
   * 读取日志
   */
  public String readLog();

  /**
   * 追加日志
   */
  public void appendLog(String str);

  /**
   * 创建日志文件
   */
  public void createLogFile();

  /**
   * 创建日志目录
   */
  public void createLogDir();

  /**
   * 删除日志文件
   */
  public void deleteLogFile();

  /**
   * 清除所有日志
   */
  public void clearLogs();
}
