/*
 * Sends tagged log text to the AsyncLogWriter singleton, gated by the global LogConfig switch and
 * a per-instance LogPriority threshold. Level methods prefix every line with the tag and queue the
 * result with write. The logX methods go through a StackTraceLogger that adds a caller frame and
 * calls back into the matching level method here, so formatting and the threshold apply after the
 * frame is added.
 */
package com.brinevia.geekacademy.component.debug.logging;

import com.brinevia.geekacademy.component.debug.Logger;
import com.brinevia.geekacademy.component.debug.Tag;
import com.brinevia.geekacademy.component.debug.Enum.LogPriority;
import com.brinevia.geekacademy.component.debug.store.AsyncLogWriter;
import com.brinevia.geekacademy.component.debug.store.LogConfig;

public class PrinterLogger implements Logger {

    private Tag tag;

    /**
     * Read with compareTo in every level method except assertLog, so it must be non-null while
     * logging is enabled.
     */
    private LogPriority priority;

    private StackTraceLogger tracer;

    public PrinterLogger(Tag tag, LogPriority priority) {
        this.tag = tag;
        this.priority = priority;
        // Depth 2 picks the caller of a logX method: frame 0 is StackTraceLogger's method, frame 1
        // the logX method here.
        this.tracer = new StackTraceLogger(this, 2);
    }

    public PrinterLogger(Tag tag) {
        this.tag = tag;
        this.priority = LogPriority.ASSERT;
        this.tracer = new StackTraceLogger(this, 2);
    }

    @Override
    public Tag getTag() {
        return tag;
    }

    @Override
    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void setPriority(LogPriority priority) {
        this.priority = priority;
    }

    @Override
    public LogPriority getPriority() {
        return priority;
    }

    @Override
    public void verbose(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.VERBOSE) <= 0) {
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    @Override
    public void debug(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.DEBUG) <= 0) {
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    @Override
    public void info(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.INFO) <= 0) {
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    @Override
    public void warn(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.WARN) <= 0) {
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    @Override
    public void error(CharSequence text) {
        if (LogConfig.isEnabled() && priority.compareTo(LogPriority.ERROR) <= 0) {
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    @Override
    public void assertLog(CharSequence text) {
        if (LogConfig.isEnabled()) {
            // Ignores the threshold, so assertLog and logAssert output is queued whenever
            // LogConfig is enabled.
            AsyncLogWriter.getInstance().write(formatMessage(text));
        }
    }

    // Prefixes every line of the text with the tag.
    private String formatMessage(CharSequence text) {
        // A null tag prints the fixed UNKNOWEN label instead of failing.
        String tagText = (tag == null) ?
                "UNKNOWEN" : tag.getTag();
        String log;
        if (text == null) {
            log = String.format("[%s]: null", tagText);
        } else {
            StringBuilder sb = new StringBuilder();
            // The whole text is trimmed, split on \n, and each line trimmed again, which also
            // drops a \r left from \r\n input. For tag X and text "  a\n b \n" the result is "[X]:
            // a\r\n[X]: b"; empty text gives "[X]: ".
            for (String line : text.toString().trim().split("\n")) {
                // The separator goes only between lines, so no trailing \r\n.
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(String.format("[%s]: %s", tagText, line.trim()));
            }
            log = sb.toString();
        }
        return log;
    }

    @Override
    public void verboseThrowable(Throwable tr) {

    }

    @Override
    public void debugThrowable(Throwable tr) {

    }

    @Override
    public void infoThrowable(Throwable tr) {

    }

    @Override
    public void warnThrowable(Throwable tr) {

    }

    @Override
    public void errorThrowable(Throwable tr) {

    }

    @Override
    public void assertThrowable(Throwable tr) {

    }

    @Override
    public void logVerbose(CharSequence text) {
        if (LogConfig.isEnabled()) {
            // The tracer sends one formatted message per stack frame through verbose, each queued
            // separately.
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
