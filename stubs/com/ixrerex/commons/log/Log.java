// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): its log, written to the Android log.
package com.ixrerex.commons.log;

public final class Log {
    private static final String TAG = "Ixrerex";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void printStackTrace(Throwable throwable) {
        android.util.Log.w(TAG, throwable);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        android.util.Log.e(tag, throwable.toString(), throwable);
    }
}
