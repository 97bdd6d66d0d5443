// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the session event log, written to the Android log.
package com.jalvolia.zoom.sdk;

final class EventLog {
    private EventLog() {
    }

    static void log(String event) {
        android.util.Log.i("ZoomSDK", event);
    }
}
