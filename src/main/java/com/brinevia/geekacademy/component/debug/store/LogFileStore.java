/*
 * Base file store that keeps one fixed-name text log inside a directory that each subclass
 * supplies through getLogDirectory. Subclass constructors call createLogDir and then
 * createLogFile. createLogFile sets the File that appendLog and deleteLogFile use, so those two
 * need it to have run first.
 */
package com.brinevia.geekacademy.component.debug.store;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public abstract class LogFileStore implements LogStore {
  private File   logFile = null;
  private String logPath = null;

  @Override
  public void createLogDir() {
    String sdState = Environment.getExternalStorageState();

    // The directory is created only when external storage is mounted, even for a subclass whose
    // directory lies elsewhere.
    if (sdState.equals(Environment.MEDIA_MOUNTED)) {
      File file = new File(getLogDirectory());

      if (!file.exists()) {
        file.mkdirs();
      }
    }
  }

  @Override
  public void createLogFile() {
    try {
      logPath = getLogDirectory() + File.separator + "HotWeiboLog.txt";
      logFile = new File(logPath);
      // createNewFile leaves an existing log untouched, and a failure is swallowed, leaving
      // logFile set but the file absent.
      logFile.createNewFile();
    } catch (IOException ex) {}
  }

  @Override
  public void clearLogs() {
    String dir = getLogDirectory();

    clearDirectory(dir);
  }

  @Override
  public void deleteLogFile() {
    if (logFile.exists()) {
      logFile.delete();
    }
  }

  private void clearDirectory(String dir) {
    File[] files = new File(dir).listFiles();
    if (files == null) {
      return;
    }

    for (File file : files) {
      if (file.isDirectory()) {
        // Recursion empties subdirectories but leaves the folders themselves in place.
        clearDirectory(file.getPath());
        // TODO : delete folder ?
      } else {
        file.delete();
      }
    }
  }

  @Override
  public void appendLog(String trace) {
    FileOutputStream fos = null;
    try {
      // The stream is reopened in append mode on every call and closed in finally; the text is
      // written as given, with no line break added.
      fos = new FileOutputStream(logFile, true);
      fos.write(trace.getBytes());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {

      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public String readLog() {
    // When the file cannot be opened or read, the empty string is returned.
    String res = "";
    File file = new File(getLogDirectory() + File.separator + "HotWeiboLog.txt");

    try {
      FileInputStream fin = new FileInputStream(file);
      // only the first 1024 bytes are read
      byte[] buffer = new byte[1024];
      fin.read(buffer);
      fin.close();
      res = EncodingUtils.getString(buffer, "UTF-8");
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return res;
  }

  abstract String getLogDirectory();
}
