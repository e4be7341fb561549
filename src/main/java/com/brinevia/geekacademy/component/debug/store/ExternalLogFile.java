/*
 * Log store whose directory is the data folder under the external storage root; the constructor
 * creates the directory first and then the log file inside it.
 */
package com.brinevia.geekacademy.component.debug.store;

import android.os.Environment;

import java.io.File;

public class ExternalLogFile extends LogFileStore implements LogStore {
  private String logDir = null;

  public ExternalLogFile() {
    String dataDir = LogConfig.getDataDirName();
    logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dataDir;

    createLogDir();
    createLogFile();
  }

  @Override
  String getLogDirectory() {
    return logDir;
  }
}
