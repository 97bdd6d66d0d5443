// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the size of the audit trail images it keeps.
package com.jalvolia.zoom.sdk;

public enum ZoomAuditTrailType {
    DISABLED,
    FULL_RESOLUTION,
    HEIGHT_640
}
