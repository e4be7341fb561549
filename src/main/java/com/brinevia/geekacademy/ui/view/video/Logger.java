/*
 * Wraps android.util.Log with one method family per level. Each method checks its level's flag,
 * then returns Log's result, or 0 when the flag is off. The format variants build the message with
 * String.format under Locale.US.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.util.Log;

import java.util.Locale;

/**
 * 日志
 */

public class Logger {
    /**
     * These flags are compile-time constants, so they are inlined into calling classes; a change
     * to DebugFlags.ENABLED only reaches classes recompiled after it.
     */
    public static final boolean VERBOSE_ENABLED = DebugFlags.ENABLED;
    public static final boolean INFO_ENABLED = DebugFlags.ENABLED;
    public static final boolean WARN_ENABLED = DebugFlags.ENABLED;
    public static final boolean DEBUG_ENABLED = DebugFlags.ENABLED;
    public static final boolean ERROR_ENABLED = DebugFlags.ENABLED;

    /**
     * The message is logged as given, so a % in it is not treated as a format.
     */
    public static int error(String tag, String content) {
        return ERROR_ENABLED?Log.e(tag, content):0;
    }

    /**
     * A call whose third argument is a single Throwable binds here, not to the format overload,
     * because Java picks non-varargs overloads first.
     */
    public static int error(String tag, String content, Throwable tr) {
        return ERROR_ENABLED?Log.e(tag, content, tr):0;
    }

    /**
     * Locale.US keeps number formatting the same on every device: %f of 1.5 prints 1.500000 with a
     * dot.
     */
    public static int error(String tag, String fmt, Object... args) {
        return ERROR_ENABLED?Log.e(tag, String.format(Locale.US, fmt, args)):0;
    }

    public static int info(String tag, String content) {
        return INFO_ENABLED?Log.i(tag, content):0;
    }

    public static int info(String tag, String content, Throwable tr) {
        return INFO_ENABLED?Log.i(tag, content, tr):0;
    }

    public static int info(String tag, String fmt, Object... args) {
        return INFO_ENABLED?Log.i(tag, String.format(Locale.US, fmt, args)):0;
    }

    public static int warning(String tag, String content) {
        return WARN_ENABLED?Log.w(tag, content):0;
    }

    public static int warning(String tag, String content, Throwable tr) {
        return WARN_ENABLED?Log.w(tag, content, tr):0;
    }

    public static int warning(String tag, String fmt, Object... args) {
        return WARN_ENABLED?Log.w(tag, String.format(Locale.US, fmt, args)):0;
    }

    public static int debug(String tag, String content) {
        return DEBUG_ENABLED?Log.d(tag, content):0;
    }

    public static int debug(String tag, String content, Throwable tr) {
        return DEBUG_ENABLED?Log.d(tag, content, tr):0;
    }

    public static int debug(String tag, String fmt, Object... args) {
        return DEBUG_ENABLED?Log.d(tag, String.format(Locale.US, fmt, args)):0;
    }

    public static int verbose(String tag, String content) {
        return VERBOSE_ENABLED?Log.v(tag, content):0;
    }

    public static int verbose(String tag, String content, Throwable tr) {
        return VERBOSE_ENABLED?Log.v(tag, content, tr):0;
    }

    public static int verbose(String tag, String fmt, Object... args) {
        return VERBOSE_ENABLED?Log.v(tag, String.format(Locale.US, fmt, args)):0;
    }

    /**
     * Prints to standard error, not through Log.
     */
    public static void printStackTrace(Throwable tr) {
        if(ERROR_ENABLED) {
            tr.printStackTrace();
        }

    }

    /**
     * Prints only the direct cause's trace when there is one, otherwise the throwable's own.
     */
    public static void printCause(Throwable tr) {
        if(ERROR_ENABLED) {
            Throwable cause = tr.getCause();
            printStackTrace(cause != null?cause:tr);
        }

    }
}
