/*
 * Six message levels; JkLogger's log* methods and their aliases call these.
 */
package com.brinevia.geekacademy.component.debug;

public interface MessageLogger {
    void logVerbose(CharSequence msg);

    void logDebug(CharSequence msg);

    void logInfo(CharSequence msg);

    void logWarn(CharSequence msg);

    void logError(CharSequence msg);

    void logAssert(CharSequence msg);
}
