// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the watch over a running session: it hears the camera
// and tells the screen.
package com.jalvolia.zoom.sdk;

final class SessionMonitor {
    static String sessionId;
    private ZoomBaseActivity activity;

    SessionMonitor(ZoomBaseActivity activity) {
        this.activity = activity;
    }

    synchronized void onCameraStarted() {
        if (activity != null) {
            activity.onCameraReady();
        }
    }

    synchronized void cancel(boolean byUser) {
        release();
    }

    synchronized void release() {
        activity = null;
    }
}
