// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the state of the current session: the FaceMap and the
// frames the camera delivered (none: the camera is a device that is not rebuilt).
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.util.UUID;

final class SessionManager {
    static final class LivenessTracker {
        private ZoomDevicePartialLivenessResult result = ZoomDevicePartialLivenessResult.LIVENESS_UNDETERMINED;

        ZoomDevicePartialLivenessResult getResult() {
            return result;
        }
    }

    private static byte[] facemap = new byte[0];
    private static LivenessTracker livenessTracker = new LivenessTracker();

    private SessionManager() {
    }

    static synchronized void reset() {
        facemap = new byte[0];
        livenessTracker = new LivenessTracker();
    }

    static synchronized void start(Context context) {
        reset();
        SessionMonitor.sessionId = UUID.randomUUID().toString();
    }

    static synchronized LivenessTracker getLivenessTracker() {
        return livenessTracker;
    }

    static synchronized byte[] getFacemap() {
        return facemap;
    }

    static AuditFrame[] getTimeBasedSessionImages() {
        return new AuditFrame[0];
    }

    static AuditFrame[][] getAuditTrailHistory() {
        return new AuditFrame[0][];
    }

    static AuditFrame[] getAuditTrail() {
        return new AuditFrame[0];
    }
}
