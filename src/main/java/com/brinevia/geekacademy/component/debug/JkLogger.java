/*
 * Static front end that routes each log call, keyed by a developer and a module, to one shared
 * LogFacade. Every public method first checks LogConfig.isEnabled(), so while logging is off no
 * logger is created and nothing is written. getLogger builds the tag developer#module#greek,
 * creates the facade on first use and only retags it afterwards, and each method then calls the
 * matching Logger method. The *Text methods use TextLogger calls, the log* ones MessageLogger
 * calls and the *Throwable ones ThrowableLogger calls. The named aliases at the end each map onto
 * one MessageLogger level.
 */
package com.brinevia.geekacademy.component.debug;

import com.brinevia.geekacademy.component.debug.store.LogConfig;
import com.brinevia.geekacademy.component.debug.logging.LogFacade;

/**
* Logger分模块的入口
*/
public class JkLogger {

    /**
     * One instance for all callers; its tag is whatever the last getLogger call set.
     */
    private static Logger logger = null;

    /**
     * synchronized so that two first calls cannot create two facades. For module NET the tag is
     * the developer's value() followed by #net#greek. The ASSERT priority applies only when the
     * facade is created; later calls leave its priority as it is.
     */
    private synchronized static Logger getLogger(Enum.Developer developer, Enum.Module module) {
        Tag tag = new NamedTag(developer.value() + "#" + module.value() + "#greek");
        if (logger == null) {
            logger = new LogFacade(tag, Enum.LogPriority.ASSERT);
        } else {
            logger.setTag(tag);
        }
        return logger;
    }

    /**
     * debug goes to logDebug on the MessageLogger side, while debugText below goes to debug on the
     * TextLogger side; the two names reach different facade methods.
     */
    public static void debug(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    /**
     * error and logFailure further down reach the same facade method as this one.
     */
    public static void logError(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logError(line);
        }
    }

    public static void logVerbose(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logVerbose(line);
        }
    }

    public static void logInfo(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    public static void logWarn(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logWarn(line);
        }
    }

    public static void logAssert(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logAssert(line);
        }
    }

    /**
     * Throwable variants pass the exception object itself; how it is rendered is left to the
     * facade.
     */
    public static void debugThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).debugThrowable(throwable);
        }
    }

    public static void errorThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).errorThrowable(throwable);
        }
    }

    public static void verboseThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).verboseThrowable(throwable);
        }
    }

    public static void infoThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).infoThrowable(throwable);
        }
    }

    public static void warnThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).warnThrowable(throwable);
        }
    }

    public static void assertThrowable(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).assertThrowable(throwable);
        }
    }

    /**
     * Text variants use the TextLogger methods; assertText maps to assertLog.
     */
    public static void debugText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).debug(line);
        }
    }

    public static void errorText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).error(line);
        }
    }

    public static void verboseText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).verbose(line);
        }
    }

    public static void infoText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).info(line);
        }
    }

    public static void warnText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).warn(line);
        }
    }

    public static void assertText(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).assertLog(line);
        }
    }

    /**
     * Named entry points used across the app; each writes the line at the level it maps to.
     */
    public static void log(Enum.Developer developer, Enum.Module module, CharSequence line) {
        // This alias and the next eleven, through logStatus, all end in logDebug and differ only
        // in name.
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logDebug(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logDebugMessage(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logDebugOutput(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logTrace(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logLifecycle(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logClick(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logAction(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logEvent(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logProgress(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logValue(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    public static void logStatus(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logDebug(line);
        }
    }

    /**
     * info, logMessage, logInfoOutput, logNotice and logVersion all end in logInfo.
     */
    public static void info(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    public static void logMessage(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    public static void logInfoOutput(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    public static void logNotice(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    public static void logVersion(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logInfo(line);
        }
    }

    /**
     * warn and logWarning both end in logWarn.
     */
    public static void warn(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logWarn(line);
        }
    }

    public static void logWarning(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logWarn(line);
        }
    }

    /**
     * error, logFailure and logErrorOutput all end in logError.
     */
    public static void error(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logError(line);
        }
    }

    /**
     * Chosen by argument type: a Throwable goes to errorThrowable, which makes its own enabled
     * check, so none is needed here.
     */
    public static void error(Enum.Developer developer, Enum.Module module, Throwable throwable) {
        errorThrowable(developer, module, throwable);
    }

    public static void logFailure(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logError(line);
        }
    }

    public static void logErrorOutput(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logError(line);
        }
    }

    /**
     * Writes at assert level through logAssert, not through logError.
     */
    public static void logFatal(Enum.Developer developer, Enum.Module module, CharSequence line) {
        if (LogConfig.isEnabled()) {
            getLogger(developer, module).logAssert(line);
        }
    }
}
