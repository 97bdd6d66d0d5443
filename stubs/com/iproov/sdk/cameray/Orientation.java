// Stand-in for the iProov face verification SDK (com.iproov.sdk, not served): its scans run
// against the iProov service, which is not rebuilt; the orientation a scan runs in.
package com.iproov.sdk.cameray;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
