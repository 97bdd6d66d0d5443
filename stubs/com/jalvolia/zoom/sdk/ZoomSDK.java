// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): its entry point. The app token is checked by the
// maker's licence server, which is not rebuilt: this stand-in accepts no token, so the SDK is never
// initialized and a session ends on the token error screen. The settings it is given (customization,
// audit trail size, time-based images) are kept for the sessions.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Configuration;

public final class ZoomSDK {
    public static ZoomCustomization currentCustomization = new ZoomCustomization();
    static ZoomAuditTrailType auditTrailType = ZoomAuditTrailType.DISABLED;
    static boolean timeBasedSessionImagesEnabled = false;

    /** Told whether the SDK could be initialized. */
    public interface InitializeCallback {
        void onCompletion(boolean success);
    }

    private ZoomSDK() {
    }

    public static ZoomSDKStatus getStatus(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ZoomSDKStatus.DEVICE_IN_LANDSCAPE_MODE;
        }
        if (LockoutManager.isLockedOut(context)) {
            return ZoomSDKStatus.DEVICE_LOCKED_OUT;
        }
        return ZoomSDKStatus.NEVER_INITIALIZED;
    }

    /** Nothing to load ahead: the camera is a device that is not rebuilt. */
    public static void preload(Context context) {
    }

    /** The licence server is not rebuilt and no licence is accepted: always unsuccessful. */
    public static void initializeWithLicense(Context context, String licenseKey, String appToken, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void setCustomization(ZoomCustomization customization) {
        currentCustomization = customization;
    }

    public static void setAuditTrailType(ZoomAuditTrailType type) {
        auditTrailType = type;
    }

    public static void setTimeBasedSessionImagesEnabled(boolean enabled) {
        timeBasedSessionImagesEnabled = enabled;
    }

    /** Height over width of the camera frame: the portrait 4:3 preview. */
    public static float getZoomFrameAspectRatio() {
        return 4f / 3f;
    }
}
