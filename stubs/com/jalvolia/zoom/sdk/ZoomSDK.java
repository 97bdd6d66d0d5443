// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): its entry point. The app token is checked by the
// maker's licence server, which is not rebuilt: this stand-in accepts no token, so the SDK is never
// initialized and a session ends on the token error screen.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Configuration;

public final class ZoomSDK {
    public static ZoomCustomization currentCustomization = new ZoomCustomization();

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
}
