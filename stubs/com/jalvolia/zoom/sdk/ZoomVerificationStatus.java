// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the outcomes a verification session ends with.
package com.jalvolia.zoom.sdk;

public enum ZoomVerificationStatus {
    USER_PROCESSED_SUCCESSFULLY,
    USER_NOT_PROCESSED,
    USER_CANCELLED,
    USER_CANCELLED_VIA_HARDWARE_BUTTON,
    VERIFICATION_TIMED_OUT,
    APP_TOKEN_NOT_VALID,
    CAMERA_PERMISSION_DENIED,
    ENCRYPTION_KEY_INVALID,
    NETWORKING_MISSING_IN_DEV_MODE,
    OFFLINE_SESSIONS_EXCEEDED,
    FAILED_DUE_TO_OS_CONTEXT_SWITCH,
    FAILED_DUE_TO_LANDSCAPE_MODE,
    FAILED_DUE_TO_REVERSE_PORTRAIT_MODE,
    FAILED_DUE_TO_CAMERA_ERROR,
    FAILED_DUE_TO_INTERNAL_ERROR
}
