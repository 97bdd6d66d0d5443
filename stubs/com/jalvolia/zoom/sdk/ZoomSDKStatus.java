// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the states the SDK can be in when a session starts.
package com.jalvolia.zoom.sdk;

public enum ZoomSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    INVALID_TOKEN,
    NETWORK_ISSUES,
    VERSION_DEPRECATED,
    OFFLINE_SESSIONS_EXCEEDED,
    DEVICE_LOCKED_OUT,
    DEVICE_IN_LANDSCAPE_MODE,
    DEVICE_IN_REVERSE_PORTRAIT_MODE,
    LICENSE_EXPIRED_OR_INVALID,
    DEVICE_NOT_SUPPORTED
}
