// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the base of its screens: the camera permission, the
// main-thread handler and the session monitor, and the hooks that the session's parts call.
package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.ActivityCompat;

abstract class ZoomBaseActivity extends Activity {
    static final class PermissionState {
        static final int NOT_REQUESTED = 0;
        static final int REQUESTED = 1;
        static final int DENIED = 2;
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    SessionMonitor monitor;
    View rootView;
    private int permissionState = PermissionState.NOT_REQUESTED;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        rootView = findViewById(android.R.id.content);
    }

    /** NOT_REQUESTED once the camera may be used; REQUESTED while the user is asked; DENIED after a refusal. */
    final int getPermissionState() {
        return permissionState;
    }

    final void resetPermissionState() {
        permissionState = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.NOT_REQUESTED : PermissionState.DENIED;
    }

    final boolean isCameraPermissionDenied() {
        return permissionState == PermissionState.DENIED;
    }

    final void requestCameraPermission() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionState = PermissionState.REQUESTED;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    abstract void onLandscapeMode();

    abstract void onCameraReady();

    abstract void onCameraError();

    abstract void finishWithErrorStatus();

    abstract void onRetryZoom();

    abstract void onCameraPermissionDenied();

    abstract void restartZoom();

    abstract void onContextSwitch();

    abstract void onZoomResult(boolean passed, ZoomFaceBiometricMetrics metrics);

    abstract void cancelZoom(boolean viaHardwareButton);

    abstract void onTimedOut();

    abstract void onMetricsReceived(ZoomFaceBiometricMetrics metrics);

    abstract void onTimeoutResult(boolean auto);

    abstract void onRetryAfterLockout(boolean appLockout);

    abstract void onLockoutDismissed(boolean appLockout);
}
