/*
 * Logging interface with verbose, debug, info, warning and error levels, each taking a tag plus
 * message, or a tag, message and throwable, and returning an int.
 */
package com.milatec.infanttuinaclient.view.photoview.log;

/**
 * A simple logger intended specifically for Photo View.
 */
public interface Logger {

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

}
