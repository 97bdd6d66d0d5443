/*
 * Writes error lines to Android's log under one shared tag, either as a plain message or as a
 * throwable's message with its stack trace.
 */
package com.ixtatia.authlib.util;

import android.util.Log;

/**
 * Log lines of the authentication library.
 */
public final class LogUtil {
    private static final String TAG = "authlib";

    private LogUtil() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
