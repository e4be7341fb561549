/*
 * Public Logger that routes every call to an AndroidLogger it owns, putting a global on/off check
 * from LogConfig in front of each one. The plain level methods and the throwable methods go
 * straight to the AndroidLogger. The log-prefixed methods go through a StackTraceLogger that was
 * built around that same AndroidLogger. LogConfig is read on each call, so turning it off silences
 * this object at once without touching its priority.
 */
package com.brinevia.geekacademy.component.debug.logging;

import com.brinevia.geekacademy.component.debug.Logger;
import com.brinevia.geekacademy.component.debug.Tag;
import com.brinevia.geekacademy.component.debug.Enum.LogPriority;
import com.brinevia.geekacademy.component.debug.store.LogConfig;

public class LogFacade implements Logger {
	private AndroidLogger logger;
	private StackTraceLogger throttled;

	/**
	 * With only a tag, the threshold is ASSERT, so the AndroidLogger passes only calls whose level
	 * is declared no earlier than ASSERT in LogPriority.
	 */
	public LogFacade(Tag tag) {
	    this.logger = new AndroidLogger();
		this.throttled = new StackTraceLogger(this.logger, 3);

		this.logger.setTag(tag);
		this.logger.setPriority(LogPriority.ASSERT);
	}
	
	/**
	 * Same wiring as the one-argument constructor but with the caller's threshold; a null priority
	 * is stored as is and makes the later compareTo calls in AndroidLogger throw
	 * NullPointerException.
	 */
	public LogFacade(Tag tag,LogPriority priority) {
	  this.logger = new AndroidLogger();
		this.throttled = new StackTraceLogger(this.logger, 3);
		this.logger.setTag(tag);
		this.logger.setPriority(priority);
	}

    @Override
  public void logVerbose(CharSequence message) {
        // The global switch is checked here, before the StackTraceLogger is called, so a disabled
        // LogConfig stops the call before any of its work.
        if (LogConfig.isEnabled()) {
            this.throttled.logVerbose(message);
        }
    }

    @Override
  public void logDebug(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.throttled.logDebug(message);
        }
    }

    @Override
  public void logInfo(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.throttled.logInfo(message);
        }
	}

    @Override
  public void logWarn(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.throttled.logWarn(message);
        }
    }

    @Override
  public void logError(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.throttled.logError(message);
        }
    }

    @Override
  public void logAssert(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.throttled.logAssert(message);
        }
    }

    @Override
  public void verboseThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            // Throwables skip the StackTraceLogger and go to AndroidLogger directly, where the
            // level threshold is applied.
            logger.verboseThrowable(error);
        }
    }

    @Override
  public void debugThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            logger.debugThrowable(error);
        }
    }

    @Override
  public void infoThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            logger.infoThrowable(error);
        }
    }

    @Override
  public void warnThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            logger.warnThrowable(error);
        }
    }

    @Override
  public void errorThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            logger.errorThrowable(error);
        }
    }

    @Override
  public void assertThrowable(Throwable error) {
        if (LogConfig.isEnabled()) {
            logger.assertThrowable(error);
        }
    }

    @Override
  public void verbose(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.verbose(message);
        }
    }

    @Override
  public void debug(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.debug(message);
        }
    }

    @Override
  public void info(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.info(message);
        }
    }

    @Override
  public void warn(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.warn(message);
        }
    }

    @Override
  public void error(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.error(message);
        }
    }

    @Override
  public void assertLog(CharSequence message) {
        if (LogConfig.isEnabled()) {
            logger.assertLog(message);
        }
    }

    @Override
  public void setTag(Tag tag) {
      // Tag and priority live only in the AndroidLogger; this class keeps no copy, so the getters
      // report its current values.
      logger.setTag(tag);
    }

    @Override
  public Tag getTag() {
      return logger.getTag();
    }

    @Override
  public void setPriority(LogPriority priority) {
      logger.setPriority(priority);
    }

    @Override
  public LogPriority getPriority() {
      return logger.getPriority();
    }
}
