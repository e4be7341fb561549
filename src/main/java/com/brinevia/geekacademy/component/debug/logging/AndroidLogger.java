/*
 * Sends text messages and throwables to android.util.Log under one tag, dropping any call whose
 * level is below a settable threshold. Each public method compares the stored LogPriority with its
 * own fixed level. It then builds the tag through buildTag and calls the matching Log method, with
 * Log.wtf serving the assert level. The tag provider and threshold are plain mutable fields with
 * setters, so an owner such as LogFacade sets them after construction; the threshold starts at
 * VERBOSE.
 */
package com.brinevia.geekacademy.component.debug.logging;

import android.util.Log;

import com.brinevia.geekacademy.component.debug.TextLogger;
import com.brinevia.geekacademy.component.debug.ThrowableLogger;
import com.brinevia.geekacademy.component.debug.Tag;
import com.brinevia.geekacademy.component.debug.Enum.LogPriority;

class AndroidLogger implements TextLogger, ThrowableLogger {

  private LogPriority priority = LogPriority.VERBOSE;
  private Tag tagProvider;

  public void verboseThrowable(Throwable exception) {
    // Enum compareTo follows declaration order, so the call passes when the configured priority is
    // declared no later than VERBOSE in LogPriority; the same test with a different constant
    // guards each method below.
    if (priority.compareTo(LogPriority.VERBOSE) <= 0) {
      // Throwable variants log an empty message and leave the text to the stack trace that Log
      // prints with it.
      Log.v(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void debugThrowable(Throwable exception) {
    if (priority.compareTo(LogPriority.DEBUG) <= 0) {
      Log.d(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void infoThrowable(Throwable exception) {
    if (priority.compareTo(LogPriority.INFO) <= 0) {
      Log.i(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void warnThrowable(Throwable exception) {
    if (priority.compareTo(LogPriority.WARN) <= 0) {
      Log.w(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void errorThrowable(Throwable exception) {
    if (priority.compareTo(LogPriority.ERROR) <= 0) {
      Log.e(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void assertThrowable(Throwable exception) {
    if (priority.compareTo(LogPriority.ASSERT) <= 0) {
      Log.wtf(AndroidLogger.buildTag(tagProvider), "", exception);
    }
  }

  public void verbose(CharSequence message) {
    if (priority.compareTo(LogPriority.VERBOSE) <= 0) {
      // A null message is logged as an empty string rather than passing null to Log.
      Log.v(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  public void debug(CharSequence message) {
    if (priority.compareTo(LogPriority.DEBUG) <= 0) {
      Log.d(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  public void info(CharSequence message) {
    if (priority.compareTo(LogPriority.INFO) <= 0) {
      Log.i(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  public void warn(CharSequence message) {
    if (priority.compareTo(LogPriority.WARN) <= 0) {
      Log.w(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  public void error(CharSequence message) {
    if (priority.compareTo(LogPriority.ERROR) <= 0) {
      Log.e(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  public void assertLog(CharSequence message) {
    if (priority.compareTo(LogPriority.ASSERT) <= 0) {
      Log.wtf(AndroidLogger.buildTag(tagProvider), message == null ? "" : message.toString());
    }
  }

  /**
   * Runs for every log line and returns the provider's current tag, or "default" when no provider
   * is set, so a tag changed through setTag takes effect on the next call.
   */
  private static String buildTag(Tag tagProvider) {
    StringBuilder tag = new StringBuilder(64);

    if (tagProvider == null) {
      tag.append("default");
    } else {
      tag.append(tagProvider.getTag());
    }

    return tag.toString();
  }

  public void setTag(Tag tag) {
    tagProvider = tag;
  }

  public Tag getTag() {
    return tagProvider;
  }

  public void setPriority(LogPriority priority) {
    this.priority = priority;
  }

  public LogPriority getPriority() {
    return priority;
  }

}
