// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the error report, written to the Android log.
package com.jalvolia.zoom.sdk;

final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(Throwable error) {
        android.util.Log.e("ZoomSDK", "internal error", error);
    }
}
