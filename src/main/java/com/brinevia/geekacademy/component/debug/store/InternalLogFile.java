package com.brinevia.geekacademy.component.debug.store;

import java.io.File;

/**
 * Log store under the app's private files directory.
 */
public class InternalLogFile extends LogFileStore implements LogStore {
  private String logDir = null;

  public InternalLogFile() {
    String packageName = LogConfig.getHostPackage();
    String dataDir = LogConfig.getDataDirName();
    StringBuilder sb = new StringBuilder(64);

    // With data directory "data" this gives /data/data/<package>/files/data.
    sb.append("/data/data/").append(packageName).append("/files").append(File.separator).append(dataDir);
    logDir = sb.toString();

    // As in ExternalLogFile: the directory first, then the file that appendLog writes to.
    createLogDir();
    createLogFile();
  }

  @Override
  String getLogDirectory() {
    return logDir;
  }
}
