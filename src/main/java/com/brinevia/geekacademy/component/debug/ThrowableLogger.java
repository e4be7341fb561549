/*
 * Logs a Throwable at six levels; JkLogger's *Throwable methods forward here.
 */
package com.brinevia.geekacademy.component.debug;

public interface ThrowableLogger {

    void verboseThrowable(Throwable t);

    void debugThrowable(Throwable t);

    void infoThrowable(Throwable t);

    void warnThrowable(Throwable t);

    void errorThrowable(Throwable t);

    void assertThrowable(Throwable t);
}
