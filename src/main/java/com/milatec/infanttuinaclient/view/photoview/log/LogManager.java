/*
 * Holds one process-wide Logger in a static field, starting as LoggerDefault; setLogger swaps it
 * for every later getLogger caller.
 */
package com.milatec.infanttuinaclient.view.photoview.log;

/**
 * A Log manager to allow you to plug in your own Logger
 */
public final class LogManager {

    private static Logger logger = new LoggerDefault();

    /**
     * Set a custom logger implementation
     */
    public static void setLogger(final Logger logger) {
        LogManager.logger = logger;
    }

    /**
     * Retrieve the active logger instance
     */
    public static Logger getLogger() {
        return logger;
    }
}
