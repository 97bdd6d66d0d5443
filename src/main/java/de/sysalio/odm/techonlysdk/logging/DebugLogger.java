/*
 * Passes error, info and warn calls on to an SLF4J logger only while one static switch is on, and
 * drops trace and debug calls. The switch starts off and is shared by every instance, so nothing
 * is logged until setEnabled(true) is called.
 */
package de.sysalio.odm.techonlysdk.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugLogger {

    /**
     * Being static, a change through setEnabled also applies to wrappers that were created
     * earlier.
     */
    private static boolean enabled = false;
    private Logger logger;

    private DebugLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Each call builds a new wrapper around the logger that LoggerFactory.getLogger returns for the class.
     */
    public static DebugLogger getLogger(Class<?> clazz) {
        return new DebugLogger(LoggerFactory.getLogger(clazz));
    }

    public static void setEnabled(boolean enabled) {
        DebugLogger.enabled = enabled;
    }

    // Trace and debug output is always discarded.
    public void trace(String message) {}

    public void trace(String message, Object... objects) {}

    public void debug(String message, Throwable throwable) {}

    public void debug(String message, Object... objects) {}

    public void error(String message, Object... objects) {
        // Returning before the delegate is called means nothing is formatted or passed on while
        // output is off.
        if (!enabled) {
            return;
        }
        logger.error(message, objects);
    }

    public void info(String message, Object... objects) {
        if (!enabled) {
            return;
        }
        logger.info(message, objects);
    }

    public void warn(String message, Object... objects) {
        if (!enabled) {
            return;
        }
        logger.warn(message, objects);
    }

    /**
     * A call with one Throwable after the message picks this overload over the varargs one, so
     * SLF4J gets it as the exception to print.
     */
    public void error(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        logger.error(message, throwable);
    }

    public void info(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        logger.info(message, throwable);
    }

    public void warn(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        logger.warn(message, throwable);
    }
}
