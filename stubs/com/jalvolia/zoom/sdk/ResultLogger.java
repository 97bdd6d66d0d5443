// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the log of session results (in the SDK it is sent to the
// maker's server, which is not rebuilt: here it is counted in the SDK's preferences).
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ResultLogger {
    private ResultLogger() {
    }

    static void start(Context context, ResultType type, Runnable check) {
        check.run();
    }

    static void logResult(Context context, ResultType type) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("zoom.sdk.results", Context.MODE_PRIVATE);
        preferences.edit().putInt(type.name(), preferences.getInt(type.name(), 0) + 1).apply();
    }
}
