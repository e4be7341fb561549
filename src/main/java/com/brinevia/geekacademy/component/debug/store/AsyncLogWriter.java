/*
 * Queues log text to be appended to an external-storage log file on a background thread. A
 * single-thread executor runs each submitted WriteTask one at a time, in submission order, against
 * one ExternalLogFile. The shared instance is created when the class loads, which also creates
 * that file.
 */
package com.brinevia.geekacademy.component.debug.store;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncLogWriter {
  private static AsyncLogWriter instance = new AsyncLogWriter();
  ExecutorService               executor;
  Thread                        writeThread;
  LogStore                      logStore;

  public AsyncLogWriter() {
    executor = Executors.newSingleThreadExecutor();
    logStore = new ExternalLogFile();
  }

  public void write(String log) {
    writeThread = new WriteTask(log);
    executor.execute(writeThread);
  }

  public void writeWithTag(String tag, String log) {
    writeThread = new WriteTask(log, tag);
    executor.execute(writeThread);
  }

  public String read() {
    return logStore.readLog();
  }

  public static AsyncLogWriter getInstance() {
    return instance;
  }

  /**
   * Although it is a Thread subclass, each task is only run by the executor, never started; run
   * appends just the message, and the tag only decides whether to append it.
   */
  class WriteTask extends Thread {
    String tag = "weiboMonitor";
    String message;

    WriteTask() {}

    WriteTask(String msg) {
      this.message = msg;
    }

    WriteTask(String msg, String tag) {
      this.message = msg;
      this.tag = tag;
    }

    public void run() {
      if (tag != null) {
        logStore.appendLog(message);
      }
    }
  }
}
