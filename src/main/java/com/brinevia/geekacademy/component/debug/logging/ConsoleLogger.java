/*
 * Writes log text to System.out and throwables to standard error via printStackTrace, gated by the
 * global LogConfig switch and then by a per-instance LogPriority threshold. A level passes when
 * the threshold compares at or before it in LogPriority's declaration order. The logX methods hand
 * text to a StackTraceLogger built on this instance; it adds a caller frame and calls back into
 * the matching level method, so the threshold applies there too.
 */
package com.brinevia.geekacademy.component.debug.logging;

import com.brinevia.geekacademy.component.debug.Logger;
import com.brinevia.geekacademy.component.debug.Tag;
import com.brinevia.geekacademy.component.debug.Enum.LogPriority;
import com.brinevia.geekacademy.component.debug.store.LogConfig;

public class ConsoleLogger implements Logger {
    /**
     * Built in a field initializer with this as delegate, before either constructor sets priority;
     * it only stores the reference. Depth 2 skips StackTraceLogger's method (frame 0) and the logX
     * method here (frame 1), landing on the code that called logX.
     */
    private StackTraceLogger tracer = new StackTraceLogger(this, 2);

    /**
     * With this default, assertLog always passes the priority check, since ASSERT compared with
     * itself is 0.
     */
    public ConsoleLogger() {
        this.priority = LogPriority.ASSERT;
    }

    public ConsoleLogger(LogPriority p) {
        this.priority = p;
    }

    private LogPriority priority;

    @Override
    public void verboseThrowable(Throwable tr) {
        // compareTo is called on the threshold, so it must be non-null whenever LogConfig is
        // enabled.
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.VERBOSE) <= 0) {
            tr.printStackTrace();
        }
    }

    @Override
    public void debugThrowable(Throwable tr) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.DEBUG) <= 0) {
            tr.printStackTrace();
        }
    }

    @Override
    public void infoThrowable(Throwable tr) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.INFO) <= 0) {
            tr.printStackTrace();
        }    }

    @Override
    public void warnThrowable(Throwable tr) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.WARN) <= 0) {
            tr.printStackTrace();
        }    }

    @Override
    public void errorThrowable(Throwable tr) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.ERROR) <= 0) {
            tr.printStackTrace();
        }    }

    @Override
    public void assertThrowable(Throwable tr) {
        // Unlike the other throwable methods, this ignores the threshold.
        if (LogConfig.isEnabled()) {
            tr.printStackTrace();
        }
    }

    @Override
    public Tag getTag() {
        // No tag is kept, so reading or setting one throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTag(Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPriority(LogPriority priority) {
        this.priority = priority;
    }

    @Override
    public LogPriority getPriority() {
        return this.priority;
    }

    @Override
    public void verbose(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.VERBOSE) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void debug(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.DEBUG) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void info(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.INFO) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void warn(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.WARN) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void error(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.ERROR) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void assertLog(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.ASSERT) <= 0) {
            System.out.println(text);
        }
    }

    @Override
    public void logVerbose(CharSequence text) {
        if (LogConfig.isEnabled()) {
            // The stack is captured whenever LogConfig is enabled; the threshold is checked only
            // when the tracer calls back into the level method.
            tracer.logVerbose(text);
        }
    }

    @Override
    public void logDebug(CharSequence text) {
        if (LogConfig.isEnabled()) {
            tracer.logDebug(text);
        }
    }

    @Override
    public void logInfo(CharSequence text) {
        if (LogConfig.isEnabled()) {
            tracer.logInfo(text);
        }
    }

    @Override
    public void logWarn(CharSequence text) {
        if (LogConfig.isEnabled()) {
            tracer.logWarn(text);
        }
    }

    @Override
    public void logError(CharSequence text) {
        if (LogConfig.isEnabled()) {
            tracer.logError(text);
        }
    }

    @Override
    public void logAssert(CharSequence text) {
        if (LogConfig.isEnabled()) {
            tracer.logAssert(text);
        }
    }
}
