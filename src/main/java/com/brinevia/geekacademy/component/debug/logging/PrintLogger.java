/*
 * Writes log output to the standard streams instead of the Android log: text messages go to
 * System.out, and throwables go to System.err as full stack traces. Every output line is prefixed
 * with the tag in square brackets, and multi-line input is split so that each line gets its own
 * prefix. Each call first checks the global LogConfig switch and then the stored threshold, except
 * the assert variants, which check only the switch. The log-prefixed methods are handed to a
 * StackTraceLogger that is given this same object when constructed.
 */
package com.brinevia.geekacademy.component.debug.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import com.brinevia.geekacademy.component.debug.Logger;
import com.brinevia.geekacademy.component.debug.Tag;
import com.brinevia.geekacademy.component.debug.Enum.LogPriority;
import com.brinevia.geekacademy.component.debug.store.LogConfig;

public class PrintLogger implements Logger {

  private Tag tagProvider;
  private LogPriority priority;
  private StackTraceLogger formatter;

  /**
   * The threshold is stored as given; a null value makes each threshold check below throw
   * NullPointerException, while the assert methods, which skip that check, still print.
   */
  public PrintLogger(Tag tag, LogPriority priority) {
    super();
    tagProvider = tag;
    this.priority = priority;
    this.formatter = new StackTraceLogger(this, 2);
  }

  public PrintLogger(Tag tagProvider) {
    super();
    this.tagProvider = tagProvider;
    // Without a priority the threshold is ASSERT, so besides the assert methods only levels
    // declared no earlier than ASSERT in LogPriority print.
    this.priority = LogPriority.ASSERT;
    this.formatter = new StackTraceLogger(this, 2);
  }

    @Override
  public void logVerbose(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logVerbose(message);
        }
    }

    @Override
  public void logDebug(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logDebug(message);
        }
    }

    @Override
  public void logInfo(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logInfo(message);
        }
	}

    @Override
  public void logWarn(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logWarn(message);
        }
    }

    @Override
  public void logError(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logError(message);
        }
    }

    @Override
  public void logAssert(CharSequence message) {
        if (LogConfig.isEnabled()) {
            this.formatter.logAssert(message);
        }
    }

    @Override
  public void verboseThrowable(Throwable exception) {
        // Both conditions must hold: the LogConfig switch is on, and the threshold is declared no
        // later than this call's level in LogPriority.
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.VERBOSE) <= 0) {
            this.printThrowable(exception);
        }
    }

    @Override
  public void debugThrowable(Throwable exception) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.DEBUG) <= 0) {
            this.printThrowable(exception);
        }
    }

    @Override
  public void infoThrowable(Throwable exception) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.INFO) <= 0) {
            this.printThrowable(exception);
        }
    }

    @Override
  public void warnThrowable(Throwable exception) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.WARN) <= 0) {
            this.printThrowable(exception);
        }
    }

    @Override
  public void errorThrowable(Throwable exception) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.ERROR) <= 0) {
            this.printThrowable(exception);
        }
    }

    @Override
  public void assertThrowable(Throwable exception) {
        // The assert variant ignores the threshold and prints whenever logging is enabled.
        if (LogConfig.isEnabled()) {
            this.printThrowable(exception);
        }
    }

	private void printThrowable(Throwable exception) {
		// When no tag provider is set, the fixed text UNKNOWEN is used as the tag.
		String tag = (this.tagProvider == null) ? "UNKNOWEN" : this.tagProvider
				.getTag();

		if (exception == null) {
			// A null throwable still prints one line, for example [Net]: null with tag Net.
			System.err.println(String.format("[%s]: null", tag));
		} else {
			StringWriter s = new StringWriter();
			try
			{
				PrintWriter p = new PrintWriter(s);
				// The trace is first rendered into memory so that it can be split and prefixed
				// line by line before it reaches System.err.
				exception.printStackTrace(p);
				s.flush();

				StringBuilder builder=new StringBuilder();
				// Trimming drops the trailing line break so the split yields no empty last line;
				// with tag Net, a trace made of java.io.IOException and one tab-indented at line
				// becomes two lines, each starting with [Net]: , and the tab stays because single
				// lines are not trimmed here.
				String[] lines=s.toString().trim().split("\n");
				for(String line:lines)
				{
					if(builder.length()>0)
					{
						builder.append("\n");
					}
					String message=String.format("[%s]: %s", tag, line);
					builder.append(message);
				}
				
				System.err.println(builder.toString());
			}
			finally
			{
				try
				{
					s.close();
				}catch(IOException e)
				{
					// ignore
				}
			}
		}
	}

    @Override
  public void verbose(CharSequence message) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.VERBOSE) <= 0) {
            System.out.println(formatMessage(message));
        }
    }

    @Override
  public void debug(CharSequence message) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.DEBUG) <= 0) {
            System.out.println(this.formatMessage(message));
        }
    }

    @Override
  public void info(CharSequence message) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.INFO) <= 0) {
            System.out.println(this.formatMessage(message));
        }
	}

    @Override
  public void warn(CharSequence message) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.WARN) <= 0) {
            System.out.println(this.formatMessage(message));
        }
    }

    @Override
  public void error(CharSequence message) {
        if (LogConfig.isEnabled()
                && this.priority.compareTo(LogPriority.ERROR) <= 0) {
            System.out.println(this.formatMessage(message));
        }
    }

    @Override
  public void assertLog(CharSequence message) {
        if (LogConfig.isEnabled()) {
            System.out.println(this.formatMessage(message));
        }
    }

	private String formatMessage(CharSequence message) {
		String tag = (this.tagProvider == null) ? "UNKNOWEN" : this.tagProvider
				.getTag();

		if (message == null) {
			// A null message prints as [tag]: null rather than throwing.
			return String.format("[%s]: null", tag);
		} else {
			StringBuilder builder = new StringBuilder();

			// The whole text is trimmed and then each line is too, so surrounding spaces and a
			// trailing carriage return disappear: with tag T, the text "  a\n   b  " becomes "[T]:
			// a" and "[T]: b" on two lines.
			for (String line : message.toString().trim().split("\n")) {
				if (builder.length() > 0) {
					builder.append("\n");
				}
				String printLine = String.format("[%s]: %s", tag,
						line.trim());
				builder.append(printLine);
			}
			return builder.toString();
		}
	}

    @Override
  public void setTag(Tag tag) {
        this.tagProvider = tag;
    }

    @Override
  public Tag getTag() {
        return this.tagProvider;
    }

    @Override
  public void setPriority(LogPriority priority) {
        this.priority = priority;
    }

    @Override
  public LogPriority getPriority() {
        return this.priority;
    }

}
