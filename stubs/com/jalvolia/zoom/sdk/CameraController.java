// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the camera of the session. The camera is a device that
// is not rebuilt: this one shows no preview and reports itself started.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

final class CameraController {
    private SessionMonitor listener;
    private boolean started;

    private CameraController() {
    }

    static CameraController create(RelativeLayout container, ZoomBaseActivity activity) {
        return new CameraController();
    }

    void setListener(SessionMonitor listener) {
        this.listener = listener;
    }

    void start() {
        started = true;
        if (listener != null) {
            listener.onCameraStarted();
        }
    }

    void release() {
        started = false;
        listener = null;
    }

    /** Height over width of the display. */
    static float getDisplayRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (float) Math.max(metrics.heightPixels, metrics.widthPixels) / Math.min(metrics.heightPixels, metrics.widthPixels);
    }

    static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
