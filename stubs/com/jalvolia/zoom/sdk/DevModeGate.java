// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the development mode, on when the app is debuggable.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class DevModeGate {
    private DevModeGate() {
    }

    static boolean isDevMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    static void startPreload(Context context) {
    }
}
