/*
 * Attaches a stack frame to log text and forwards it to the same-named level method of a
 * TextLogger delegate. Each logX captures the stack with a new Throwable; logVerbose forwards
 * every frame, the others only the frame at stackDepth.
 */
package com.brinevia.geekacademy.component.debug.logging;

import com.brinevia.geekacademy.component.debug.Preconditions;
import com.brinevia.geekacademy.component.debug.TextLogger;
import com.brinevia.geekacademy.component.debug.MessageLogger;

public class StackTraceLogger implements MessageLogger {

    private TextLogger delegate;

    private int stackDepth;

    public StackTraceLogger(TextLogger delegate, int stackDepth) {
        Preconditions.checkNotNull(delegate);
        // Depth 0 would always name this class's own logX method.
        Preconditions.checkArgument(stackDepth > 0);
        this.delegate = delegate;
        this.stackDepth = stackDepth;
    }

    private String formatTrace(StackTraceElement elem, CharSequence text) {
        // For frame a.B.run(B.java) and text hi, gives ">>>>> a.B.run(B.java) <<<<<", a newline,
        // then hi.
        return String.format(">>>>> %s <<<<<\n%s", elem.toString(), text);
    }

    // Logs the text once for every frame of the current stack.
    @Override
    public void logVerbose(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        // Starts at index 0, so the first message names logVerbose itself; stackDepth is unused.
        for (int i = 0; i < stes.length; ++i) {
            delegate.verbose(formatTrace(stes[i], text));
        }
    }

    @Override
    public void logDebug(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        // A stack of stackDepth frames or fewer raises ArrayIndexOutOfBoundsException.
        delegate.debug(formatTrace(stes[stackDepth], text));
    }

    @Override
    public void logInfo(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        delegate.info(formatTrace(stes[stackDepth], text));
    }

    @Override
    public void logWarn(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        delegate.warn(formatTrace(stes[stackDepth], text));
    }

    @Override
    public void logError(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        delegate.error(formatTrace(stes[stackDepth], text));
    }

    @Override
    public void logAssert(CharSequence text) {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        delegate.assertLog(formatTrace(stes[stackDepth], text));
    }
}
