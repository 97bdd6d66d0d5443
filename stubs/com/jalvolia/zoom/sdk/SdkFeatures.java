// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the SDK's feature switches: networking is on, preload,
// session images and the audit trail are off.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class SdkFeatures {
    static boolean isAuditTrailEnabled = false;
    private static volatile boolean networkingEnabled = false;

    private SdkFeatures() {
    }

    static boolean isNetworkingAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    static void enableNetworking() {
        networkingEnabled = true;
    }

    static boolean isPreloadEnabled() {
        return false;
    }

    static boolean isSessionImageCaptureEnabled() {
        return false;
    }
}
