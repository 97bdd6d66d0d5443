// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): an error a scan ends with: its kind, and the
// detail and error codes that tell the cause.
package com.ixrerex.sdk.exception;

public class IxrerexError extends Exception {
    private final IxrerexErrorCase errorCase;
    private final int detailedErrorCode;
    private final int errorCode;

    public IxrerexError(IxrerexErrorCase errorCase, int detailedErrorCode, int errorCode) {
        super(errorCase + " " + detailedErrorCode + "/" + errorCode);
        this.errorCase = errorCase;
        this.detailedErrorCode = detailedErrorCode;
        this.errorCode = errorCode;
    }

}
