// Stand-in for the iProov face verification SDK (com.iproov.sdk, not served): its scans run
// against the iProov service, which is not rebuilt; the error a scan ends with.
package com.iproov.sdk.core.exception;

public class IProovException extends Exception {
    public IProovException(String message) {
        super(message);
    }
}
